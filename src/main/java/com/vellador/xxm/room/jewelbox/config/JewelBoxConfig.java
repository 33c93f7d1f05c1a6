/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.vellador.xxm.room.jewelbox.config;

public class JewelBoxConfig {
}
