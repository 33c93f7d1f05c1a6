package com.lannolio.live.home.fragment;

/**
 * Handler whose one method, reset, has an empty body, so calling it changes nothing.
 */
public class CountryClickHandler {
    public void reset() {
    }
}
