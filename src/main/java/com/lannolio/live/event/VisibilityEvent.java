/*
 * Its constructor accepts one boolean, but the class declares no fields or getters.
 */
package com.lannolio.live.event;

public class VisibilityEvent {
    public VisibilityEvent(boolean isRemote) {
    }
}
