package com.vellador.xxm.event.room;

/** Posted when the user has created a chat room, so the room lists reload. */
public class RoomCreatedEvent {
}
