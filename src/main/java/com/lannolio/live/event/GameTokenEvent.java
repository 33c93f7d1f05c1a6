/*
 * Wraps one token string; GameDialog logs it and forwards it to its web view.
 */
package com.lannolio.live.event;

public class GameTokenEvent {

    private String token;

    public GameTokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
