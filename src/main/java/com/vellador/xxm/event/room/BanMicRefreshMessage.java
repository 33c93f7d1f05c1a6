package com.vellador.xxm.event.room;

/** Posted when a user's mic ban was lifted, so the ban-mic list loads again. */
public class BanMicRefreshMessage {
}
