/*
 * Holds the room and banner LiveData for the hot-rooms dialog. It hands them, together with the
 * inherited error and status streams, to a repository that fills them on each page request.
 */
package com.lannolio.live.ui.page.room.hot

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.ui.base.ResultViewModel
import com.zalbevia.home.BannerInfo
import com.zalbevia.home.HomeRoom

class RoomHotViewModel : ResultViewModel() {
    val hotRoomsLiveData = MutableLiveData<List<HomeRoom>>()
    val bannerLiveData = MutableLiveData<MutableList<BannerInfo>?>()
    private val repository = RoomHotRepository(errorLiveData, statusLiveData)

    /**
     * type defaults to 1000, the initial load, which also refreshes the banners.
     */
    fun requestPage(page: Int, type: Int = 1000) {
        repository.requestHotRooms(page, type, hotRoomsLiveData, bannerLiveData)
    }
}
