/*
 * Holds the gift choices, coin balance and selected tab shared with the gift dialog. selectedTab
 * starts at 0, so the first gift is chosen until a tab is clicked.
 */
package com.lannolio.live.ui.page.room.pk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalbevia.gift.GiftInfo

class PkShareViewModel : ViewModel() {

    val firstGift = MutableLiveData<GiftInfo>()
    val secondGift = MutableLiveData<GiftInfo>()
    val thirdGift = MutableLiveData<GiftInfo>()

    val goldCoins = MutableLiveData<Int>()//金币

    val selectedTab = MutableLiveData<Int>()

    init {
        selectedTab.value = 0
    }

}
