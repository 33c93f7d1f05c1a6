package com.zalbevia.room.bean;

/** The entries of the room's function menu. */
public enum RoomFunctionEnum {
    ROOM_REPORT_NORMAL,
    ROOM_MINIMIZE_NORMAL,
    ROOM_QUIT_NORMAL
}
