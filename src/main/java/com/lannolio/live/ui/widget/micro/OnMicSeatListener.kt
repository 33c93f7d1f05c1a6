/*
 * Callbacks for invite, lock, mute and kick actions on a mic seat, each given the seat position.
 */
package com.lannolio.live.ui.widget.micro

interface OnMicSeatListener {
    fun onSeatInvited(position: Int)
    fun onSeatLocked(position: Int)
    fun onSeatMuted(position: Int)
    fun onSeatKicked(position: Int)

}
