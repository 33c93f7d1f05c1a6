/*
 * Groups a room's activity states in one Serializable data class: the activity list, red envelope,
 * PK, turntable, finger-guessing, treasure, win-activity dialogs and charge-gift picture.
 */
package com.lannolio.live.data.bean.room

import com.lannolio.live.data.bean.RedenvelopeInfo
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail
import com.vellador.xxm.bean.response.TurntableState
import com.vellador.xxm.room.jewelbox.model.TreasureRewardModel
import com.zalbevia.redpacket.bean.ActionDialogInfo
import com.zalbevia.room.bean.MoreUnpkFingerGuessingMsgInfo
import java.io.Serializable

/**
 * All eight properties are nullable, so any part may be absent. They also drive the generated
 * equals, hashCode and copy, and list fields compare element by element.
 */
data class RoomAllDoingsBean(var roomActivitys: List<ActivityDetail>?,
                             var redenvelopeInfo: RedenvelopeInfo?,
                             var pkInfo: RoomPkInfoBean?,
                             var turnplateInfo: TurntableState?,
                             var moraInfo: List<MoreUnpkFingerGuessingMsgInfo>?,
                             var treasureInfo: TreasureRewardModel?,
                             var listWinActivity: List<ActionDialogInfo>?,
    var chargeGiftPic:String?
):Serializable
