/*
 * Flattens a user's profile data into one ordered list of ProfileItem rows, where itemType marks
 * the kind of row and the other fields are reused in different ways for each kind.
 * buildProfileItems walks the sections in a fixed order: couple, supporters, private photos read
 * from the UserInfo LiveData, cars, headwear, medals, then gifts. A type 5 header row comes before
 * each section except the couple. The isMy flag switches between the owner's view, which gets an
 * add-photo tile, and a visitor's view, which gets headers and Send rows even for empty car and
 * headwear lists. buildGiftItems maps a gift wall list to the same gift row layout, without a
 * header.
 */
package com.lannolio.live.ui.page.me

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.HawaApplication
import com.lannolio.live.R
import com.lannolio.live.data.bean.me.PropertyAllBean
import com.zalbevia.UriProvider.DATA_IMG_URL
import com.zalbevia.UriProvider.DATA_IMG_URL_NEW
import com.zalbevia.user.bean.GiftWallInfo
import com.zalbevia.user.bean.UserInfo

/**
 * One mutable row with a shared set of fields; which fields are filled depends on itemType, so a
 * field can mean different things per kind, e.g. title holds an avatar URL in the couple row.
 */
class ProfileItem {

    /**
     * Row kind set by the factory: 0 gift, 1 supporter, 2 medal, 3 headwear, 4 car, 5 section
     * header, 6 and 7 car and headwear Send rows, 8 photo or add-photo tile, 9 couple.
     */
    var itemType: Int = 0
    var flag: Byte? = null
    var title: String? = null
    var name: String? = null
    var subtitle: String? = null
    var remark: String? = null
    var detail: String? = null
    var desc: String? = null
    var imageResId: Int = 0
    var avatarUrl: String? = null
    var vggUrl: String? = null
    var uid: Long = 0
    var targetUid: Long = 0
    var index: Int = 0
    /**
     * Id of the listed thing (gift, car, headwear, medal or photo); -1 marks rows the factory
     * makes itself, such as headers, the add-photo tile and Send rows, while couple and supporter
     * rows leave it at 0.
     */
    var itemId: Int = 0
    var daysRemaining: Int = 0
    /**
     * Main display text: a name for content rows, the localized heading for type 5 rows, or
     * "Send".
     */
    var extra: String? = null
    var position: Int = 0
    var amount: Long = 0L
    var count: Int = 0

    // The value is ignored.
    fun resetUid(newUid: Long) {
    }

    // The value is ignored.
    fun clearSubtitle(subtitle: String) {
    }

    companion object ProfileItemFactory {
        /**
         * Returns a new list on each call; a null section in userAllDate adds nothing, not even
         * its header or Send row, while an empty non-null section may still add a header depending
         * on isMy.
         */
        fun buildProfileItems(userAllDate: PropertyAllBean, isMy: Boolean,
                              userId: Long, userInfoLD: MutableLiveData<UserInfo>): List<ProfileItem> {
            val items = ArrayList<ProfileItem>()

            // The couple row keeps the left partner in uid, extra and avatarUrl and the right
            // partner in targetUid, name and title; index holds the level and subtitle the
            // dateDiff as text.
            userAllDate.couple?.also {
                items += ProfileItem().apply {
                    uid = it.leftUid.toLong()
                    extra = it.leftName
                    // Every image URL in this factory has each occurrence of DATA_IMG_URL
                    // rewritten to DATA_IMG_URL_NEW before it is stored.
                    avatarUrl = it.leftAvatar.replace(DATA_IMG_URL, DATA_IMG_URL_NEW)
                    title = it.rightAvatar.replace(DATA_IMG_URL, DATA_IMG_URL_NEW)
                    targetUid = it.rightUid.toLong()
                    name = it.rightName
                    index = it.level
                    subtitle = it.dateDiff.toString()
                    remark = it.remark
                    clearSubtitle(it.cpExperience.toString())
                    resetUid(0)
                    amount = it.diffExperience
                    itemType = 9
                }

            }
            // The supporter header is added only when there is at least one supporter; an empty
            // list adds no rows.
            userAllDate.supporter?.let { list ->
                if (list.size > 0) {
                    items += ProfileItem().apply {
                        itemId = -1
                        itemType = 5
                        extra = HawaApplication.instance.getString(R.string.userinfo_suppport)
                    }
                }

                items += list.mapIndexed { index, it ->
                    ProfileItem().apply {
                        uid = it.uid.toLong()
                        extra = it.nick
                        avatarUrl = it.avatar.replace(DATA_IMG_URL, DATA_IMG_URL_NEW)
                        // imageResId here carries the zero-based rank in the supporter list, e.g.
                        // the third supporter gets 2, rather than a resource id.
                        imageResId = index
                        itemType = 1
                    }
                }
            }


            // getValue() may be null when the LiveData holds nothing yet; that case falls to the
            // else branch, so the owner still gets a header and add tile and a visitor gets no
            // photo section.
            userInfoLD.getValue().let { userInfo ->
                if (userInfo?.privatePhoto != null && userInfo.privatePhoto.size > 0) {
                    items.add(ProfileItem().apply {
                        itemId = -1
                        itemType = 5
                        extra = HawaApplication.instance.getString(R.string.userinfo_photo)
                    })

                    if (isMy) {
                        // The add tile comes before the photos and is told apart from them by
                        // itemId -1 and a drawable in imageResId instead of a URL.
                        items.add(ProfileItem().apply {
                            itemId = -1
                            itemType = 8
                            imageResId = R.mipmap.ic_userinfo_add_photo
                        })
                    }
                    val photoList = userInfo.privatePhoto
                    for (i in 0 until photoList.size) {
                        // For the owner only indices 0 to 7 are kept, so eight photos plus the add
                        // tile make nine cells; a visitor gets indices 0 to 8. With 12 photos the
                        // owner gets 8 photo rows and a visitor 9.
                        if (isMy) {
                            //私密照可以最多上传9张
                            if (i <= 7 && i <= 8) {
                                items.add(ProfileItem().apply {
                                    itemType = 8
                                    itemId = photoList[i].pid.toInt()
                                    avatarUrl = photoList[i].photoUrl.replace(DATA_IMG_URL, DATA_IMG_URL_NEW)
                                }
                                )
                            }
                        } else {
                            if (i <= 8) {
                                items.add(ProfileItem().apply {
                                    itemType = 8
                                    itemId = photoList[i].pid.toInt()
                                    avatarUrl = photoList[i].photoUrl.replace(DATA_IMG_URL, DATA_IMG_URL_NEW)
                                })
                            }
                        }
                    }
                } else {
                    // With no photos only the owner sees the section, as a header and the add tile
                    // alone.
                    if (isMy) {
                        items += ProfileItem().apply {
                            itemId = -1
                            itemType = 5
                            extra = HawaApplication.instance.getString(R.string.userinfo_photo)
                        }
                        items.add(ProfileItem().apply {
                            itemId = -1
                            itemType = 8
                            imageResId = R.mipmap.ic_userinfo_add_photo
                        })
                    }
                }

            }

            userAllDate.giftCar?.let { list ->
                if (list.size > 0 || !isMy) {
                    items += ProfileItem().apply {
                        itemId = -1
                        itemType = 5
                        extra = HawaApplication.instance.getString(R.string.goods_car)
                    }
                }
                items += list.map {
                    ProfileItem().apply {
                        itemId = it.carId
                        extra = it.carName
                        avatarUrl = it.picUrl.replace(DATA_IMG_URL, DATA_IMG_URL_NEW)
                        vggUrl = it.vggUrl.replace(DATA_IMG_URL, DATA_IMG_URL_NEW)
                        detail = it.remainDate
                        itemType = 4
                    }
                }

                //赠送属性
                if (!isMy) {
                    items += ProfileItem().apply {
                        itemId = -1
                        uid = userId
                        itemType = 6
                        extra = "Send"
                    }
                }
            }

            userAllDate.headwear?.let { list ->
                if (list.size > 0 || !isMy) {
                    items += ProfileItem().apply {
                        itemId = -1
                        itemType = 5
                        extra = HawaApplication.instance.getString(R.string.goods_head_wear)
                    }
                }
                items += list.map {
                    ProfileItem().apply {
                        itemId = it.headwearId
                        extra = it.headwearName
                        avatarUrl = it.picUrl.replace(DATA_IMG_URL, DATA_IMG_URL_NEW)
                        vggUrl = it.vggUrl.replace(DATA_IMG_URL, DATA_IMG_URL_NEW)
                        detail = it.remainDate
                        itemType = 3
                    }
                }
                //赠送属性
                if (!isMy) {
                    items += ProfileItem().apply {
                        itemId = -1
                        uid = userId
                        itemType = 7
                        extra = "Send"
                    }
                }
            }

            // Medals get a header only when non-empty and never a Send row.
            userAllDate.medal?.let { list ->
                if (list.size > 0) {
                    items += ProfileItem().apply {
                        itemId = -1
                        itemType = 5
                        extra = HawaApplication.instance.getString(R.string.goods_medal)
                    }
                }
                items += list.map {
                    ProfileItem().apply {
                        itemId = it.medalId
                        extra = it.name
                        vggUrl = it.vggUrl.replace(DATA_IMG_URL, DATA_IMG_URL_NEW)
                        avatarUrl = it.medalImage.replace(DATA_IMG_URL, DATA_IMG_URL_NEW)
                        itemType = 2
                        desc = it.desc
                        // Concatenation turns the number into text, e.g. a validDay of 30 becomes
                        // "30".
                        detail = "" + it.validDay

                        // subtitle holds the medal date and index the medal type, reusing fields
                        // that mean other things in other rows.
                        subtitle = it.medalDate
                        index = it.medalType
                    }
                }
            }

            userAllDate.gift?.also { list ->
                if (list.size > 0) {
                    items += ProfileItem().apply {
                        itemId = -1
                        itemType = 5
                        extra = HawaApplication.instance.getString(R.string.userinfo_give_gift)
                    }
                }
                items += list.map {
                    ProfileItem().apply {
                        itemId = it.giftId
                        itemType = 0
                        extra = it.giftName
                        // desc holds the received count as given by the gift data.
                        desc = it.reciveCount
                        avatarUrl = it.picUrl.replace(DATA_IMG_URL, DATA_IMG_URL_NEW)
                    }
                }
            }
            return items
        }

        /**
         * Builds gift rows with the same fields as the gift section above, but with no header row,
         * and an empty list gives an empty result.
         */
        fun buildGiftItems(list: List<GiftWallInfo>): List<ProfileItem> {
            return list.map {
                ProfileItem().apply {
                    itemId = it.giftId
                    extra = it.giftName
                    desc = it.reciveCount
                    avatarUrl = it.picUrl.replace(DATA_IMG_URL, DATA_IMG_URL_NEW)
                    itemType = 0
                }
            }.toList()
        }
    }
}
