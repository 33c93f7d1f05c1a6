package com.lannolio.live.event2;

/** Posted (sticky) when the room events changed, so the event lists load again. */
public class RefreshActivityEvent {
}
