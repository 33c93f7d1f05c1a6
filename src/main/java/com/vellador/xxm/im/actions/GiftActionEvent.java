/*
 * Serializable type whose single method, given a gift count, does nothing.
 */
package com.vellador.xxm.im.actions;

import java.io.Serializable;

public class GiftActionEvent implements Serializable {
    public void onGiftActionEvent(long giftNum) {
    }
}
