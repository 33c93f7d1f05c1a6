/*
 * Defines the Status enum passed to Observer callbacks, which currently has only an EXECUTE value.
 */
package com.lannolio.live.manager.effect

class RoomGiftEffectTask {
    enum class Status {
        EXECUTE
    }
}
