/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.vellador.xxm.ui.medal.model.pair;

public class MedalPlaceholder {
}
