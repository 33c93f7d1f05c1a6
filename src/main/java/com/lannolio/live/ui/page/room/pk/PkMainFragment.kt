/*
 * Shows a page of waiting PK invitations and running PKs, both kept as LiveData in PkMainViewModel
 * and drawn by the two nested adapters. Data comes from view-model loads, a ten-minute win-list
 * reload and IM custom messages, which handlePkInfoUpdate folds into the lists. A one-second poll
 * merges pushed running PKs and drops finished ones. A row click stores its index in
 * clickedWaitPosition or clickedOngoingPosition and starts a view-model request. The matching
 * result observer uses that index to remove the row, then resets it to -1.
 */
package com.lannolio.live.ui.page.room.pk

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannolio.live.R
import com.lannolio.live.api.H5UrlConfig
import com.lannolio.live.data.bean.room.RoomPkInfoBean
import com.lannolio.live.ui.base.BaseBindingAdapter
import com.lannolio.live.ui.base.BaseFragment
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter
import com.lannolio.live.ui.page.room.pk.dialog.PkTimeDialog
import com.lannolio.live.ui.page.room.pk.popup.PkWinMarqueeView
import com.lannolio.live.utils.RoomRouter
import com.lannolio.live.utils.TimeFormatUtil
import com.vellador.xxm.XChatApplication
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog
import com.vellador.xxm.ui.web.CommonWebViewActivity
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom
import com.vellador.xxm.utils.UserRouter
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.erban.binding.PkMainBinding
import com.pelridor.erban.binding.AdapterRoomPkOngoItemBinding
import com.pelridor.erban.binding.AdapterRoomPkWaitItemBinding
import com.pelridor.erban.libcommon.listener.ResultCallback
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.pelridor.xchat_framework.util.util.LanguageUtils
import com.vellador.xxm.utils.ToastUtils
import com.zalbevia.auth.IAuthCore
import com.zalbevia.im.custom.bean.CustomAttachment
import com.zalbevia.im.custom.bean.PkInfoAttachment
import com.zalbevia.im.message.IIMMessageCore
import com.zalbevia.im.message.IMMessageCoreImpl
import com.zalbevia.im.message.IMMsgListener
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.SocketActionManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Deprecation is suppressed for the Resources.getDrawable and getColor calls in
 * PkWaitAdapter.bindItem.
 */
@Suppress("DEPRECATION")
class PkMainFragment : BaseFragment(), PkTimeDialog.TimeSelectListener {
    /**
     * Activity-scoped view model, so the gift and gold values the gift-result observer writes
     * outlive this fragment's own view model.
     */
    lateinit var shareVm: PkShareViewModel
    /**
     * Fragment-scoped view model that owns the list and result LiveData observed here. It is
     * assigned in initData, which must run before onViewCreated uses it.
     */
    lateinit var pkVM: PkMainViewModel
    /**
     * Cached duration dialog, reused while it exists. Its destroy listener clears it so the next
     * showPkDialog builds a fresh one.
     */
    private var pkDialog: PkTimeDialog? = null

    /**
     * Typed view of the base binding, set in onViewCreated. Other classes can read it, but only
     * this class assigns it, and null-safe calls cover use before then.
     */
    var pkBinding: PkMainBinding? = null
        private set
    /**
     * Count of waiting rows that were visible just before a push changed the full list. The
     * pkRecommendList observer uses it so a push does not shrink what the user expanded. At zero,
     * that observer falls back to showing five rows.
     */
    private var showWaitSize: Int = 0
    /**
     * Adapter index of the waiting row whose action is in flight, or -1 when there is none. The
     * send and update result observers read it and reset it.
     */
    private var clickedWaitPosition: Int = -1
    /**
     * Same as clickedWaitPosition but for the running list; the pkRespondResult observer consumes
     * it.
     */
    private var clickedOngoingPosition: Int = -1
    /**
     * The one-second merge loop. The running-list observer starts it, and it is disposed when that
     * list becomes empty or the view is destroyed.
     */
    private var ongoingPollDisposable: Disposable? = null
    /**
     * The ten-minute win-list reload, disposed in onDestroyView.
     */
    private var refreshTimer: Disposable? = null
    /**
     * Kept as a field because getLayoutConfig builds it. It stays null when the fragment has no
     * context at that point.
     */
    private var waitAdapter: PkWaitAdapter? = null

    override fun initData() {
        pkVM = getFragmentViewModel(PkMainViewModel::class.java)
        shareVm = getActivityViewModel(PkShareViewModel::class.java)
    }

    /**
     * 刷新pk列表
     */
    @SuppressLint("CheckResult")
    private fun startRefreshTimer() {
        // The first reload fires ten minutes after start, then every ten minutes after that. There
        // is no observeOn, so loadPkWinList is called on a background scheduler thread rather than
        // the main thread.
        refreshTimer = Observable.interval(10, 10, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .subscribe { pkVM.loadPkWinList() }
    }

    /**
     * 显示发起PK设置弹窗
     */
    private fun showPkDialog() {
        // Reuses the cached dialog when there is one. A new one is built only while a context
        // exists; otherwise nothing is shown.
        var dialog: PkTimeDialog? = pkDialog
        if (dialog == null && context != null) {
            dialog = PkTimeDialog(requireContext())
            dialog.setTimeListener(this)
            // Clearing pkDialog on destroy stops the cache from pointing at a dialog that is gone.
            dialog.setDestroyListener(object : PkTimeDialog.DestroyListener {
                override fun onDestroy() {
                    pkDialog = null
                }
            })
            pkDialog = dialog
        }
        dialog?.let {
            // Prevents showing the same dialog twice when both the start button and a mic-up
            // callback reach this method.
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * 每秒把新推送的进行中PK并入进行中列表，并剔除已结束的
     */
    private fun pollOngoingList() {
        // Runs only one loop at a time. It returns while a live subscription exists, because the
        // running-list observer calls this on every update, including the updates the loop itself
        // posts.
        ongoingPollDisposable?.let { if (!it.isDisposed) return }
        ongoingPollDisposable = Observable.interval(0, 1000,
            TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Pushed running PKs staged by handlePkInfoUpdate. Taking them and clearing the staged
            // value in the same tick means a push is not merged again on the next tick.
            var addOnGoList = pkVM.pkHistoryList.value
            CallSiteLogger.debug(TAG, ":addOnGoList size= ${addOnGoList?.size}")
            if (addOnGoList == null) {
                addOnGoList = ArrayList()
            }
            pkVM.pkHistoryList.setValue(null)

            val mList = pkVM.pkOngoingList.value
            // Keeps only PKs whose endTime is still ahead, appended after the pushed ones.
            // Example: with now at 1 000 000, an item ending at 999 000 is dropped and one ending
            // at 1 060 000 is kept.
            mList?.forEach {
                if (it.endTime > System.currentTimeMillis()) {
                    addOnGoList.add(it)
                }
            }
            // Posting the list re-runs the running-list observer every second, and that observer
            // disposes this loop once the merged list is empty.
            pkVM.pkOngoingList.setValue(addOnGoList)
        }
    }
    /**
     * Registers the page's LiveData observers; onViewCreated calls it once, after the first load
     * has been requested. Most observers use viewLifecycleOwner, so they stop when the view does.
     */
    fun observeViewModels(){
        pkVM.pkSendResult.observe(viewLifecycleOwner) { result: ServiceResult<Any> ->
            val pkInviteList = pkVM.pkRecommendList.value
            // Skips results with no pending click, or (unless accepted: the PK's push may come
            // first) with an index past the end of a list that pushes have since shortened.
            if (clickedWaitPosition == -1 || result.code != 200 && (pkInviteList?.size ?: 0) <= clickedWaitPosition) {
                return@observe
            }
            // A 200 closes the PK activity. 4602 and 4603 drop the clicked invitation from the
            // full waiting list, which re-runs the paging observer. Any other code only clears the
            // pending click.
            when (result.code) {
                200 -> ClickProxy().finishPkActivity()

                4602, 4603 -> {
                    pkInviteList?.removeAt(clickedWaitPosition)
                    pkVM.pkRecommendList.value = pkInviteList
                }
            }
            // Clearing the index stops a later result from acting on a row the user did not just
            // pick.
            clickedWaitPosition = -1
        }
        // Result of cancelling one's own invitation. Unlike the send result, this always requires
        // the stored index to still fit the list.
        pkVM.pkUpdateResult.observe(viewLifecycleOwner) { state ->
            val pkInviteList = pkVM.pkRecommendList.value
            if (clickedWaitPosition == -1 || (pkInviteList?.size ?: 0) <= clickedWaitPosition) {
                return@observe
            }
            if (state.code == 200) {
                pkInviteList?.removeAt(clickedWaitPosition)
                pkVM.pkRecommendList.value = pkInviteList
            }
            clickedWaitPosition = -1
        }
        // Decides how many waiting rows to show from the full list. pkInvitedList holds the
        // visible slice, and isPkLoading is true while some rows remain hidden.
        pkVM.pkRecommendList.observe(viewLifecycleOwner) { allWaitingList ->
            if (allWaitingList != null) {
                hideStatusViews()
                pkBinding?.layoutRoot?.visibility = View.GONE
                CallSiteLogger.debug(TAG, ":allWaitingList.size=" + allWaitingList.size + " ---," + "showWaitSize=$showWaitSize")
                // Cases as showWaitSize against list size: 12 and 12 shows all with the flag
                // false; 10 and 13 shows the first 10 with the flag true; 0 and 8 shows 5 with the
                // flag true; 0 and 3 shows all 3 with the flag false. A showWaitSize from 1 to 5
                // with a longer list falls into the five-row case.
                when {
                    showWaitSize >= allWaitingList.size -> {
                        pkVM.pkInvitedList.setValue(allWaitingList)
                        pkVM.isPkLoading.setValue(false)
                    }

                    showWaitSize > 5 -> {
                        //点击加载更多后，展示showWaitSize条
                        val showWaitList = ArrayList(allWaitingList.subList(0, showWaitSize))
                        pkVM.pkInvitedList.setValue(showWaitList)
                        pkVM.isPkLoading.setValue(true)
                    }

                    allWaitingList.size > 5 -> {
                        //默认只展示5条
                        val showWaitList = ArrayList(allWaitingList.subList(0, 5))
                        pkVM.pkInvitedList.setValue(showWaitList)
                        pkVM.isPkLoading.setValue(true)
                    }

                    else -> {
                        pkVM.pkInvitedList.setValue(allWaitingList)
                        pkVM.isPkLoading.setValue(false)
                    }
                }
            }
        }
        // Result of ending a running PK early. With a valid clicked index, a 200 removes that row
        // from the running list.
        pkVM.pkRespondResult.observe(viewLifecycleOwner) { data: ServiceResult<Any>? ->
            data?.let {
                val ongoingList = pkVM.pkOngoingList.value
                if (clickedOngoingPosition == -1 || (ongoingList?.size
                        ?: 0) <= clickedOngoingPosition
                ) {
                    return@observe
                }
                if (it.code == 200) {
                    ongoingList?.removeAt(clickedOngoingPosition)
                    pkVM.pkOngoingList.setValue(ongoingList)
                }
                clickedOngoingPosition = -1
            }
        }

        // Each update makes sure the merge loop is running, then stops it again if the list is
        // empty. An empty list therefore ends polling until a push fills it again.
        pkVM.pkOngoingList.observe(viewLifecycleOwner) { ongoingList ->
            pollOngoingList()
            hideProgressBar()

            val waitSize = pkVM.pkRecommendList.value?.size ?: 0
            val winSize = pkVM.pkWinList.value?.size ?: 0
            ongoingPollDisposable?.let {
                if (!it.isDisposed && ongoingList.size == 0) {
                    it.dispose()
                }
            }
            CallSiteLogger.debug(TAG, ":ongoingList.size=" + ongoingList.size + "，waitSize=" + waitSize + " ，--winSize=" + winSize)

            // The empty layout shows only when both the running and waiting lists are empty. In
            // that case a non-empty win list also sets isPkPending.
            if (ongoingList.size == 0 && waitSize == 0) {
                //展示无数据界面
                if (winSize > 0) {
                    pkVM.isPkPending.setValue(true)
                }
                pkBinding?.layoutRoot?.visibility = View.VISIBLE
            } else {
                pkBinding?.layoutRoot?.visibility = View.GONE
            }
        }

        // uid is the room uid fetched after an avatar click. If it matches the room the user is
        // already in, closing the activity returns there instead of reopening it; otherwise the
        // room is opened by that uid.
        pkVM.pkUidResult.observe(viewLifecycleOwner) { uid ->
            val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
            if (roomInfo?.uid?.toString() == uid) {
                (activity as RoomPKActivity).finish()
                return@observe
            }
            activity?.let {
                RoomRouter.openRoom(it, uid.toLong(), null)
            }
        }
        // Only a successful result carrying exactly three gifts opens the gift selection dialog.
        pkVM.pkGiftResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                if (result.isSuccess && result.data != null && result.data.gifts.size == 3) {
                    val goldCoinsLiveData = shareVm.goldCoins
                    val firstGiftLiveData = shareVm.firstGift
                    // The first gift is set only if it is still empty, so an earlier choice in the
                    // shared model survives. The second and third gifts and the gold amount are
                    // overwritten every time.
                    if (firstGiftLiveData.value == null) {
                        firstGiftLiveData.value = result.data.gifts[0]
                    }
                    shareVm.secondGift.value = result.data.gifts[1]
                    shareVm.thirdGift.value = result.data.gifts[2]
                    goldCoinsLiveData.value = result.data.goldNum
                    val pkSelectGiftDialog = PkSelectGiftDialog.newInstance()
                    pkSelectGiftDialog.show(childFragmentManager, "pksel")
                    // The listener is set after show(). Confirming navigates to the gift list
                    // fragment.
                    pkSelectGiftDialog.listener = (object : PkSelectGiftDialog.OnPkSelectListener {
                        override fun onConfirm() {
                            findNavController().navigate(R.id.action_pkMainFragment_to_pkGiftListFragment)
                        }
                    })
                } else if (4600 == result.code) {
                    // Code 4600 goes into the start-PK flow of handlePkItemClick with no item,
                    // which may first put the user on a mic.
                    handlePkItemClick(0, null)
                } else {
                    ToastUtils.showToast(result.errorMessage)
                }
            }
        }
        // Error code 100 only reveals the empty layout. Any other error replaces the content with
        // an error view whose retry shows loading and reloads all lists.
        pkVM.errorLiveData.observe(viewLifecycleOwner) { e ->
            CallSiteLogger.debug(TAG, ":it code =" + e.errorCode + " ")
            hideProgressBar()
            pkVM.isPkPending.setValue(false)
            if (e.errorCode == 100) {
                pkBinding?.layoutRoot?.visibility = View.VISIBLE
            } else {
                pkBinding?.layoutRoot?.visibility = View.GONE
                showErrorOrNoDataContent(R.mipmap.ic_fetch_data_error, "", true, "",
                    false, true) {
                    showLoading()
                    pkVM.loadPkLists()
                }
            }
        }

        // When the win list is non-empty and both other lists are empty, this shows the empty
        // layout and sets isPkPending. It mirrors the running-list observer, so whichever list
        // arrives last decides the state.
        pkVM.pkWinList.observe(viewLifecycleOwner, Observer { winList ->
            CallSiteLogger.debug(TAG, ":winList ")
            hideProgressBar()
            if (winList.size > 0) {
                context?.let {
                    //这里设置滚动条
                    val pkWinMarqueeView = PkWinMarqueeView(it)
                    pkWinMarqueeView.setData(winList)
                    val pkInviteList = pkVM.pkRecommendList.value
                    val waitSize = pkInviteList?.size ?: 0
                    val ongoingList = pkVM.pkOngoingList.value
                    val onGoingSize = ongoingList?.size ?: 0
                    if (onGoingSize == 0 && waitSize == 0) {
                        pkVM.isPkPending.setValue(true)
                        pkBinding?.layoutRoot?.visibility = View.VISIBLE
                    } else {
                        pkBinding?.layoutRoot?.visibility = View.GONE
                    }
                }
            }
        })

        /*pk 时间设置 */
        pkVM.pkDurationRequest.observeInFragment(this, Observer {
            // This observer is tied to the fragment itself, not to viewLifecycleOwner. A null
            // state is ignored.
            val state = it ?: return@Observer
            // A 200 closes the duration dialog and confirms the start. 2103 offers a dialog that
            // opens recharge and closes itself on confirm. Other codes show the server message.
            when (state.code) {
                200 -> {
                    pkDialog!!.dismiss()
                    ToastUtils.showToast(getString(R.string.start_pk_success))
                }

                2103 -> {
                    //余额不足
                    val chargeEnterRoom = ChargeEnterRoom.newInstance()
                    chargeEnterRoom.show(childFragmentManager, "chargeEnterRoom")
                    chargeEnterRoom.setTexts(getString(R.string.charm_gold_tips), getString(R.string.recharge))
                    chargeEnterRoom.setConfirmListener(object : ChargeEnterRoom.ConfirmListener{
                        override fun onConfirm() {
                            UserRouter.openRecharge(context)
                            chargeEnterRoom.dismiss()
                        }
                    })
                }
                else -> ToastUtils.showToast(state.errorMessage)
            }
        })
    }

    /**
     * Stops both timers and removes the IM listener when the view goes away. imMessageCore is
     * lateinit and assigned only in onViewCreated, so this relies on that method having run.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ongoingPollDisposable?.let { if (!it.isDisposed) it.dispose() }
        refreshTimer?.let { if (!it.isDisposed) it.dispose() }
        imMessageCore.removeIMMsgListener(imMsgListener)
    }

    /**
     * Message core taken from CoreManager and cast to its implementation so imMsgListener can be
     * registered on it.
     */
    lateinit var imMessageCore: IMMessageCoreImpl
    /**
     * pkVM must already exist from initData, and the binding is cast before any observer touches
     * pkBinding. Loading starts before the observers are attached, which works because LiveData
     * delivers the latest value to a new observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pkBinding = binding as PkMainBinding
        pkVM.loadPkLists()
        startRefreshTimer()
        showLoading()
        observeViewModels()
        imMessageCore = CoreManager.getCore(IIMMessageCore::class.java) as IMMessageCoreImpl
        imMessageCore.addIMMsgListener(imMsgListener)
        // The title animation asset depends on the app language, with a separate file for Arabic.
        if (LanguageUtils.getLanguage() == "ar") {
            pkVM.pkTitle.value="gift_pk_hall_result_bg_ar.svga"
        } else {
            pkVM.pkTitle.value="gift_pk_hall_result_bg.svga"
        }
        // The title text shows only while the user is in a room.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            pkBinding?.textTitle?.visibility = View.VISIBLE
        }else{
            pkBinding?.textTitle?.visibility = View.GONE
        }
    }

    /**
     * Builds both adapters and passes them, with pkVM and a ClickProxy, to the data-binding
     * layout. If there is no context yet, the adapters stay null and the binding receives null.
     */
    override fun getLayoutConfig(): BindingConfig {
        //等待接视PK
        waitAdapter = context?.let { PkWaitAdapter(it) }
        waitAdapter?.setOnItemChildClickListener(object :
            BaseBindingAdapter.OnItemChildClickListener<RoomPkInfoBean> {
            override fun onItemChildClick(
                item: RoomPkInfoBean,
                position: Int,
                clickView: View,
                childPosition: Int
            ) {
                // Recorded before any dialog opens so the send or update result observer can find
                // the row later.
                clickedWaitPosition = position
                // The creator is offered a cancel. Others accept directly when the owner is on
                // mic; otherwise they go through handlePkItemClick, which may put them on a mic or
                // send them to a room.
                if ((CoreManager.getCore(IAuthCore::class.java) as IAuthCore).getCurrentUid() == item.creatorUid) {
                    //取消PK
                    dialogManager.showOkCancelDialog(getString(R.string.cancel_pk_tips), true, 1,
                        object : ConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                pkVM.updatePk(item)
                                dialogManager.dismissDialog()
                            }
                        })

                } else {
                    //接视/加入房间
                    if (AvRoomDataManager.get().isOwnerOnMic) {
                        //接视
                        dialogManager.showOkCancelDialog(getString(R.string.accept_pk_tips), true, 1,
                            object : ConfirmDialog.ConfirmListener {
                                override fun onConfirm() {
                                    pkVM.sendPkInvite(item)
                                    dialogManager.dismissDialog()
                                }
                            })

                    } else {
                        //进入房间
                        handlePkItemClick(1, item)
                    }
                }
            }
        })

        //进行中的PK
        var ongoingAdapter = context?.let { PkOngoingAdapter(it) }
        ongoingAdapter?.setOnItemChildClickListener(object :
            BaseBindingAdapter.OnItemChildClickListener<RoomPkInfoBean> {
            override fun onItemChildClick(
                item: RoomPkInfoBean,
                position: Int,
                clickView: View,
                childPosition: Int
            ) {
                // childPosition comes from PkOngoingAdapter.bindItem: 0 for the left avatar, 1 for
                // the right avatar and 2 for the early-end text, which that adapter shows only to
                // the creator.
                clickedOngoingPosition = position
                //进入房间
                if (childPosition == 0) {
                    // An avatar click fetches that side's room uid. The pkUidResult observer then
                    // opens that room or returns to it.
                    pkVM.fetchPkUid(item.creatorUid.toString())
                } else if (childPosition == 1) {
                    pkVM.fetchPkUid(item.receiverUid.toString())
                } else if (childPosition == 2) {
                    dialogManager.showOkCancelDialog(
                        XChatApplication.getAppContext()
                            .getString(R.string.advance_close_pk_tips),
                        true, 1, object : ConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                pkVM.respondPk(item!!)
                                dialogManager.dismissDialog()
                            }
                        })

                }
            }
        })
        // The BR keys must match the variable names declared in fragment_pk_main, including the
        // ongoingAdpater spelling.
        return BindingConfig(R.layout.fragment_pk_main, pkVM)
            .addBindingParam(com.pelridor.erban.BR.waitAdapter, waitAdapter)
            .addBindingParam(com.pelridor.erban.BR.ongoingAdpater, ongoingAdapter)
            .addBindingParam(com.pelridor.erban.BR.click, ClickProxy())
    }

    /**
     * 选择时长后发起PK
     */
    override fun onTimeConfirmed(time: Int) {
        // Dialog callback that sends the chosen duration as a string. The pkDurationRequest
        // observer handles the reply.
        pkVM.startPkDuration(time.toString())
    }

    /**
     * type 0 starts a new PK through the duration dialog; type 1 accepts item. Outside a room the
     * user is only offered the creator's room. Inside one, applyMicrophone 0 first requires taking
     * a free mic, and other values go straight to the action.
     */
    private fun handlePkItemClick(type: Int, item: RoomPkInfoBean?) {
        when (AvRoomDataManager.get().mCurrentRoomInfo) {
            //未开播
            null -> dialogManager.showOkCancelDialog(getString(R.string.join_room_tips), true, 1,
                object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        if (item != null) {
                            RoomRouter.openRoom(context!!, item.creatorRoomUid.toLong(), item.creatorAvatar)
                        }
                    }
                })

            else -> {
                //直播房间内，若未抱麦，直接抱麦；发起PK，需要弹出输入框，所以放在onSuccess里面
                if (AvRoomDataManager.get().mCurrentRoomInfo.applyMicrophone == 0) {
                        dialogManager.showOkCancelDialog(getString(R.string.pk_on_mic), true, 1,
                            object : ConfirmDialog.ConfirmListener {
                                override fun onConfirm() {
                                    // Int.MIN_VALUE means no free mic, which is reported in a long
                                    // toast.
                                    val micPosition = AvRoomDataManager.get().findFreeMicPosition()
                                    if (micPosition == Int.MIN_VALUE) {
                                        //麦序已满
                                        ToastUtils.showToastLong(getString(R.string.pk_not_mic))
                                    }
                                    else{
                                        AvRoomDataManager.get().mCurrentRoomInfo?.let {
                                            // The current uid is passed both as a string and as a
                                            // number. The PK action continues only in onSuccess,
                                            // once the mic-up has gone through.
                                            SocketActionManager.get().upMic(micPosition, CoreManager.getCore(IAuthCore::class.java).let { return@let (it as IAuthCore).getCurrentUid().toString() }, it.roomId.toString(), (CoreManager.getCore(IAuthCore::class.java) as IAuthCore).getCurrentUid(),true, object : ResultCallback<String> {
                                                override fun onSuccess(response: String?) {
                                                    if (type == 0) {
                                                        showPkDialog()
                                                    } else if (type == 1) {
                                                        dialogManager.showOkCancelDialog(getString(R.string.accept_pk_tips), true, 1, object : ConfirmDialog.ConfirmListener {
                                                            override fun onConfirm() {
                                                                pkVM.sendPkInvite(item!!)
                                                                dialogManager.dismissDialog()
                                                            }
                                                        })
                                                    }

                                                }

                                                override fun onFail(code: Int, error: String) {
                                                    ToastUtils.showToast(error)
                                                }
                                            })
                                            // Runs as soon as the mic-up request is sent, not
                                            // after its callback, so the prompt closes while the
                                            // request is still pending.
                                            dialogManager.dismissDialog()
                                        }
                                    }
                                }

                                override fun onCancel() {
                                    super.onCancel()
                                }
                            })
                }else{
                    // Same continuation as the onSuccess branch, used when no mic step is needed.
                    if (type == 0) {
                        showPkDialog()
                    } else if (type == 1) {
                        dialogManager.showOkCancelDialog(getString(R.string.accept_pk_tips), true, 1, object : ConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                pkVM.sendPkInvite(item!!)
                                dialogManager.dismissDialog()
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * 根据IM推送的PK状态更新排队中/进行中列表
     */
    fun handlePkInfoUpdate(bean: RoomPkInfoBean) {
        // Status 0 puts a new invitation at the top of the waiting list, and 1 moves a PK to
        // running. Statuses 3, 4 and 5 remove it from waiting, and 4 and 5 also show the creator a
        // toast.
        when (bean.pkStatus) {
            0 -> {
                val waitList = pkVM.pkInvitedList.value
                // Saves the visible count so the paging observer keeps showing that many rows.
                // Example: with 10 of 12 shown, a push makes 13 and the observer shows the first
                // 10, with the new one on top.
                showWaitSize = waitList?.size ?: 0
                CallSiteLogger.debug(TAG, "ClickProxy:showWaitSize==" + showWaitSize + " ")
                val allWaitList = pkVM.pkRecommendList.value ?: ArrayList()
                allWaitList.add(0, bean)
                pkVM.pkRecommendList.setValue(allWaitList)
            }
            1 -> {
                // Pushed running PKs wait in pkHistoryList until the one-second poll merges them.
                // Duplicates are matched by creatorUid and pkRecordId against this staged list
                // only.
                val addOnGoList = pkVM.pkHistoryList.value ?: ArrayList()
                var foundEd = false
                for (mBean in addOnGoList) {
                    if (bean.creatorUid == mBean.creatorUid && bean.pkRecordId == mBean.pkRecordId) {
                        foundEd = true
                        break
                    }
                }
                if (!foundEd) {
                    addOnGoList.add(0, bean)
                    // If running rows exist, the bean is staged for the poll. If there are none,
                    // it replaces the running list directly, which fires that observer and
                    // restarts polling.
                    if (pkVM.pkOngoingList.value != null && pkVM.pkOngoingList.value!!.size != 0) {
                        pkVM.pkHistoryList.setValue(addOnGoList)
                    } else {
                        //进行中列表为空，则直接替换
                        pkVM.pkOngoingList.value = addOnGoList
                    }
                    //取消排队中的数据
                    removePkFromWaitList(bean)

                    // Only the creator is told the invitation was accepted, with the receiver's
                    // nickname in front of the message.
                    if (bean.creatorUid == (CoreManager.getCore(IAuthCore::class.java) as IAuthCore).getCurrentUid()) {
                        //提示，xxx已接受您的pk邀请
                        ToastUtils.showToast(bean.receiverNick + getString(R.string.toast_accept_pk))
                    }
                }

            }
            5 -> {
                removePkFromWaitList(bean)
                //提示：取消PK成功
                if ((CoreManager.getCore(IAuthCore::class.java) as IAuthCore).getCurrentUid() == bean.creatorUid) {
                    ToastUtils.showToast(getString(R.string.cance_pk_success))
                }
            }
            4 -> {
                removePkFromWaitList(bean)
                //提示：pk提前结束成功
                if ((CoreManager.getCore(IAuthCore::class.java) as IAuthCore).getCurrentUid() == bean.creatorUid) {
                    ToastUtils.showToast(getString(R.string.advance_close_pk_successe))
                }
            }
            3 -> {
                removePkFromWaitList(bean)
            }
        }
    }

    /**
     * Saves the visible count as status 0 does, then removes the first waiting entry with the same
     * creatorUid and pkRecordId. The list is posted again even when nothing matched; LiveData
     * notifies for the same list object, so the paging observer runs again.
     */
    private fun removePkFromWaitList(pkInfoBean: RoomPkInfoBean) {
        val waitList = pkVM.pkInvitedList.value
        showWaitSize = waitList?.size ?: 0
        CallSiteLogger.debug(TAG, "ClickProxy:showWaitSize==" + showWaitSize + " ")
        val allWaitList = pkVM.pkRecommendList.value
        // Resets the status on the passed bean itself. In the status-1 path that same object was
        // just added to the running data, so it carries 0 there too.
        pkInfoBean.pkStatus = 0
        val position = allWaitList?.indexOfFirst { roomPkInfoBean ->
            pkInfoBean.creatorUid == roomPkInfoBean.creatorUid && pkInfoBean.pkRecordId == roomPkInfoBean.pkRecordId
        } ?: -1
        if (position != -1) {
            allWaitList?.removeAt(position)
        }
        pkVM.pkRecommendList.setValue(allWaitList)
    }

    /**
     * Bound to the layout as the click variable, where its methods can be called from views.
     */
    inner class ClickProxy {
        fun finishPkActivity() {
            (activity as RoomPKActivity).finish()
        }

        fun openPkRule() {
            CommonWebViewActivity.start(context, H5UrlConfig.getPkUrl())
        }

        /**
         * Shows five more waiting rows per call. Example: with 12 in all and 5 shown, a call shows
         * 10; the next call sees 2 left, shows all 12 and clears isPkLoading.
         */
        fun loadMoreWaitList() {
            val allWaitingList = pkVM.pkRecommendList.value ?: return
            val size = pkVM.pkInvitedList.value?.size ?: 0
            if (allWaitingList.size - size > 5) {
                pkVM.pkInvitedList.setValue(ArrayList(allWaitingList.subList(0, size + 5)))
            } else {
                pkVM.pkInvitedList.setValue(allWaitingList)
                pkVM.isPkLoading.setValue(false)
            }
        }

        /**
         * An owner already on mic goes straight to the duration dialog. Anyone else goes through
         * handlePkItemClick, which may take a mic or open a room first.
         */
        fun onStartPkClick() {
            if (AvRoomDataManager.get().isOwnerOnMic) {
                showPkDialog()
            } else {
                handlePkItemClick(0, null)
            }
        }
    }

    val TAG = "PkMainFragment"
    /**
     * Only batches with status 0 are read. The loop stops at the first message older than 60 000
     * ms, so later entries in that batch are not read.
     */
    private val imMsgListener: IMMsgListener = object : IMMsgListener {
        override fun onMsg(status: Int, imMessages: MutableList<IMMessage>) {
            if (status == 0) {
                val currentTime = Date().time
                CallSiteLogger.debug(TAG, ": ImMessageListener=")
                for (msg in imMessages) {
                    if (currentTime - msg.time > 60 * 1000) {
                        break
                    }
                    if (msg.msgType == MsgTypeEnum.custom && msg.attachment is CustomAttachment) {
                        val customAttachment = msg.attachment as CustomAttachment
                        // Custom attachments with type 653 are handled as PK info, and the cast to
                        // PkInfoAttachment expects every such attachment to be that class.
                        if (customAttachment.second == 653) {
                            CallSiteLogger.debug(TAG, ": CUSTOM_MSG_PK_MALL_INFO")
                            val pkAttachment = msg.attachment as PkInfoAttachment
                            // Builds a RoomPkInfoBean from the push, with literal zeros for the
                            // fields the push does not carry, then passes it to
                            // handlePkInfoUpdate.
                            val bean = RoomPkInfoBean(
                                pkAttachment.createTimeMill,
                                pkAttachment.creatorAvatar,
                                pkAttachment.creatorErBanNo,
                                pkAttachment.creatorNick,
                                pkAttachment.creatorRoomUid,
                                pkAttachment.creatorUid,
                                0,
                                pkAttachment.pkRecordId,
                                pkAttachment.pkStatus,
                                pkAttachment.receiverAvatar,
                                pkAttachment.receiverErBanNo,
                                pkAttachment.receiverNick,
                                pkAttachment.receiverRoomUid,
                                pkAttachment.receiverUid,
                                0f,
                                0f,
                                0L,
                                pkAttachment.endTime
                            )
                            handlePkInfoUpdate(bean)
                        }
                    }
                }
            }
        }
    }

    /**
     * Rows for running PKs: two avatars, the remaining time, the creator's early-end text and a
     * seek bar for the score share.
     */
    class PkOngoingAdapter(context: Context) :
        SingleLayoutBindingAdapter<RoomPkInfoBean, AdapterRoomPkOngoItemBinding>(
            context,
            R.layout.adapter_room_pk_ongo_item,
            object : DiffUtil.ItemCallback<RoomPkInfoBean>() {
                override fun areContentsTheSame(
                    oldItem: RoomPkInfoBean,
                    newItem: RoomPkInfoBean
                ): Boolean {
                    return true
                }

                /**
                 * Because no two items are reported as the same, DiffUtil treats every submitted
                 * item as new and does not match rows across list updates.
                 */
                override fun areItemsTheSame(
                    oldItem: RoomPkInfoBean,
                    newItem: RoomPkInfoBean
                ): Boolean {
                    return false
                }
            }) {
        override fun bindItem(binding: AdapterRoomPkOngoItemBinding, item: RoomPkInfoBean, holder: RecyclerView.ViewHolder) {
            binding.setPkInfo(item)
            // Remaining time is computed when the row is bound. Example: an endTime 90 000 ms
            // after now passes 90 000 to formatDuration.
            val leftTime = item.endTime - System.currentTimeMillis()
            val leftTimeString = TimeFormatUtil.formatDuration(leftTime)
            binding.textRightName.text = leftTimeString
            binding.avatarLeft.setOnClickListener {
                // bindingAdapterPosition is read at click time. For a row being removed it is
                // RecyclerView.NO_POSITION, -1, which the result observers treat as no click.
                childClickListener?.onItemChildClick(item, holder.bindingAdapterPosition, it, 0)
            }
            binding.avatarRight.setOnClickListener {
                childClickListener?.onItemChildClick(item, holder.bindingAdapterPosition, it, 1)
            }
            if ((CoreManager.getCore(IAuthCore::class.java) as IAuthCore).getCurrentUid() == item.creatorUid) {
                binding.textScoreLeft.visibility = View.VISIBLE
            } else {
                binding.textScoreLeft.visibility = View.GONE
            }
            binding.textScoreLeft.setOnClickListener {
                childClickListener?.onItemChildClick(item, holder.bindingAdapterPosition, it, 2)
            }
            //进度展示
            var progress =
                if (item.creatorScore.toInt() == 0 && item.receiverScore.toInt() == 0) 50 else (item.creatorScore / (item.receiverScore + item.creatorScore) * 100).toInt()
            // Creator's share of the total score as a percent, or 50 when both scores truncate to
            // zero. Example: creator 30 and receiver 10 give 30 / 40 * 100 = 75.
            binding.seekBar.progress = progress
        }
    }

    /**
     * Rows for waiting invitations. The button is styled as cancel for the creator and as accept
     * for everyone else.
     */
    class PkWaitAdapter(private val context: Context) :
        SingleLayoutBindingAdapter<RoomPkInfoBean, AdapterRoomPkWaitItemBinding>(
            context,
            R.layout.adapter_room_pk_wait_item,
            object : DiffUtil.ItemCallback<RoomPkInfoBean>() {
                override fun areContentsTheSame(
                    oldItem: RoomPkInfoBean,
                    newItem: RoomPkInfoBean
                ): Boolean {
                    return true
                }

                override fun areItemsTheSame(
                    oldItem: RoomPkInfoBean,
                    newItem: RoomPkInfoBean
                ): Boolean {
                    // Rows are matched by creatorUid alone. Since areContentsTheSame reports no
                    // change, DiffUtil sends no change for a matched row.
                    return oldItem.creatorUid == newItem.creatorUid
                }
            }) {
        override fun bindItem(binding: AdapterRoomPkWaitItemBinding, item: RoomPkInfoBean, holder: RecyclerView.ViewHolder) {
            binding.setRoomPkInfo(item)
            if ((CoreManager.getCore(IAuthCore::class.java) as IAuthCore).getCurrentUid() == item.creatorUid) {
                binding.tvPkName.text = context.getString(R.string.cancel)
                binding.tvPkName.background = context.resources.getDrawable(R.mipmap.bg_pk_btn2)
                binding.tvPkName.setTextColor(context.resources.getColor(R.color.color_FF8F1F))
                binding.tvPkName.setOnClickListener {
                    // Both button branches report a child position, 2 for cancel and 1 for accept.
                    // The fragment's listener ignores this value and decides by creatorUid
                    // instead.
                    childClickListener?.onItemChildClick(item, holder.bindingAdapterPosition, it, 2)
                }
            } else {
                binding.tvPkName.text = context.getString(R.string.pk_main_accept)
                binding.tvPkName.background = context.resources.getDrawable(R.mipmap.bg_pk_btn1)
                binding.tvPkName.setTextColor(context.resources.getColor(R.color.color_333333))
                binding.tvPkName.setOnClickListener {
                    childClickListener?.onItemChildClick(item, holder.bindingAdapterPosition, it, 1)
                }
            }
        }
    }


}
