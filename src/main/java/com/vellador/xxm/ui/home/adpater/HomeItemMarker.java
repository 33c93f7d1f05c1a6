/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.vellador.xxm.ui.home.adpater;

public interface HomeItemMarker {
}
