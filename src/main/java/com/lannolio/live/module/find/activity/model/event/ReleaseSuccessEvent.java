package com.lannolio.live.module.find.activity.model.event;

/** Posted (sticky) once a room event has been released, so the event lists reload. */
public class ReleaseSuccessEvent {
}
