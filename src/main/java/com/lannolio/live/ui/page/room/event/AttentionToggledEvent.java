/*
 * Empty class with no fields or methods, so only its type carries any meaning.
 */
package com.lannolio.live.ui.page.room.event;

public class AttentionToggledEvent {
}
