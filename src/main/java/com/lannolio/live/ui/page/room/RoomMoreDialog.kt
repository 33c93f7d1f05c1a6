/*
 * Shows a bottom-anchored menu of room actions and runs the action for whichever item is tapped.
 * onViewCreated reads the roomIfLock and pageType arguments and then calls syncRoomState, which
 * gathers the user's room standing, mic state, remote-mute state and password presence and hands
 * them to the view model cache's updateMenu. getBindingConfig binds RoomGameAdapter to the layout
 * and routes each tap to onItemClick, which switches on the item's srcId string. Depending on the
 * item, it opens an activity or dialog, sends a face through IFaceCore, calls the view model
 * state, or forwards the action to the host's OnGameActionListener.
 */
package com.lannolio.live.ui.page.room

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannolio.live.R
import com.lannolio.live.data.bean.room.RoomMoreItemBean
import com.lannolio.live.room.options.RoomRole
import com.lannolio.live.ui.base.BaseBindingAdapter
import com.lannolio.live.ui.base.BaseBindingDialogFragment
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter
import com.lannolio.live.ui.page.home.find.activity.MyReleaseActivityActivity
import com.lannolio.live.ui.page.room.pk.RoomPKActivity
import com.lannolio.live.ui.page.roomEdit.RoomEditActivity
import com.lannolio.live.viewmodel.StateViewModel
import com.pelridor.erban.BR
import com.vellador.xxm.room.avroom.widget.dialog.StartFingerGuessingGameDialog
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog
import com.vellador.xxm.ui.me.wallet.activity.ExchangeGoldActivity
import com.vellador.xxm.ui.widget.dialog.RedPacketRoomNewDialog
import com.pelridor.erban.binding.RoomMoreItemBinding
import com.pelridor.erban.libcommon.widget.PopupItem
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.vellador.xxm.utils.ToastUtils
import com.zalbevia.auth.IAuthCore
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.RtcEngineManager
import com.zalbevia.room.face.IFaceCore
import com.zalbevia.user.IUserCore

class RoomMoreDialog : BaseBindingDialogFragment() {
    /**
     * Obtained in initViews. Its state runs room actions and its cache builds the menu, and every
     * use goes through ?. so a null holder just skips the call.
     */
    private var dataHolder: StateViewModel? = null
    /**
     * Created in getBindingConfig and cleared in onDestroyView, so a later setSecContentAt call
     * through ?. does nothing.
     */
    private var adapter: RoomGameAdapter? = null

    /**
     * Set by the host through setListener. Without it, golden_machine, music, turntable and
     * gift_machine only dismiss the dialog.
     */
    private var listener: OnGameActionListener? = null
    /**
     * Nullable because arguments?.getInt gives null when there is no arguments bundle. Only the
     * value 1 blocks the red packet item.
     */
    private var roomIfLock: Int? = 0
    /**
     * Changed in syncRoomState only when the user is room owner or admin; for anyone else it keeps
     * this default.
     */
    private var roomRole = RoomRole.guest

    /**
     * Passed unchanged into updateMenu; it falls back to 0 when no arguments bundle is present.
     */
    private var pageType = 0
    /**
     * Lazy, so requireContext runs at first use while the fragment is attached. One ConfirmDialog
     * instance serves the lock popup, the password input and the unlock confirmation.
     */
    private val inputDialog by lazy { ConfirmDialog(requireContext()) }

    companion object Factory {
        /**
         * These keys must match the ones read back in onViewCreated.
         */
        fun newInstance(roomIfLock: Int, pageType: Int): RoomMoreDialog {
            val fragment = RoomMoreDialog()
            val args = Bundle()
            args.putInt("roomIfLock", roomIfLock)
            args.putInt("pageType", pageType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun loadData() {
        val window = dialog?.window

        val lp = window?.attributes
        window?.attributes = lp

        // A transparent window background lets only the layout's own shape show, stretched to full
        // width, sized to its content and pinned to the bottom.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun initViews() {
        dataHolder = getFragmentViewModel(StateViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate because DialogFragment reads its style when it builds the dialog,
        // which happens after this.
        setStyle(STYLE_NO_TITLE, R.style.Fragment_dialog_style)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.let {
            val window = it.window
            window?.let { w ->
                val p = w.attributes
                p?.let { attr ->
                    attr.dimAmount = 0f
                    attr.flags = attr.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                }
                window.attributes = p
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomIfLock = arguments?.getInt("roomIfLock")
        pageType = arguments?.getInt("pageType") ?: 0
        
        // Sync room state into the menu
        syncRoomState()
    }

    override fun getBindingConfig(): BindingConfig {
        // With no context the adapter stays null, and a null adapter is bound to the layout.
        adapter = context?.let {
            RoomGameAdapter(it)
        }
        adapter?.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<RoomMoreItemBean> {
            override fun onItemClick(item: RoomMoreItemBean, position: Int) {
                this@RoomMoreDialog.onItemClick(item, position)
            }
        })
        // 1 is the binding variable id of the adapter
        return BindingConfig(R.layout.fragment_room_game_dialog, dataHolder).addBindingParam(BR.adapter, adapter)
    }

    private fun onItemClick(bean: RoomMoreItemBean, position: Int) {
        // A null srcId, or an id that matches no branch, does nothing and leaves the dialog open.
        bean.srcId?.let {  srcId ->
            when (srcId) {
                "golden_machine" -> {
                    dismiss()
                    listener?.onAction("golden_machine")
                }
                "room_activity" -> {
                    MyReleaseActivityActivity.start(context)
                    dismiss()
                }
                "exception_reporting" -> {
                    dataHolder?.state?.reportRoomException()
                    dismiss()
                }
                "music" -> {
                    // listener will handle it
                    dismiss()
                    listener?.onAction("music")
                }
                "tree_number" -> {
                    CoreManager.getCore(IFaceCore::class.java).sendTreeNumberFace()
                    dismiss()
                }
                "dice" -> {
                    CoreManager.getCore(IFaceCore::class.java).sendDiceFace()
                    dismiss()
                }
                "pk" -> {
                    context?.let {
                        RoomPKActivity.start(it)
                    }
                    dismiss()
                }
                "turntable" -> {
                    // listener will handle it
                    listener?.onAction("turntable")
                    dismiss()
                }
                "gift_machine" -> {
                    // listener will handle it
                    dismiss()
                    listener?.onAction("gift_machine")
                }
                "mora" -> {
                    val fragment = StartFingerGuessingGameDialog()
                    // parentFragmentManager throws when the fragment is not attached, so the game
                    // dialog is shown only while it still is.
                    if (activity != null && isAdded) {
                        fragment.show(parentFragmentManager, "")
                    }
                    dismiss()
                }
                "redpack" -> {
                    // For a locked room the toast shows and the dialog stays open; any other
                    // value, including null, opens the red packet dialog.
                    if (roomIfLock != 1) {
                        RedPacketRoomNewDialog.newInstance("1").show(parentFragmentManager, "redPacketRoomDialog")
                        dismiss()
                    } else {
                        ToastUtils.showToast(context, getString(R.string.room_Lock))
                    }
                }
                "setting" -> {
                    val intent = Intent(context, RoomSettingActivity::class.java)
                    context?.startActivity(intent)
                    dismiss()
                }
                "room_switch" -> {
                    dataHolder?.state?.switchRoomType()
                    dismiss()
                }
                "locked" -> {
                    // The context is captured before dismiss, and the popup callbacks use ctx
                    // instead of requireContext, which would throw once this fragment is detached.
                    val ctx = requireContext()
                    dismiss()
                    // When the item shows its second content, a popup offers changing the password
                    // (prefilled with the current one) or unlocking. Otherwise the password input
                    // opens empty.
                    if (bean.isShowSecContent) {
                        val listPopupShow = listOf(
                            PopupItem(getString(R.string.change_room_pwd), object : PopupItem.BottomMenuItemClickListener {
                                override fun onClick() {
                                    val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
                                    inputDialog.showEditTextDialog(ctx.getString(R.string.set_room_pwd), roomInfo?.roomPwd,
                                        ctx.getString(R.string.ok),
                                        0,
                                        object : ConfirmDialog.InputListener {
                                            override fun onInput(input: String?) {
                                                // The room owner saves through saveRoomSettings and
                                                // an admin through updateRoomByAdmin, both with the
                                                // input in the fourth argument. Input from any other
                                                // user is dropped.
                                                if (AvRoomDataManager.get().isRoomOwner) {
                                                    dataHolder?.state?.saveRoomSettings(false, null, null, input, null)
                                                } else if (AvRoomDataManager.get().isRoomAdmin) {
                                                    dataHolder?.state?.updateRoomByAdmin(false, null, null, input)
                                                }
                                            }
                                        }
                                    )
                                }
                            }),
                            PopupItem(getString(R.string.room_item_unlock), object : PopupItem.BottomMenuItemClickListener {
                                override fun onClick() {
                                    inputDialog.showOkCancelDialog(ctx.getString(R.string.room_item_unlock_tips), true, 1,
                                        object : ConfirmDialog.ConfirmListener {
                                            override fun onConfirm() {
                                                if (AvRoomDataManager.get().isRoomOwner) {
                                                    // Unlocking sends an empty string in the same
                                                    // argument slot that change-password uses for the
                                                    // new password.
                                                    dataHolder?.state?.saveRoomSettings(false, null, null, "", null)
                                                } else if (AvRoomDataManager.get().isRoomAdmin) {
                                                    dataHolder?.state?.updateRoomByAdmin(false, null, null, "")
                                                }
                                            }
                                        }
                                    )
                                }
                            })
                        )
                        inputDialog.showCommonPopupDialog(listPopupShow, getString(R.string.charge_cancel), false)
                    } else {
                        inputDialog.showEditTextDialog(getString(R.string.set_room_pwd), null,
                            getString(R.string.ok),
                            0,
                            object : ConfirmDialog.InputListener {
                                override fun onInput(input: String?) {
                                    if (AvRoomDataManager.get().isRoomOwner) {
                                        dataHolder?.state?.saveRoomSettings(false, null, null, input, null)
                                    } else if (AvRoomDataManager.get().isRoomAdmin) {
                                        dataHolder?.state?.updateRoomByAdmin(false, null, null, input)
                                    }
                                }
                            }
                        )
                    }
                }
                "open_voice" -> {
                    // Mute is toggled, then the item flips to its other label and icon in place.
                    // The dialog stays open, so the new state is visible right away.
                    RtcEngineManager.get().setRemoteMute(!RtcEngineManager.get().isRemoteMute)
                    adapter?.setSecContentAt(position, !bean.isShowSecContent)
                }
                "exchange" -> {
                    ExchangeGoldActivity.launch(activity)
                    dismiss()
                }
                "edit" -> {
                    // The editor opens only if the current user's info is available; otherwise
                    // nothing happens and the dialog stays open.
                    val userInfo = CoreManager.getCore(IUserCore::class.java).getUserInfoByUid(CoreManager.getCore(IAuthCore::class.java).currentUid)
                    if (userInfo != null) {
                        val intent = Intent(context, RoomEditActivity::class.java)
                        intent.putExtra("usertype", userInfo.defUser)
                        context?.startActivity(intent)
                        dismiss()
                    }
                }
            }
        }
    }

    fun setListener(listener: OnGameActionListener) {
        this.listener = listener
    }

    interface OnGameActionListener {
        fun onAction(action: String)
    }

    /**
     * Builds the menu only when current room info exists; otherwise the cache is not updated at
     * all.
     */
    fun syncRoomState() {
        val authCore = CoreManager.getCore(IAuthCore::class.java)
        val uid = authCore.getCurrentUid().toString()
        if (AvRoomDataManager.get().isRoomOwner(uid)) {
            roomRole = RoomRole.normal
        } else if (AvRoomDataManager.get().isRoomAdmin(uid)) {
            roomRole = RoomRole.owner
        }
        // Mic state is reported only together with roomRole != -1.
        val isOn = AvRoomDataManager.get().isOnMic(uid)
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        roomInfo?.let {
            dataHolder?.cache?.updateMenu(
                roomRole,
                pageType,
                !RtcEngineManager.get().isRemoteMute,
                !TextUtils.isEmpty(it.roomPwd),
                roomRole != -1 && isOn,
                it.giftDrawEnable == 1
            )
        }
    }

    /**
     * The constructor's Context is kept as appContext and used to look up item icons by name at
     * bind time.
     */
    class RoomGameAdapter(private val appContext: Context) : SingleLayoutBindingAdapter<RoomMoreItemBean, RoomMoreItemBinding>(
        appContext, R.layout.adapter_room_game_item,
        object : DiffUtil.ItemCallback<RoomMoreItemBean>() {
            override fun areItemsTheSame(oldItem: RoomMoreItemBean, newItem: RoomMoreItemBean): Boolean {
                // The second-content flag is part of item identity, so DiffUtil treats a toggled
                // item as a different item when a new list is submitted.
                return oldItem.title == newItem.title && oldItem.isShowSecContent == newItem.isShowSecContent
            }

            override fun areContentsTheSame(oldItem: RoomMoreItemBean, newItem: RoomMoreItemBean): Boolean {
                return newItem == oldItem
            }
        }
    ) {

        // The second content uses secSrcId and secTitle; otherwise srcId and title are used. For
        // example, srcId "dice" looks up mipmap ic_room_item_new_dice. getIdentifier returns 0
        // when no such resource exists, and then the image already in the view is kept.
        override fun bindItem(binding: RoomMoreItemBinding, item: RoomMoreItemBean, holder: RecyclerView.ViewHolder) {
            binding.setItem(item)
            if (item.isShowSecContent) {
                val resNew: Int = appContext.resources.getIdentifier("ic_room_item_new_" + item.secSrcId, "mipmap", appContext.packageName)
                if (resNew != 0) {
                    binding.ivIcon.setImageResource(resNew)
                }
                binding.tvTitle.text = item.secTitle
            } else {
                val res: Int = appContext.resources.getIdentifier("ic_room_item_new_" + item.srcId, "mipmap", appContext.packageName)
                if (res != 0) {
                    binding.ivIcon.setImageResource(res)
                }
                binding.tvTitle.text = item.title
            }
        }

        // Mutates the item already in currentList and redraws that row instead of submitting a new
        // list. An index at or past the end of the list is ignored.
        fun setSecContentAt(i: Int, isShow: Boolean) {
            if (i >= currentList.size) {
                return
            }
            val item = currentList[i]
            item.isShowSecContent = isShow
            notifyItemChanged(i)
        }
    }
}
