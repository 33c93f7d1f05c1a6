/*
 * Carries one text string, set in the constructor and returned unchanged by getText.
 */
package com.lannolio.live.event;

public class TextEvent {
    private String text;

    public TextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
