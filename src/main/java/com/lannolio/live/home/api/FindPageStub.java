/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.lannolio.live.home.api;

public class FindPageStub {
}
