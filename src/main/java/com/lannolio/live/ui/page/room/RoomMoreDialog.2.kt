package com.lannolio.live.ui.page.room

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannolio.live.R
import com.lannolio.live.data.bean.room.RoomMoreItemBean
import com.lannolio.live.viewmodel.StateViewModel
import com.lannolio.live.room.options.RoomRole
import com.lannolio.live.ui.base.BaseBindingAdapter
import com.lannolio.live.ui.base.BaseBindingDialogFragment
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter
import com.lannolio.live.ui.page.home.allevent.MyActivityActivity
import com.lannolio.live.ui.page.room.pk.RoomPKActivity
import com.lannolio.live.ui.page.roomEdit.RoomEditActivity
import com.vellador.xxm.room.avroom.widget.dialog.StartFingerGuessingGameDialog
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog
import com.vellador.xxm.ui.me.wallet.activity.ExchangeGoldActivity
import com.vellador.xxm.ui.widget.dialog.RedPacketRoomNewDialog
import com.hncxco.library_ui.widget.dialog.DialogFragmentBase
import com.pelridor.erban.databinding.RoomMoreItemBinding
import com.pelridor.erban.libcommon.widget.PopupItem
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.ToastUtils
import com.zalbevia.auth.IAuthCore
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.RtcEngineManager
import com.zalbevia.room.face.IFaceCore
import com.zalbevia.user.IUserCore

/**
 * Bottom menu of room actions. Some actions run here, and others are passed to the listener by
 * srcId. The item list comes from the view model cache and is rebuilt by refreshMoreItems().
 */
class RoomMoreDialog : BaseBindingDialogFragment() {

    interface RoomMoreActionListener {
        /**
         * In the shown code srcId is one of "gift_machine", "music", "golden_machine" or
         * "turntable".
         */
        fun onActionSelected(srcId: String)
    }

    companion object {
        /**
         * ✅ 新建 RoomMoreDialog 实例，用于显示房间更多功能列表。
         * roomIfLock 为房间加锁状态，pageType 为页面类型。
         */
        fun newInstance(roomIfLock: Int,pageType: Int) :RoomMoreDialog {
            val fragment = RoomMoreDialog()
            val bundle = Bundle()
            // These keys are read back in onViewCreated, where a missing value falls back to 0.
            bundle.putInt("roomIfLock",roomIfLock)
            bundle.putInt("pageType",pageType)
            fragment.arguments = bundle
            return fragment
        }
    }

    // 当前房间锁定状态（1=已锁定）
    private var roomIfLock :Int? = 0
    // 房间视图模型
    private var roomViewModel:StateViewModel? = null
    // 更多按钮列表适配器
    private var adapter:RoomMoreAdapter? = null
    // 页面类型
    private var pageType:Int = 0
    // 当前用户在房间内的角色类型
    private var roleType:Int = RoomRole.instance.guest
    // 更多动作监听器，用于通知外部点击项
    private var listener: RoomMoreActionListener? = null

    override fun loadData() {
        // ✅ 设置弹窗布局参数，使其在屏幕底部弹出并自适应高度。
        val window = dialog?.window
        val params = window?.attributes

        window?.setAttributes(params)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)

    }

    override fun initViews() {
        // ✅ 初始化房间 ViewModel，以便后续获取房间状态。
        roomViewModel = getFragmentViewModel(StateViewModel::class.java)

    }

    /**
     * ✅ 刷新房间更多功能项列表。
     * 根据当前用户的角色、上麦状态和房间设置重新构建按钮集合。
     */
    fun refreshMoreItems(){
        val myid = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()

        // The owner check runs first, so a user who is both owner and admin gets the owner branch.
        // If neither matches, roleType keeps its previous value, which is guest on the first call.
        if (AvRoomDataManager.get().isRoomOwner(myid)) {
            roleType = RoomRole.instance.normal
        } else if (AvRoomDataManager.get().isRoomAdmin(myid)) {
            roleType = RoomRole.instance.owner
        }
        // Only counts toward the on-mic flag while roleType is not -1.
        var isOnMic = AvRoomDataManager.get().isOnMic(myid)

        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        // Without current room info the menu is not rebuilt and keeps its previous items.
        if(roomInfo != null) {
            // Flags passed: remote audio not muted, password non-empty, on mic with a known role,
            // and gift draw enabled only when getGiftDrawEnable() is 1.
            roomViewModel?.cache?.updateMenu(
                roleType,
                pageType,
                !RtcEngineManager.get().isRemoteMute(),
                !TextUtils.isEmpty(roomInfo.roomPwd),
                roleType != -1 && isOnMic,
                roomInfo.getGiftDrawEnable() == 1
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle has to run before the dialog is created, so it belongs in onCreate.
        super.onCreate(savedInstanceState)
        // ✅ 使用 Fragment Dialog 主题。
        setStyle(STYLE_NO_TITLE, R.style.Fragment_dialog_style)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is tied to the view and is created again in getBindingConfig.
        adapter = null

    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        val params = window?.attributes

        // FLAG_DIM_BEHIND stays set, but a dim amount of 0 means no visible darkening.
        params?.dimAmount = 0f
        if (params != null) {
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }
        window?.setAttributes(params)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ✅ 读取房间是否加锁，并记录当前 pageType，用于判断更多项展示。
        roomIfLock = arguments?.getInt("roomIfLock",0)
        // pageType must be read before refreshMoreItems(), which passes it to updateMenu.
        pageType = arguments?.getInt("pageType",0) ?: 0

        refreshMoreItems()
    }

    override fun getBindingConfig(): BindingConfig {
        // Without a context the adapter is null, and null is bound as param 1.
        adapter = context?.let { RoomMoreAdapter(it) }
        // 每一项点击事件
        adapter?.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<RoomMoreItemBean> {
            override fun onItemClick(item: RoomMoreItemBean, position: Int) {
                this@RoomMoreDialog.onItemClick(item,position)
            }

        })
        return BindingConfig(R.layout.fragment_room_more,roomViewModel).addBindingParam(1,adapter)
    }

    private fun onItemClick(item: RoomMoreItemBean, position: Int){
        // ✅ 处理 RecyclerView 内菜单项的点击行为。
        val reqSrcId = item.srcId
        // Items without a srcId are ignored, and an unknown srcId matches no branch.
        if (reqSrcId == null){
            return
        }
        when(reqSrcId){
            // ===== 房间信息和基础操作 =====
            "edit"->{
                val user = CoreManager.getCore(IUserCore::class.java).getUserInfoByUid(CoreManager.getCore(IAuthCore::class.java).currentUid)
                if(user != null){
                    var intent = Intent(context, RoomEditActivity::class.java)
                    intent.putExtra("usertype", user.defUser)
                    context?.startActivity(intent)
                    dismiss()
                }
            }
            "setting"->{
                //打开设置页
                context?.startActivity(Intent(context, RoomSettingActivity::class.java))
                dismiss()
            }
            "open_voice"->{
                //切换房间声音
                RtcEngineManager.get().isRemoteMute = !RtcEngineManager.get().isRemoteMute
                adapter?.updateItemSecContent(position, !item.isShowSecContent)
            }
            "room_switch"->{
                // 切换房间类型
                roomViewModel?.state?.switchRoomType()
                dismiss()
            }
            "gift_machine"->{
                dismiss()
                listener?.onActionSelected("gift_machine")
            }
            "music"->{
                //音乐
                dismiss()
                listener?.onActionSelected("music")
            }
            "golden_machine"->{
                dismiss()
                listener?.onActionSelected("golden_machine")
            }
            "turntable"->{
                // Unlike the other forwarded actions, this one notifies the listener before
                // dismissing. With no listener, nothing but the dismiss happens.
                listener?.onActionSelected("turntable")
                dismiss()
            }
            "room_activity"->{
                startActivity(Intent(context,
                    MyActivityActivity::class.java))
                dismiss()

            }
            "exchange"->{
                ExchangeGoldActivity.launch(activity)
                dismiss()
            }
            // ===== 房间密码与举报 =====
            "locked"->{
                //加锁
                dismiss()
                // When the item shows its secondary content, a change/unlock menu is offered.
                // Otherwise a new password is asked for directly.
                if(item.isShowSecContent){
                    var items = arrayListOf<PopupItem>(
                        PopupItem(
                            getString(R.string.change_room_pwd),
                            object : PopupItem.BottomMenuItemClickListener {
                                override fun onClick() {
                                    var rooPWD = AvRoomDataManager.get().mCurrentRoomInfo?.roomPwd
                                    // The input is prefilled with the current password, which may
                                    // be null.
                                    getDialogHelper().showInputDialog(getString(R.string.set_room_pwd),rooPWD,getString(R.string.ok),0 ,object:ConfirmDialog.InputConfirmListener{
                                        override fun onConfirm(value:String?) {
                                            val manager = AvRoomDataManager.get()
                                            // The owner saves through saveRoomSettings and an
                                            // admin through updateRoomByAdmin. Any other user
                                            // saves nothing.
                                            if (manager.isRoomOwner()) {
                                                roomViewModel?.state?.saveRoomSettings(
                                                    false,
                                                    null,
                                                    null,
                                                    value,
                                                    null
                                                )
                                            } else {
                                                val manager = AvRoomDataManager.get()
                                                if (manager.isRoomAdmin()) {
                                                    roomViewModel?.state?.updateRoomByAdmin(
                                                        false,
                                                        null,
                                                        null,
                                                        value
                                                    )
                                                }
                                            }
                                        }
                                    })
                                }
                            }),
                        PopupItem(
                            getString(R.string.room_item_unlock), object : PopupItem.BottomMenuItemClickListener {
                                override fun onClick() {
                                    // Unlock sends an empty password through the same owner/admin
                                    // paths used for changing it.
                                    getDialogHelper().showOkDialog(getString(R.string.room_item_unlock_tips),true,1
                                        ,object : ConfirmDialog.OkClickListener{
                                            override fun onOk() {
                                                val manager = AvRoomDataManager.get()
                                                if (manager.isRoomOwner()) {
                                                    roomViewModel?.state?.saveRoomSettings(
                                                        false,
                                                        null,
                                                        null,
                                                        "",
                                                        null
                                                    )
                                                } else {
                                                    val manager = AvRoomDataManager.get()
                                                    if (manager.isRoomAdmin()) {
                                                        roomViewModel?.state?.updateRoomByAdmin(
                                                            false,
                                                            null,
                                                            null,
                                                            ""
                                                        )
                                                    }
                                                }
                                            }

                                        })
                                }
                            })
                    )
                    getDialogHelper().showBottomMenu(items, getString(R.string.charge_cancel), false)
                }
                else{
                    getDialogHelper().showInputDialog(getString(R.string.set_room_pwd), null, getString(R.string.ok), 0 ,object: ConfirmDialog.InputConfirmListener {
                        override fun onConfirm(value:String?) {
                            val manager = AvRoomDataManager.get()
                            if (manager.isRoomOwner) {
                                roomViewModel?.state?.saveRoomSettings(false, null, null, value, null)
                            } else {
                                val manager = AvRoomDataManager.get()
                                if (manager.isRoomAdmin) {
                                    roomViewModel?.state?.updateRoomByAdmin(false, null, null, value)
                                }
                            }
                        }
                    })
                }

            }
            "exception_reporting"->{
                roomViewModel?.state?.reportRoomException()
                dismiss()
            }
            // ===== 娱乐和互动 =====
            "dice"->{
                CoreManager.getCore(IFaceCore::class.java).sendDiceFace()
                dismiss()
            }
            "mora"->{
                val startFingerGuessingGameDialog: DialogFragmentBase = StartFingerGuessingGameDialog()
                // The game dialog is shown only while attached, but this dialog is dismissed
                // either way.
                if (activity != null && isAdded) {
                    startFingerGuessingGameDialog.show(parentFragmentManager, "")
                }
                dismiss()
            }
            "tree_number"->{
                CoreManager.getCore(IFaceCore::class.java).sendTreeNumberFace()
                dismiss()
            }
            "pk"->{
                context?.let { RoomPKActivity.start(it) }
                dismiss()
            }
            "redpack"->{
                // A missing lock value counts as 0. Only 1 blocks the red packet, shows a toast
                // and keeps this dialog open.
                var lock :Int = roomIfLock?:0
                if (lock != 1) {
                    RedPacketRoomNewDialog.newInstance("1").show(parentFragmentManager,"redPacketRoomDialog")
                    dismiss()
                } else {
                    ToastUtils.showToast(context, getString(R.string.room_Lock))
                }
            }
        }
    }

    fun setListener(listener: RoomMoreActionListener?) {
        this.listener = listener
    }

    /**
     * ✅ 房间更多按钮适配器，用于绑定可视化按钮列表。
     */
    class RoomMoreAdapter(private val context: Context) :
        SingleLayoutBindingAdapter<RoomMoreItemBean, RoomMoreItemBinding>(
            context,
            R.layout.adapter_room_more_item,
            object: DiffUtil.ItemCallback<RoomMoreItemBean>() {
                /**
                 * True when title and isShowSecContent both match.
                 */
                override fun a(
                    oldItem: RoomMoreItemBean,
                    newItem: RoomMoreItemBean
                ): Boolean {
                    return (oldItem.title == newItem.title) && (oldItem.isShowSecContent == newItem.isShowSecContent)
                }

                override fun b(
                    oldItem: RoomMoreItemBean,
                    newItem: RoomMoreItemBean
                ): Boolean {
                    // Relies on RoomMoreItemBean's equals.
                    return newItem == oldItem
                }

            }
        ){

        /**
         * ✅ 绑定默认内容到视图，根据是否显示次级内容切换图标与文字。
         */
        override fun bindItem(
            binding: RoomMoreItemBinding,
            item: RoomMoreItemBean,
            holder: RecyclerView.ViewHolder
        ) {
            binding.item = item
            if(item.isShowSecContent){
                //set secContnet
                var iconRes  = context.resources.getIdentifier(
                    "ic_room_item_"+ item.secSrcId,
                    "mipmap",
                    context.packageName
                )
                // A return of 0 means no such resource exists, so the current image is left
                // unchanged.
                if (iconRes != 0){
                    binding.imageIcon.setImageResource(iconRes)
                }
                binding.tvRoomMoreItemName.setText(item.secTitle)
            } else {
                // Same lookup on srcId, e.g. "music" gives "ic_room_item_music".
                var iconRes  = context.resources.getIdentifier(
                    "ic_room_item_"+ item.srcId,
                    "mipmap",
                    context.packageName
                )
                if (iconRes != 0){
                    binding.imageIcon.setImageResource(iconRes)
                }
                binding.tvRoomMoreItemName.setText(item.title)
            }

        }

        /**
         * ✅ 更新指定位置项的次级内容展示，并刷新UI。
         */
        fun updateItemSecContent(index:Int , isShowSeContent:Boolean){
            // An index past the end is ignored.
            if(index >= currentList.size){
                return
            }
            val bean = currentList[index]
            // The bean is changed in place instead of being replaced, so the redraw is requested
            // explicitly.
            bean.isShowSecContent = isShowSeContent
            notifyItemChanged(index)
        }
    }

}
