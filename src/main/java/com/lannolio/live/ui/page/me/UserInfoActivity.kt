/*
 * Shows a profile page for the uid passed in the launching intent, with one layout for the
 * signed-in user's own profile and extra controls for anyone else's. onCreate fixes userId and
 * isSelf before anything reads them, beforeBinding supplies the ProfileViewModel that
 * createBindingConfig hands to the layout, and initData then starts loading. Each non-null user
 * info value from the view model redraws the header: frame or vehicle animations, level colours,
 * country, counts and background. Its first value also starts the property load and the
 * refresh-state observers. For other users, a bottom bar handles follow, visiting the user's room,
 * opening the home room and messaging, using repository Singles subscribed on the IO scheduler and
 * observed on the main thread.
 */
package com.lannolio.live.ui.page.me

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelridor.erban.BR
import com.lannolio.live.R
import com.lannolio.live.config.ResourceConfig
import com.lannolio.live.ui.base.BaseActivity
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.ui.page.footprint.FootprintActivity
import com.lannolio.live.ui.page.me.cp.CpInputDialog
import com.lannolio.live.ui.page.me.cp.CpListActivity
import com.lannolio.live.ui.page.me.support.SupportActivity
import com.lannolio.live.ui.page.report.ReportActivity
import com.lannolio.live.utils.GlideDrawableLoader
import com.lannolio.live.utils.ImageLoader
import com.lannolio.live.utils.RoomRouter
import com.lannolio.live.utils.SvgaUtil
import com.lannolio.live.utils.UiUtils
import com.vellador.xxm.model.CountryManager
import com.vellador.xxm.room.avroom.other.RoomMemberMenuHelper
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog
import com.vellador.xxm.ui.me.shopping.activity.ShopActivity
import com.vellador.xxm.ui.me.user.activity.ShowPhotoActivity
import com.vellador.xxm.ui.me.user.dialog.AlterMedalDialog
import com.vellador.xxm.ui.me.visitors.activity.VisitorsActivity
import com.vellador.xxm.ui.message.activity.AttentionListActivity
import com.vellador.xxm.ui.message.activity.FansListActivity
import com.vellador.xxm.utils.ImageLoadUtils
import com.vellador.xxm.utils.ToastUtils
import com.vellador.xxm.utils.UserRouter
import com.vellador.xxm.utils.MessageHelper
import com.vellador.xxm.utils.UserUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.binding.ActivityUserInfoBinding
import com.pelridor.erban.libcommon.widget.PopupItem
import com.pelridor.erban.libcommon.net.http.HttpClient
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.ConfigData
import com.pelridor.xchat_framework.util.util.StringCheckUtils
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.zalbevia.bean.ChatRoomMessage
import com.zalbevia.im.custom.bean.RoomTipAttachment
import com.zalbevia.im.friend.IIMFriendCore
import com.zalbevia.im.room.IIMRoomCore
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.room.bean.RoomInfo
import com.zalbevia.room.publicchatroom.PublicChatRoomController
import com.zalbevia.user.IUserCore
import com.zalbevia.user.bean.UserMedalInfo
import com.zalbevia.user.bean.UserPhoto
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class UserInfoActivity : BaseActivity() {

    /**
     * Assigned in beforeBinding. createBindingConfig passes it into the BindingConfig, so
     * beforeBinding has to run before that or the lateinit access throws.
     */
    private lateinit var mUserInfoVM: ProfileViewModel
    private lateinit var userInfoAdapter: UserInfoAdapter
    /**
     * Read from the "userId" extra; a launch without it leaves 0.
     */
    private var userId: Long = 0
    /**
     * True only when userId equals the auth core's current uid. It is fixed in onCreate before
     * super.onCreate and never changes afterwards.
     */
    private var isSelf: Boolean = false
    /**
     * Filled in initData by casting getBinding(); every view access below goes through it.
     */
    lateinit var mBinding: ActivityUserInfoBinding
    /**
     * Whether the viewed user is followed. It is seeded by fetchIsLiked in setupRoomMenu and then
     * set from each successful likeUser call. The follow tab uses it to pick between a confirmed
     * unfollow and a direct follow, and updateFollowItem uses it to pick the icon and title.
     */
    private var followed: Boolean = false

    /**
     * Holds the subscription of the latest likeUser call, stored in onSubscribe. sendFollowAction
     * disposes a still-live one before starting another, so only one follow request is in flight.
     */
    private var followDisposable: Disposable? = null
    /**
     * Created on first use by the adapter's child-click handler and reused for both the
     * description dialog and the remark input dialog.
     */
    private var cpRemarkDialog: CpInputDialog? = null

    /**
     * Only stores the flag. The follow tab changes only when updateFollowItem runs, which the
     * fetchIsLiked callback does right after calling this.
     */
    fun setFollowed(followed: Boolean) {
        this.followed = followed
    }

    fun isFollowed(): Boolean {
        return followed
    }

    companion object {
        @JvmStatic
        fun start(context: Context, userId: Long) {
            // Puts only the "userId" extra, so no passed-in frame animation plays on the opened
            // page.
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }

        fun start(context: Context, userId: Long, type: String?) {
            // The "type" extra is added only when non-null. observeUserInfo reads it as topType
            // and builds an SVGA url from it.
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra("userId", userId)
            if (type != null) {
                intent.putExtra("type", type)
            }
            context.startActivity(intent)
        }
    }

    /**
     * userId and isSelf are settled before super.onCreate. initData runs after it, because
     * initData casts getBinding() to the page binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        userId = intent.getLongExtra("userId", 0)
        // A missing extra yields 0, which marks the page as the user's own only if the current uid
        // is also 0.
        if (CoreManager.getCore(IAuthCore::class.java).currentUid == userId) isSelf = true
        super.onCreate(savedInstanceState)
        CallSiteLogger.info("UserInfoActivity", "onCreate: userId=$userId")
        initData()
    }

    /**
     * Builds the adapter with the isSelf flag and wires its child-click and row-click listeners.
     * It then returns the layout config, which binds the view model, the adapter as listAdapter
     * and a new ClickProxy as click.
     */
    override fun createBindingConfig(): BindingConfig {
        userInfoAdapter = UserInfoAdapter(this, isSelf)
        // The child-click type picks the action. 0 shows the CP description, 1 opens the CP list,
        // 2 edits the CP remark, and 3 and 4 open the profile of the row's uid or targetUid. Any
        // other type opens SupportActivity for the viewed user.
        userInfoAdapter.setOnItemChildClickListener { data, _, _, type ->
            when (type) {
                0 -> {
                    if (cpRemarkDialog == null) cpRemarkDialog = CpInputDialog(this)
                    cpRemarkDialog?.showDescDialog()
                }
                1 -> {
                    val intent = Intent(this@UserInfoActivity, CpListActivity::class.java)
                    startActivity(intent)
                }
                2 -> {
                    if (cpRemarkDialog == null) cpRemarkDialog = CpInputDialog(this)
                    val cpInfoBean = mUserInfoVM.cpInfoLiveData.value
                    // For example, on someone else's profile the flag is 2. On the user's own
                    // profile it is 0 when the remark is empty or missing and 1 when it has text,
                    // such as "hi".
                    val isEditable = if (!isSelf) 2 else if (TextUtils.isEmpty(cpInfoBean?.remark)) 0 else 1
                    cpRemarkDialog!!.showInputDialog(cpInfoBean?.remark, getString(R.string.save), isEditable, object : CpInputDialog.OnInputConfirmListener {
                        override fun onInput(msg: String?) {
                            // A null input is saved as an empty string. The id comes from the CP
                            // value captured when the dialog opened, and it is null if no CP info
                            // was loaded.
                            mUserInfoVM.saveCpRemark(msg.orEmpty(), cpInfoBean?.id)
                        }
                    })
                }
                3 -> {
                    val intent = Intent(this@UserInfoActivity, UserInfoActivity::class.java)
                    // Opens a new instance of this page for the tapped uid, stacked on top of the
                    // current one.
                    intent.putExtra("userId", data.uid)
                    startActivity(intent)
                }
                4 -> {
                    val intent = Intent(this@UserInfoActivity, UserInfoActivity::class.java)
                    intent.putExtra("userId", data.targetUid)
                    startActivity(intent)
                }
                else -> {
                    SupportActivity.start(this, userId)
                }
            }
        }
        // Row clicks do nothing until user info has loaded. The row's itemType selects the action,
        // and unlisted types are ignored.
        userInfoAdapter.setOnItemClickListener { data, _ ->
            mUserInfoVM.userInfoLiveData.value?.let { userInfo ->
                when (data.itemType) {
                    1 -> {
                        val intent = Intent(this@UserInfoActivity, UserInfoActivity::class.java)
                        intent.putExtra("userId", data.uid)
                        startActivity(intent)
                    }
                    2 -> {
                        // A medal row keeps medalType in index, validDay in detail and medalDate in
                        // subtitle.
                        val type = data.index
                        // Medals of type 0 have no detail dialog.
                        if (type == 0) return@setOnItemClickListener
                        // The medal dialog's input is rebuilt from the row fields. A detail of
                        // "30" gives invalidDay 30, while a null or non-numeric detail gives 0.
                        val userMedalInfo = UserMedalInfo()
                        userMedalInfo.name = data.extra
                        userMedalInfo.medalImage = data.avatarUrl
                        userMedalInfo.invalidDay = data.detail?.toLongOrNull() ?: 0L
                        userMedalInfo.medalDate = data.subtitle
                        userMedalInfo.desc = data.desc
                        userMedalInfo.medalType = data.index
                        AlterMedalDialog.newInstance(userMedalInfo, isSelf).show(supportFragmentManager, "AlterMedalDialog")
                    }
                    4 -> {
                        // Plays the row's vggUrl animation in the header's svagCar view, the same
                        // view that holds the profile's own vehicle or frame animation.
                        SvgaUtil.play(mBinding.svagCar, data.vggUrl, null, 0, 1)
                    }
                    6 -> {
                        // Both shop rows open ShopActivity for the row's uid with this profile's
                        // nick. Only the third argument differs: -1 here and 0 for type 7.
                        ShopActivity.launch(this, data.uid, -1, userInfo.nick)
                    }
                    7 -> {
                        ShopActivity.launch(this, data.uid, 0, userInfo.nick)
                    }
                    8 -> {
                        // An itemId of -1 hands off to UserRouter.open for the viewed user instead
                        // of previewing a photo.
                        if (data.itemId == -1) {
                            UserRouter.open(this, userId)
                        } else {
                            run {
                                val photoList = ArrayList<UserPhoto>()
                                photoList.addAll(userInfo.privatePhoto)

                                // Builds a ConfigData keyed "0", "1", … in list order. Each value
                                // is the string form of an object holding that photo's pid and
                                // photoUrl. A null entry in privatePhoto makes the !! throw.
                                val photoData = ConfigData()
                                var index = 0
                                val privatePhoto = userInfo.privatePhoto
                                for (i in 0 until privatePhoto.size) {
                                    val photo = privatePhoto[i]!!
                                    val photoItemData = ConfigData()
                                    photoItemData.put("pid", photo.pid)
                                    photoItemData.put("photoUrl", photo.photoUrl)
                                    photoData.put("$index", photoItemData.toString())
                                    index++
                                }

                                // The tapped position comes from indexOf with a UserPhoto carrying
                                // only the row's avatarUrl, so whether it matches depends on
                                // UserPhoto's equals. With no match, indexOf returns -1 and no
                                // preview opens.
                                val photo = UserPhoto()
                                photo.photoUrl = data.avatarUrl
                                val position = photoList.indexOf(photo)
                                if (position > -1 && position < photoList.size) {
                                    // ShowPhotoActivity receives the JSON of all photos plus the
                                    // start position. For example, tapping the second of three
                                    // photos sends position 1.
                                    val showIntent = Intent(this, ShowPhotoActivity::class.java)
                                    showIntent.putExtra("position", position)
                                    showIntent.putExtra("photoJsonData", photoData.toString())
                                    startActivity(showIntent)
                                }
                            }
                        }
                    }
                }
            }
        }

        return BindingConfig(R.layout.activity_user_info, mUserInfoVM).apply {
            addBindingParam(BR.listAdapter, userInfoAdapter)
            addBindingParam(BR.click, ClickProxy())
        }
    }

    override fun beforeBinding() {
        // Takes the activity-scoped ProfileViewModel, so fragments of this activity that ask for
        // the same class share this instance.
        mUserInfoVM = getActivityViewModel(ProfileViewModel::class.java)
    }

    /**
     * Takes the binding and starts the user info load. For someone else's profile it shows the
     * bottom bar and more icon, fetches follow and room state, and records a visit. The user's own
     * profile hides both controls and records nothing.
     */
    private fun initData() {
        mBinding = getBinding() as ActivityUserInfoBinding

        observeUserInfo()

        if (!isSelf) {
            mBinding.bottomNavigation.visibility = View.VISIBLE
            setupRoomMenu()
            setupBottomNavigation()
            mBinding.moreIcon.visibility = View.VISIBLE
            mUserInfoVM.repository.recordVisitor(userId)
        } else {
            mBinding.bottomNavigation.visibility = View.GONE
            mBinding.moreIcon.visibility = View.GONE
        }

        // Tracks the first visible grid position while scrolling. When scrolling stops at the top
        // with user info loaded, it rebinds item 0.
        mBinding.photoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast requires the photo list to use a GridLayoutManager; any other layout
                // manager throws ClassCastException.
                scrollPosition = (recyclerView.layoutManager as GridLayoutManager)
                    .findFirstVisibleItemPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager!!
                val visibleItemCount = layoutManager.childCount
                if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount > 0) {
                    // scrollPosition is the last value seen in onScrolled, so a stop at the very
                    // top rebinds the first row.
                    if (scrollPosition == 0 && mUserInfoVM.userInfoLiveData.value != null) {
                        userInfoAdapter.notifyItemChanged(0)
                    }
                }
            }
        })

    }

    /**
     * Updated only from the photo list's onScrolled; starts at 0, which is the top.
     */
    private var scrollPosition = 0
    /**
     * Gift wall page number. loadNextPage increments it before loading, and an error from the view
     * model steps it back, so a failed page is requested again.
     */
    private var page = 1

    /**
     * Ensures observeLoadState, with its property load and observer registration, runs at most
     * once per activity instance.
     */
    private var loadStateObserved = false

    private fun observeUserInfo() {
        // Starts the load before observing. Whatever the LiveData holds when the observer attaches
        // is delivered as well.
        mUserInfoVM.loadUserInfo(userId)
        // Null emissions are skipped. The first non-null emission calls observeLoadState, which
        // loads properties and registers its observers once.
        mUserInfoVM.userInfoLiveData.observe(this, Observer {
            it ?: return@Observer
            if (!loadStateObserved) {
                loadStateObserved = true
                observeLoadState()
            }

            // Re-read on every emission, so each profile refresh replays the chosen animation.
            val topType = intent.getStringExtra("type")
            CallSiteLogger.info("UserInfoActivity", String.format(": topType=%s", topType))

            // Branches are tried in order. A topType containing "cp_top" with a cpLevel above 0
            // uses both avatars, and any other topType uses only the left one. With no topType, a
            // cpLevel above 1 builds the CP frame; otherwise a non-empty carUrl plays. For
            // example, topType "x_cp_top" with cpLevel 0 falls to the second branch.
            if (!TextUtils.isEmpty(topType) && it.cpLevel > 0 && topType.orEmpty().contains("cp_top")) {//cp头像框
                SvgaUtil.playWithTextEffects(
                    mBinding.svagCar,
                    ResourceConfig.svgaBaseUrl() + topType + ".svga",
                    leftUrl = it.avatar,
                    leftImage = "touxiang",
                    rightUrl = it.coupleDto.rightAvatar,
                    rightImage = "touxiang1"
                )
            } else if (!TextUtils.isEmpty(topType)) {//传参头像框
                SvgaUtil.playWithTextEffects(
                    mBinding.svagCar,
                    ResourceConfig.svgaBaseUrl() + topType + ".svga",
                    leftUrl = it.avatar,
                    leftImage = "touxiang"
                )
            } else if (it.cpLevel > 1) {//cp等级框

                // The two avatar loads are zipped, so the frame waits for both bitmaps. If either
                // fails, the empty onError leaves svagCp hidden.
                val first = ImageLoader.loadBitmap(it.avatar)
                val second = ImageLoader.loadBitmap(it.coupleDto.rightAvatar)
                Single.zip(first, second, BiFunction<Bitmap, Bitmap, Array<Bitmap>> { p1, p2 -> arrayOf(p1, p2) })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<Array<Bitmap>> {
                        override fun onSuccess(t: Array<Bitmap>) {
                            if (t.size > 0) {
                                // The asset name is built from the level, for example cpLevel 2
                                // gives "user_cp_02.svga" and 3 gives "user_cp_03.svga". A missing
                                // asset ends in the empty onError.
                                SVGAParser.shareParser().decodeFromAssets("user_cp_0${it.cpLevel}.svga", object : SVGAParser.ParseCompletion {
                                    override fun onComplete(videoItem: SVGAVideoEntity) {
                                        val dynamicItem = SVGADynamicEntity()
                                        // Only levels 2 and 3 replace images in the animation,
                                        // under different keys. Any other level plays the asset
                                        // unchanged.
                                        if (it.cpLevel == 2) {
                                            dynamicItem.setDynamicImage(t[0], "hong-tou-xiang")
                                            dynamicItem.setDynamicImage(t[1], "lan-tou-xiang")

                                            // Level 2 also swaps a bundled mipmap bitmap into a
                                            // third key.
                                            val bitmap = BitmapFactory.decodeResource(
                                                this@UserInfoActivity.resources,
                                                R.mipmap.ic_user_cp_love
                                            )
                                            dynamicItem.setDynamicImage(bitmap, "psd_3007")
                                        } else if (it.cpLevel == 3) {
                                            dynamicItem.setDynamicImage(t[0], "touxiang1")
                                            dynamicItem.setDynamicImage(t[1], "touxaing2")
                                        }
                                        val drawable = SVGADrawable(videoItem, dynamicItem)
                                        mBinding.svagCp.setImageDrawable(drawable)
                                        mBinding.svagCp.visibility = View.VISIBLE
                                        // loops = 1 plays the frame once after it is made visible.
                                        mBinding.svagCp.loops = 1
                                        mBinding.svagCp.startAnimation()
                                    }
                                    override fun onError() {}
                                })
                            }
                        }
                        override fun onError(e: Throwable) {}
                        override fun onSubscribe(d: Disposable) {}
                    })
            } else if (!TextUtils.isEmpty(it.carUrl)) {//载具
                SvgaUtil.play(mBinding.svagCar, it.carUrl, null, 0, 1)
            }

            val erbanNoLevel = it.erbanNoLevel
            setErbanNoLevelIcon(erbanNoLevel, mBinding.ivUserNumLevel)

            // Level 0 colours the date, country and coin texts white, and any other level uses the
            // highlight colour.
            if (it.erbanNoLevel == 0) {
                mBinding.dateText.setTextColor(resources.getColor(R.color.white))
                mBinding.tvUserCountryName.setTextColor(resources.getColor(R.color.white))
                mBinding.coinCount.setTextColor(resources.getColor(R.color.white))
            } else {
                mBinding.dateText.setTextColor(resources.getColor(R.color.dk_color_FEEA56))
                mBinding.coinCount.setTextColor(resources.getColor(R.color.dk_color_FEEA56))
                mBinding.tvUserCountryName.setTextColor(resources.getColor(R.color.dk_color_FEEA56))
            }

            // The visible code is upper-cased from CountryManager's record and is left unchanged
            // when the code is unknown. The flag frame is set from the raw code either way.
            if (!TextUtils.isEmpty(it.countryCode)) {
                val countryInfo = CountryManager.getInstance().getCountryInfo(it.countryCode)
                if (countryInfo != null) {
                    mBinding.tvUserCountryName.text = countryInfo.countryCode.uppercase()
                }
                UiUtils.setCountryInfo(mBinding.frameImage, null, it.countryCode)
            }

            // Only memberLevelNew 0 keeps the diamond count white.
            if (it.memberLevelNew == 0 ) {
                mBinding.diamondCount.setTextColor(resources.getColor(R.color.white))
            } else {
                mBinding.diamondCount.setTextColor(resources.getColor(R.color.dk_color_FEEA56))
                mBinding.diamondCount.setTextColor(resources.getColor(R.color.dk_color_FEEA56))
            }
            // An empty description shows a placeholder string instead of blank text.
            if (StringCheckUtils.isNotEmpty(it.userDesc)) {
                mBinding.tvUserSignture.text = it.userDesc
            } else {
                mBinding.tvUserSignture.text = getString(R.string.user_info_desc_empty)
            }
            // Expects "visitors_money" with two integer parts. For example, "5_120" sets moneyText
            // to "120", and on the user's own profile it shows actionText "5". "0_120" leaves
            // actionText untouched. Text without an underscore, or with non-integer parts, throws.
            it.visitorData?.let {
                val s = it.split("_".toRegex()).toTypedArray()
                val visitor = Integer.parseInt(s[0])
                val money = Integer.parseInt(s[1])
                mBinding.moneyText.text = money.toString() + ""
                if (visitor != 0) {
                    if (isSelf) {
                        mBinding.actionText.visibility = View.VISIBLE
                        mBinding.actionText.text = visitor.toString() + ""
                    }
                }
            }

            mBinding.giftCount.text = it.footprintNum.toString()
            mBinding.followCount.text = it.followNum.toString()
            mBinding.fansCount.text = it.fansNum.toString()
            // A background picture is loaded after swapping the DATA_IMG_URL part of its address
            // for DATA_IMG_URL_NEW. Without one, the avatar is used as the background.
            if (it.backPic != null) {
                Glide.with(mBinding.ivUserAvatarBg.context)
                        .load(it.backPic.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW))
                        .into(mBinding.ivUserAvatarBg)
            } else {
                ImageLoadUtils.loadAvatar(mBinding.ivUserAvatarBg.context, it.avatar, mBinding.ivUserAvatarBg)
            }
        })
    }

    /**
     * Every branch ends by returning true, so the tapped item is always accepted as selected.
     */
    private fun setupBottomNavigation() {
        mBinding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.item_follow -> {
                    // Unfollowing asks first, with wording that depends on whether the user is
                    // also an IM friend. Following starts at once. sendFollowAction gets 2 to
                    // unfollow and 1 to follow, and its callbacks close the loading dialog.
                    if (isFollowed()) {
                        val contentText = if (CoreManager.getCore(IIMFriendCore::class.java)
                                .isMyFriend(userId.toString())) {
                            getString(R.string.user_info_cancel_focus_01)
                        } else {
                            getString(R.string.user_info_cancel_focus_02)
                        }
                        dialogManager.showOkCancelDialog(contentText, true, 1, object : ConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                // The confirm dialog is dismissed before the loading dialog opens,
                                // since both go through the same dialogManager.
                                dialogManager.dismissDialog()
                                dialogManager.showLoading(this@UserInfoActivity, getString(R.string.loading_toast_02))
                                sendFollowAction(2)
                            }

                            override fun onCancel() {
                                dialogManager.dismissDialog()
                            }
                        })
                    } else {
                        dialogManager.showLoading(this, getString(R.string.loading_toast_02))
                        sendFollowAction(1)
                    }
                }
                R.id.item_goafter -> {
                    // A loaded profile with followPower 0 blocks the jump with a toast. If user
                    // info is still null, the room lookup goes ahead.
                    if (mUserInfoVM.userInfoLiveData.value != null
                            && mUserInfoVM.userInfoLiveData.value?.followPower == 0) {
                        showToast(getString(R.string.open_follow_message))
                        return@setOnNavigationItemSelectedListener true
                    }
                    dialogManager.showLoading(this, getString(R.string.loading_toast_02))
                    mUserInfoVM.repository.fetchUserRoom(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SingleObserver<ServiceResult<RoomInfo>> {
                            override fun onSuccess(roomInfoServiceResult: ServiceResult<RoomInfo>) {
                                dialogManager.dismissDialog()
                                if (roomInfoServiceResult.isSuccess && roomInfoServiceResult.data != null) {
                                    val roomInfo = roomInfoServiceResult.data
                                    // Debuggable builds compare against the dev official room id,
                                    // and release builds against the formal one.
                                    val officialId = if (BasicConfig.INSTANCE.isDebuggable()) {
                                        PublicChatRoomController.devRoomId
                                    } else {
                                        PublicChatRoomController.formalRoomId
                                    }
                                    // The official public room is never opened from a profile; it
                                    // shows a toast and stops.
                                    if (roomInfo!!.roomId == officialId) { //官方房间
                                        ToastUtils.show(getString(R.string.user_info_more_09))
                                        return
                                    }
                                    // A room owned by uid above 0 opens unless the user is already
                                    // in that owner's room. A failed result, null data or a uid of
                                    // 0 or below shows the same not-found toast.
                                    val currRoom = AvRoomDataManager.get().mCurrentRoomInfo
                                    if (roomInfo.uid > 0) {
                                        if (currRoom == null || currRoom.uid != roomInfo.uid) {
                                            RoomRouter.openRoom(this@UserInfoActivity, roomInfo.uid, roomInfo.avatar)
                                        } else {
                                            ToastUtils.show(getString(R.string.user_info_more_10))
                                        }
                                    } else {
                                        ToastUtils.show(getString(R.string.user_info_more_11))
                                    }
                                } else {
                                    ToastUtils.show(getString(R.string.user_info_more_11))
                                }
                            }
                            // Errors only close the loading dialog and give no message.
                            override fun onError(e: Throwable) {
                                dialogManager.dismissDialog()
                            }
                            override fun onSubscribe(d: Disposable) {}
                        })
                }
                R.id.item_home -> {
                    // Uses the room that setupRoomMenu stored in the view model. While it is null,
                    // the tap only shows a toast.
                    mUserInfoVM.roomInfoLiveData.value?.let {
                        RoomRouter.openRoom(this@UserInfoActivity, it.uid, it.avatar)
                    } ?: ToastUtils.show(getString(R.string.cannot_into_room_tips))
                }
                R.id.item_message -> {
                    val isFriend = CoreManager.getCore(IIMFriendCore::class.java)
                            .isMyFriend(userId.toString())
                    // Passes whether the user is an IM friend, so MessageHelper can choose how to
                    // open the conversation.
                    MessageHelper.open(this@UserInfoActivity, isFriend, userId)
                }

                else -> {}
            }
            true
        }
    }

    /**
     * Starts the property load and turns off load-more. Every status value ends the refresh
     * animation, and 300 also marks that no more data follows. Every error ends the refresh and
     * steps page back by one.
     */
    private fun observeLoadState() {
        mUserInfoVM.loadProperties(userId, isSelf)
        mBinding.refreshLayout.setEnableLoadMore(false)
        mUserInfoVM.statusLiveData.observe(this, Observer {
            mBinding.refreshLayout.finishRefresh()
            if (it == 300) {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        })
        mUserInfoVM.errorLiveData.observe(this, Observer {
            mBinding.refreshLayout.finishRefresh()
            page--
        })

    }

    /**
     * Fetches the follow state and updates the follow tab when it succeeds. The room tab stays
     * hidden until refreshRoomInfo reports a room, and that result is also copied into the view
     * model for the home tab.
     */
    private fun setupRoomMenu() {
        mUserInfoVM.repository.fetchIsLiked(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<Boolean>> {
                override fun onSuccess(t: ServiceResult<Boolean>) {
                    if (t.isSuccess && t.data != null) {
                        setFollowed(t.data!!)
                        updateFollowItem()
                    }
                }

                override fun onError(e: Throwable) {}

                override fun onSubscribe(d: Disposable) {
                }

            })
        val bottomNav = mBinding.bottomNavigation
        val menu = bottomNav.menu
        // Menu position 0 is taken as the room item and position 3 as the follow item, so
        // reordering the menu resource changes which tabs these touch.
        val itemRoom = menu.getItem(0)
        itemRoom.isVisible = false
        mUserInfoVM.repository.refreshRoomInfo(userId)
        mUserInfoVM.repository.roomInfoLiveData.observe(this, Observer {
            if (it.isSuccess && it.data != null) {
                mUserInfoVM.roomInfoLiveData.value = it.data
                itemRoom.isVisible = true
            } else if (it.code == 1105) {
                itemRoom.isVisible = false
                mUserInfoVM.roomInfoLiveData.value = null
            }
        })
    }

    /**
     * Chooses the prompt from the current blacklist state and changes it only in onConfirm.
     * Cancelling does nothing.
     */
    private fun toggleBlackList() {
        if (CoreManager.getCore(IIMFriendCore::class.java).isUserInBlackList(userId.toString())) {
            dialogManager.showOkCancelDialog(getString(R.string.user_info_more_05), true, 0, object : ConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    CoreManager.getCore(IIMFriendCore::class.java).removeFromBlackList(userId.toString())
                }
            })
        } else {
            dialogManager.showOkCancelDialog(getString(R.string.user_info_more_06), true, 0, object : ConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    CoreManager.getCore(IIMFriendCore::class.java).addToBlackList(userId.toString())
                }
            })
        }
    }

    /**
     * Sets the icon and title of menu item 3 from followed. Nothing else refreshes this item.
     */
    private fun updateFollowItem() {
        val bottomNav = mBinding.bottomNavigation
        val menu = bottomNav.menu
        val itemFollow = menu.getItem(3)
        if (followed) {
            itemFollow.setIcon(R.mipmap.ic_userinfo_tab_followed)
            itemFollow.setTitle(R.string.userinfo_item_followed)
        } else {
            itemFollow.setIcon(R.mipmap.ic_userinfo_tab_follow)
            itemFollow.setTitle(R.string.userinfo_item_follow)
        }
    }

    /**
     * type 1 follows and type 2 unfollows, as setupBottomNavigation calls it. A still-running
     * earlier request is disposed first, so its callbacks do not fire.
     */
    fun sendFollowAction(type: Int) {
        if (followDisposable != null) {
            val d = followDisposable
            if (d != null && !d.isDisposed) {
                d.dispose()
            }
        }

        mUserInfoVM.repository.likeUser(userId, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<*>> {
                override fun onSuccess(t: ServiceResult<*>) {
                    followDisposable!!.dispose()
                    dialogManager.dismissDialog()

                    if (t.isSuccess) {

                        // For example, a successful type 2 call sets followed to false, and the
                        // tab then shows the follow icon.
                        followed = type == 1

                        updateFollowItem()

                        val currRoom = AvRoomDataManager.get().mCurrentRoomInfo
                        // The room notice is sent only when the current room belongs to the viewed
                        // user and that user's profile is in the cache.
                        if (currRoom != null && currRoom.uid == userId) {
                            val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
                            val userInfo = CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(userId)
                            if (roomInfo != null && userInfo != null) {

                                val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
                                val currentUserInfo = CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(currentUid)
                                // 公屏消息
                                val tipMsg = RoomTipAttachment(2, 22)
                                tipMsg.uid = currentUid
                                tipMsg.nick = currentUserInfo!!.nick
                                tipMsg.targetUid = userId
                                tipMsg.targetNick = userInfo.nick
                                tipMsg.charmLevel = userInfo.charmLevel
                                tipMsg.experLevel = userInfo.experLevel

                                val msg = ChatRoomMessage()
                                msg.attachment = tipMsg
                                // The room message needs the room id as a string.
                                msg.room_id = roomInfo.roomId.toString() + ""
                                CoreManager.getCore(IIMRoomCore::class.java).sendMessage(msg)
                            }
                        }
                    } else {
                        // On failure, the server's message is shown only when it is non-empty.
                        if (!TextUtils.isEmpty(t.message)) {
                            ToastUtils.show(t.message)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    followDisposable!!.dispose()
                    dialogManager.dismissDialog()
                }

                override fun onSubscribe(d: Disposable) {
                    followDisposable = d
                }
            })
    }

    /**
     * Requires loaded user info, otherwise it shows a toast and returns. The popup lists report
     * first and then the blacklist toggle, whose label comes from the current blacklist state. The
     * message-switch item is added last when given, and a cancel entry closes the popup.
     */
    private fun showMoreMenu(msgSwitch: PopupItem?) {
        val userInfo = mUserInfoVM.userInfoLiveData.value
        if (userInfo == null) {
            ToastUtils.show(getString(R.string.user_info_more_04))
            return
        }
        val items = ArrayList<PopupItem>()
        val blackList = if (!CoreManager.getCore(IIMFriendCore::class.java)
                .isUserInBlackList(userId.toString()))
            getString(R.string.user_info_more_01) else getString(R.string.user_info_more_02)
        val msgBlackListItem = RoomMemberMenuHelper.create(blackList,
            object : RoomMemberMenuHelper.Action {
                override fun run() {
                    toggleBlackList()
                }
            })
        items.add(PopupItem(getString(R.string.user_info_more_03),
            object : PopupItem.BottomMenuItemClickListener {
                override fun onClick() {
                    ReportActivity.start(this@UserInfoActivity, userInfo.uid.toString())
                }
            })
        )
        items.add(msgBlackListItem)

        if (msgSwitch != null) {
            items.add(msgSwitch)
        }
        dialogManager.showCommonPopupDialog(items, getString(R.string.loading_cancel))
    }

    private fun toggleMessageSwitch() {
        // Only the user's own profile queries the switch. Every other path, including errors,
        // opens the menu without the switch item.
        if (userId == UserUtils.getCurrentUid()) {
            val params = CommonParams.params()
            params.put("queryUid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
            params.put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
            val url = UriProvider.getFocusMsgSwitch()
            HttpClient.get().post(url, params, object : HttpClient.ResultCallback<ConfigData>() {
                override fun onError(e: Exception) {
                    showMoreMenu(null)
                }

                override fun onResponse(response: ConfigData?) {
                    // Needs code 200 and a data object before the likedSend value is read.
                    if (response != null && response.optInt("code") == 200) {
                        val data = response.optJson("data")
                        if (data != null) {
                            val switchKey = "likedSend"
                            val msgSwitch = data.optInt(switchKey)
                            // Only values 1 and 2 are handled: 1 offers closing and sets 2, and 2
                            // offers opening and sets 1. Any other value, or missing data, opens
                            // the menu without the switch item.
                            if (msgSwitch == 1 || msgSwitch == 2) {
                                val tipRes = if (msgSwitch == 1)
                                    R.string.user_info_close_msg else R.string.user_info_open_msg
                                val item = PopupItem(getString(tipRes),
                                    object : PopupItem.BottomMenuItemClickListener {
                                        override fun onClick() {
                                            val targetSwitch = if (msgSwitch == 1) 2 else 1
                                            MessageHelper.setFocusMsgSwitch(
                                                CoreManager.getCore(IAuthCore::class.java).currentUid,
                                                targetSwitch
                                            )
                                        }
                                    }
                                )
                                showMoreMenu(item)
                            } else {
                                showMoreMenu(null)
                            }
                        } else {
                            showMoreMenu(null)
                        }
                    } else {
                        showMoreMenu(null)
                    }
                }
            })
        } else {
            showMoreMenu(null)
        }

    }

    /**
     * Level 0 leaves the image untouched and hidden as it was. Otherwise the drawable name is
     * built from the level, for example 3 looks up ic_erban_no_level_03 and 12 looks up
     * ic_erban_no_level_012. getIdentifier returns 0 when no drawable has that name.
     */
    private fun setErbanNoLevelIcon(erbanNoLevel: Int, honorImage: ImageView) {
        if (erbanNoLevel == 0) {
            return
        }
        val resId = honorImage.resources.getIdentifier("ic_erban_no_level_0$erbanNoLevel",
                "drawable", honorImage.context.packageName)
        honorImage.setImageResource(resId)
        honorImage.visibility = View.VISIBLE
    }

    /**
     * Click handlers bound to the layout as the click variable. The fans, attention, footprint and
     * visitors lists open only on the user's own profile and do nothing elsewhere.
     */
    inner class ClickProxy {

        fun onMessageSwitchClick() {
            toggleMessageSwitch()
        }

        fun openFansList() {
            if (isSelf) {
                val fansList = Intent(this@UserInfoActivity, FansListActivity::class.java)
                startActivity(fansList)
            }
        }

        fun openAttentionList() {
            if (isSelf) {
                val attentionList = Intent(this@UserInfoActivity, AttentionListActivity::class.java)
                startActivity(attentionList)
            }
        }

        fun openFootprint() {
            if (isSelf) {
                val footprint = Intent(this@UserInfoActivity, FootprintActivity::class.java)
                startActivity(footprint)
            }
        }

        /**
         * Increments page before the request. The error observer in observeLoadState steps it back
         * when the load fails.
         */
        fun loadNextPage() {
            page++
            mUserInfoVM.loadGiftWall(page, userId.toString())
        }

        /**
         * Previews the single avatar image, with genderIcon as the anchor view registered at
         * position 0. It does nothing until user info has loaded.
         */
        fun previewAvatar() {
            val builder = preview.image.ImagePreview.create(this@UserInfoActivity, GlideDrawableLoader())
            val bound = SparseArray<ImageView>()
            bound.put(0, mBinding.genderIcon)
            mUserInfoVM.userInfoLiveData.value?.let {
                val uri = Uri.parse(it.avatar)
                val uris = ArrayList<Uri>()
                uris.add(uri)
                builder.show(mBinding.genderIcon, bound, uris)
            }
        }

        fun openVisitors() {
            if (isSelf) {
                val visitors = Intent(this@UserInfoActivity, VisitorsActivity::class.java)
                startActivity(visitors)
            }
        }

        /**
         * Opens a new instance of this page for the given uid on top of the current one.
         */
        fun openUserInfo(uid: Long) {
            val intent = Intent(this@UserInfoActivity, UserInfoActivity::class.java);
            intent.putExtra("userId", uid)
            startActivity(intent)
        }

        fun finish() {
            this@UserInfoActivity.finish()
        }

    }

}
