/*
 * A Serializable callback that receives a value together with the status of the gift effect task.
 */
package com.lannolio.live.manager.effect

import java.io.Serializable

interface Observer<T> : Serializable {
    fun onEvent(taskStatus: RoomGiftEffectTask.Status, t: T)
}
