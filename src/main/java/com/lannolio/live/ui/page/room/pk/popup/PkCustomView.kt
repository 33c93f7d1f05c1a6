/*
 * Shows a draggable PK panel over a live room as a PopupWindow that is its own LifecycleOwner,
 * binding the activity-scoped RoomMainViewModel and a PkActions click handler into the
 * fragment_pk_dialog layout. Construction inflates the binding and starts the lifecycle. showPopup
 * sizes and places the window, wires dismiss teardown and dragging, then calls observePkInfo to
 * subscribe. PK info updates drive the score bar and a one-second countdown, and closing statuses
 * or an expired end time dismiss the popup. Layout clicks reach PkActions, which shares one
 * ConfirmDialog for prompts and stores the tapped uid that the pkDuration observer later matches
 * to a PK side or treats as a room to open.
 */
package com.lannolio.live.ui.page.room.pk.popup

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lannolio.live.R
import com.lannolio.live.data.bean.room.RoomPkInfoBean
import com.lannolio.live.ui.page.room.main.RoomMainViewModel
import com.lannolio.live.util.CurrentUserChecker
import com.lannolio.live.utils.RoomRouter
import com.lannolio.live.utils.TimeFormatUtil
import com.vellador.xxm.XChatApplication
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.pelridor.erban.BR
import com.pelridor.erban.libcommon.listener.ResultCallback
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.lannolio.live.http.LogUtils
import com.vellador.xxm.utils.ToastUtils
import com.zalbevia.auth.IAuthCore
import com.zalbevia.gift.IGiftCore
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.SocketActionManager
import com.zalbevia.room.bean.RoomInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PkCustomView(private val hostActivity: FragmentActivity) : PopupWindow(), LifecycleOwner {

    companion object PkCustomViewFactory {
        fun create(activity: FragmentActivity): PkCustomView {
            return PkCustomView(activity)
        }
    }

    fun getTag(): String {
        return tag
    }

    /**
     * Uid last tapped through PkActions.onUserClick or onPkUserClick. The pkDuration observer
     * compares it with the creator and receiver uids to choose which side to pass to pkListener.
     * It starts at 0 before any tap.
     */
    private var clickedUid: Long? = 0L


    @SuppressLint("CheckResult")
    fun observePkInfo() {
        // The lifecycle is already STARTED, so LiveData delivers the current pkInfo to this
        // observer right away and then each later update. A null value is ignored.
        roomMainViewModel.pkInfo.observe(this, Observer { toPkUserInfo ->
            if (toPkUserInfo != null) {
                val pkEndTime = toPkUserInfo.endTime
                updateScoreBar(toPkUserInfo)

                // these statuses close the popup
                if (toPkUserInfo.pkStatus == 3
                    || toPkUserInfo.pkStatus == 2 || toPkUserInfo.pkStatus == 4 || toPkUserInfo.pkStatus == 5
                ) {
                    dismiss()
                } else {
                    // Only one countdown runs at a time: each non-closing update cancels the
                    // previous ticker before starting one for its own end time.
                    if (countdownDisposable != null && !countdownDisposable?.isDisposed!!) {
                        countdownDisposable!!.dispose()
                    }
                    // Ticks at once and then every second on the main thread. Each tick recomputes
                    // the remaining time from the endTime captured for this update.
                    countdownDisposable = Observable.interval(
                        0,
                        1000,
                        TimeUnit.MILLISECONDS
                    ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { aLong ->
                            val timeInterval = pkEndTime - System.currentTimeMillis()
                            // For example, an endTime 65000 ms after now publishes the formatted
                            // 65000 ms to pkNotice. Once now reaches endTime the popup is
                            // dismissed, and the dismiss listener disposes this ticker.
                            if (timeInterval <= 0) {
                                dismiss()
                                return@subscribe
                            }
                            val timeText = TimeFormatUtil.formatDuration(timeInterval)
                            roomMainViewModel.pkNotice.value = timeText
                        }
                }
            }
        })

        // Stores the logged-in uid in giftCoins. onCancelPkClick reads it back as the current user
        // to decide whether that user created the PK.
        roomMainViewModel.giftCoins.value = CoreManager.getCore(IAuthCore::class.java).currentUid
        // Clears the activity-scoped value first. A result left over from an earlier popup would
        // otherwise be replayed on subscribe; now it arrives as null and is skipped by the check
        // below.
        roomMainViewModel.pkDuration.value = null
        roomMainViewModel.pkDuration.observe(this, Observer { it ->
            CallSiteLogger.debug(tag,": it="+it)
            if (it == null) {
                return@Observer
            }
            val roomPkInfo: RoomPkInfoBean? = roomMainViewModel.pkInfo.getValue()
            CallSiteLogger.debug(tag,": pkInfo= c=" + (if ((roomPkInfo != null)) roomPkInfo.creatorUid else null) + ",r=" + (if ((roomPkInfo != null)) roomPkInfo.receiverUid else null) + ",clickUid=" + clickedUid)
            val currentRoomInfo: RoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
            // The result is compared as a string with the current room's uid. A match keeps the
            // user here and shows the tapped PK user; any other value is treated as a room to jump
            // to.
            if (java.lang.String.valueOf(currentRoomInfo.uid) == it) {
                // Picks the side whose uid equals the last tapped uid. If it matches neither side,
                // or pkInfo is null, nothing is shown.
                if (roomPkInfo != null && roomPkInfo.creatorUid == clickedUid) {
                    if (pkListener != null) {
                        pkListener!!.showPkUser(roomPkInfo.creatorAvatar, roomPkInfo.creatorNick, roomPkInfo.creatorUid)
                    }
                    //获取发起人的信息
                } else if (roomPkInfo != null && roomPkInfo.receiverUid == clickedUid) {
                    if (pkListener != null) {
                        pkListener!!.showPkUser(roomPkInfo.receiverAvatar, roomPkInfo.receiverNick, roomPkInfo.receiverUid)
                    }
                    //获取接收方的信息
                }
            } else {
                // The value is parsed as a Long room id, so a non-numeric value throws
                // NumberFormatException here. After the room opens, the popup closes.
                RoomRouter.openRoom(
                    hostActivity,
                    java.lang.String.valueOf(it).toLong(),
                    null
                )
                dismiss()
            }
        })
        // Only a 200 result closes the popup. Other codes leave it open. The value already held
        // by the activity-scoped view model is replayed on subscribe and is skipped.
        val staleAcceptResult = roomMainViewModel.pkAcceptResult.value
        roomMainViewModel.pkAcceptResult.observe(this, androidx.lifecycle.Observer {
            if (it !== staleAcceptResult && it?.code == 200) {
                dismiss()
            }
        })
         // Seeds the bar from any pkInfo already held, then looks up the PK gift by giftId and
         // publishes its URL to pkCountdown. An unknown gift returns early and leaves pkCountdown
         // unchanged.
         roomMainViewModel.pkInfo.value?.run {
            //初始化pk 信息
            updateScoreBar(this);
            val gift = CoreManager.getCore(IGiftCore::class.java)
                .findGiftInfoById(
                   giftId.toLong()
                ) ?: return
            roomMainViewModel.pkCountdown.value =
                gift.giftUrl
        }
    }

    /**
     * Full screen width and 430 dp tall. The window is neither focusable nor outside-touchable, so
     * touches outside the panel do not close it.
     */
    fun showPopup() {
        width = ScreenUtil.getScreenWidth(XChatApplication.getAppContext())
        height = ScreenUtil.dip2px(430F).toInt()
        isFocusable = false
        isFocusable = false
        isOutsideTouchable = false
        isClippingEnabled = true
        contentView = binding.root
        setBackgroundDrawable(ColorDrawable())
        // Dismiss order: close any open prompt, notify the listener, destroy the lifecycle
        // (removing all observers), then stop the countdown.
        setOnDismissListener {
            confirmDialog.dismissDialog()
            pkListener?.cancel();
            // After this, no observer from observePkInfo can restart the countdown or open a room.
            // Nothing moves the lifecycle back, so LiveData would ignore observers added by a
            // second showPopup on this instance.
            lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED)
            if (countdownDisposable != null && !countdownDisposable?.isDisposed()!!) {
                countdownDisposable!!.dispose()
            }
        }
        // Subscribes before showAtLocation, so the replayed pkInfo fills the score bar and starts
        // the countdown before the panel appears.
        observePkInfo()
        binding.root.setOnTouchListener(object : View.OnTouchListener {

            private var startX: Int = 0
            private var startY: Int = 0
            private var offsetX: Int = 0
            private var offsetY: Int = 0

            // On down it records the finger position inside the view. On each move the window's
            // top-left becomes the finger's screen position minus that offset, and -1 keeps the
            // size. A press 50 px from the left edge followed by a move to rawX 300 places the
            // window at x 250.
            override fun onTouch(v: View?, event: MotionEvent): Boolean {

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x.toInt()
                        startY = event.y.toInt()

                    }

                    MotionEvent.ACTION_MOVE -> {

                        offsetX = event.rawX.toInt() - startX
                        offsetY = event.rawY.toInt() - startY
                        CallSiteLogger.debug(tag,":offsetX="+offsetX+",--startX="+startX+" ")
                        update(offsetX, offsetY, -1, -1, true)
                    }
                }
                // Consumes every event that reaches the root so the drag sequence keeps receiving
                // moves.
                return true
            }
        })
        // Initial position is 20 dp from the left and 200 dp below the top.
        showAtLocation(
            binding.root,
            Gravity.TOP,
            ScreenUtil.dip2px(20F),
            ScreenUtil.dip2px(200F)
        )
    }

    val isPopupShowing: Boolean
        get() = isShowing

    var pkListener: PkProgressListener? = null

    fun getHostActivity(): FragmentActivity {
        return hostActivity
    }

    private val tag: String = "PkCustomView"
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val roomMainViewModel: RoomMainViewModel
    private val binding: ViewDataBinding
    /**
     * Created on the first getViewModel call and reused afterwards.
     */
    private var viewModelStore: ViewModelProvider? = null
    /**
     * One dialog serves every prompt in this popup, and dismissing the popup closes whatever it is
     * showing.
     */
    private val confirmDialog: ConfirmDialog = ConfirmDialog(hostActivity)
    /**
     * Replaced on each non-closing pkInfo update and disposed on dismiss.
     */
    private var countdownDisposable: Disposable? = null


    /**
     * Runs after the property initializers declared above it, so lifecycleRegistry and
     * confirmDialog already exist. Moving this block above them would touch them before they are
     * set.
     */
    init {
        roomMainViewModel = getViewModel(RoomMainViewModel::class.java)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(hostActivity),
            R.layout.fragment_pk_dialog,
            null,
            false
        )
        // data-binding variable ids of the view model and the click handler
        binding.setVariable(BR.viewModel, roomMainViewModel)
        binding.setVariable(BR.click, PkActions())
        binding.lifecycleOwner = this
        // STARTED makes observers and binding updates active immediately, before the window is
        // shown.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
    }

    val confirmDialog1: ConfirmDialog
        get() = confirmDialog

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    val roomMainViewModel1: RoomMainViewModel
        get() = roomMainViewModel

    /**
     * Moves the shown window to 20 dp from the left and 10 dp from the top, keeping its size. This
     * differs from the 200 dp offset used when the popup is first shown.
     */
    fun moveToDefaultPosition() {
        update(
            ScreenUtil.dip2px(20F),
            ScreenUtil.dip2px(10F),
            -1,
            -1,
            true
        )
    }


    /**
     * Host callbacks. showPkUser receives the matched PK side's avatar, nick and uid, and cancel
     * runs when the popup is dismissed.
     */
    interface PkProgressListener {
        fun showPkUser(avatar: String?, nick: String?, uid: Long)
        fun cancel()

    }

    /**
     * Publishes the creator's share of the combined score as a whole percentage in micStatus. When
     * both scores truncate to zero the bar sits at 50, which covers a zero total. Otherwise
     * creator 30 and receiver 10 give 30 / 40 * 100 = 75.
     */
    private fun updateScoreBar(roomPkInfo: RoomPkInfoBean) {
        if ((roomPkInfo.receiverScore.toInt() == 0 && roomPkInfo.creatorScore.toInt() == 0)) {
            CallSiteLogger.debug(tag,": handleScore1--"+roomPkInfo.receiverScore.toInt()+"=="+roomPkInfo.creatorScore.toInt())
            roomMainViewModel.micStatus.value = 50
        } else {
            CallSiteLogger.debug(tag,": handleScore2--"+roomPkInfo.receiverScore.toInt()+"=="+roomPkInfo.creatorScore.toInt())
            roomMainViewModel.micStatus.value =
                (roomPkInfo.creatorScore / (roomPkInfo.receiverScore + roomPkInfo.creatorScore) * 100).toInt()
            CallSiteLogger.debug(tag,":receiverScore= "+roomPkInfo.receiverScore + ",creatorScore=" + roomPkInfo.creatorScore + ",pogress=" + roomMainViewModel.micStatus.value)

        }
    }


    /**
     * Gets the user onto a mic before joining the PK. Type 0 only confirms with a toast. Type 1
     * then asks whether to accept and, on confirmation, responds to pkInfo. Without current room
     * info nothing happens.
     */
    private fun handleMicRequest(type: Int, pkInfo: RoomPkInfoBean?) {

        val currentRoomInfo: RoomInfo? = AvRoomDataManager.get().mCurrentRoomInfo
        if (currentRoomInfo != null) {

            //房间是否允许拍麦
            if (currentRoomInfo.getApplyMicrophone() == 0) {

                // When getApplyMicrophone() is 0, the user is first asked to take a free seat and
                // is put on it through SocketActionManager before any PK prompt.
                confirmDialog.showOkCancelDialog(
                    XChatApplication.getAppContext().getString(R.string.pk_on_mic),
                    true,
                    1,
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {

                            val findFreeMicPosition: Int = AvRoomDataManager.get().findFreeMicPosition()
                            // Int.MIN_VALUE from findFreeMicPosition means no seat is free, so
                            // only a toast is shown.
                            if (findFreeMicPosition == Int.MIN_VALUE) {
                                ToastUtils.show(XChatApplication.getAppContext().getString(R.string.pk_not_mic))
                                return
                            } else {
                                SocketActionManager.get().upMic(
                                    findFreeMicPosition,
                                    CoreManager.getCore(IAuthCore::class.java).currentUid.toString(),
                                    currentRoomInfo.roomId.toString(),
                                    CoreManager.getCore(IAuthCore::class.java).currentUid,
                                    true,
                                    object : ResultCallback<String?> {
                                        override fun onSuccess(result: String?) {

                                            // Type 1 reuses the shared dialog for the accept
                                            // prompt, and its confirm does nothing when pkInfo is
                                            // null.
                                            if (type == 0) {
                                                //发起
                                                ToastUtils.show(
                                                    XChatApplication.getAppContext().getString(R.string.on_mic_success)
                                                )
                                            } else if (type == 1) {
                                                //收到邀请
                                                confirmDialog.showOkCancelDialog(
                                                    XChatApplication.getAppContext().getString(R.string.accept_pk_tips),
                                                    true,
                                                    1,
                                                    object : ConfirmDialog.ConfirmListener {
                                                        override fun onConfirm() {
                                                            if (pkInfo != null) {
                                                                roomMainViewModel.respondPk(pkInfo)
                                                                confirmDialog1.dismissDialog()
                                                            }

                                                        }
                                                    })
                                            }
                                        }

                                        override fun onFail(code: Int, error: String) {
                                            ToastUtils.show(error)
                                        }
                                    })
                                // Closes the seat prompt right after the request is sent, without
                                // waiting for its callback.
                                confirmDialog.dismissDialog()
                            }
                        }
                    }
                )
            }


            else {
                // Any other getApplyMicrophone() value skips the seat request and goes straight to
                // the same type 0 or type 1 handling.
                LogUtils.d("------> PK上麦 非拍麦 Ok")
                if (type == 0) {
                    //主动上麦
                    ToastUtils.show(XChatApplication.getAppContext().getString(R.string.on_mic_success))
                } else if (type == 1) {
                    //收到邀请上麦
                    //加入pk
                    confirmDialog.showOkCancelDialog(
                        XChatApplication.getAppContext().getString(R.string.accept_pk_tips),
                        true,
                        1,
                        object : ConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                if (pkInfo != null) {
                                    roomMainViewModel.respondPk(pkInfo)
                                    confirmDialog.dismissDialog()
                                }

                            }
                        })
                }
            }
        }

    }

    /**
     * Bound to the layout as the click variable, so these methods are invoked from its bindings.
     */
    inner class PkActions {
        fun onMicButtonClick() {
            val manager: AvRoomDataManager = AvRoomDataManager.get()
            // When isOwnerOnMic() is true, the user is asked directly whether to accept the PK.
            // Otherwise handleMicRequest with type 1 deals with the seat first.
            if (manager.isOwnerOnMic()) {
                confirmDialog.showOkCancelDialog(
                    XChatApplication.getAppContext().getString(R.string.accept_pk_tips),
                    true,
                    1,
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            val pkInfo: RoomPkInfoBean? = roomMainViewModel.pkInfo.getValue()
                            if (pkInfo != null) {
                                roomMainViewModel.respondPk(pkInfo)
                            }
                            confirmDialog.dismissDialog()
                        }
                    }
                )

            } else {
                handleMicRequest(1, roomMainViewModel.pkInfo.getValue())
            }

        }

        fun onCloseClick() {
            dismiss()
        }


        /**
         * A null pkInfo makes the !! below throw, and the catch turns that into a silent no-op.
         */
        fun onCancelPkClick() {
            try {
                val pkInfo: RoomPkInfoBean? = roomMainViewModel.pkInfo.getValue()
                val creatorUid: Long? = pkInfo!!.creatorUid
                val currentLoginId: Long? = roomMainViewModel.giftCoins.getValue()
                //发起者
                if (currentLoginId != null && creatorUid == currentLoginId) {
                    // Only the creator, found by comparing creatorUid with the uid stored in
                    // giftCoins, gets the cancel prompt. On confirm it calls sendPkRequest with
                    // the latest pkInfo.
                    confirmDialog.showOkCancelDialog(
                        hostActivity.getString(R.string.cancel_pk_tips),
                        true,
                        1,
                        object : ConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                val pkInfo: RoomPkInfoBean = roomMainViewModel.pkInfo.getValue()!!
                                roomMainViewModel.sendPkRequest(pkInfo)
                                confirmDialog.dismissDialog()
                            }
                        }
                    )

                } else {
                    // Everyone else is routed to the accept flow of onMicButtonClick.
                    onMicButtonClick()
                }
            } catch (e: Exception) {
                return
            }
        }

        /**
         * Tapping yourself does nothing. Any other uid goes to startPkWithUid and is remembered,
         * so the resulting pkDuration update can be matched to a PK side.
         */
        fun onUserClick(clickedUid: Long) {
            //如果为本人
            if (CurrentUserChecker.isCurrentUser(clickedUid)) {
                return
            }
            roomMainViewModel.startPkWithUid(java.lang.String.valueOf(clickedUid))
            this@PkCustomView.clickedUid = clickedUid

        }

        fun onPkUserClick(clickedUid: Long) {
            val roomPkInfo: RoomPkInfoBean? = roomMainViewModel.pkInfo.getValue()
            //如果为本人
            if (CurrentUserChecker.isCurrentUser(clickedUid)) {
                return
            }
            // Unlike onUserClick, taps here are ignored until pkInfo exists with a pkStatus other
            // than 0.
            if (roomPkInfo != null && roomPkInfo.pkStatus != 0) {
                roomMainViewModel.startPkWithUid(java.lang.String.valueOf(clickedUid))
                this@PkCustomView.clickedUid = clickedUid
            }
        }

    }

    /**
     * Resolves view models from the host activity's ViewModelProvider, so the popup shares the
     * activity's RoomMainViewModel instance.
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        if (viewModelStore == null) {
            viewModelStore = ViewModelProvider(hostActivity)
        }

        return viewModelStore!!.get( modelClass)
    }


}
