/*
 * Shows the room settings screen, a list of setting rows with a close button, and turns each row
 * action into a room setting change or a page launch. RoomSettingAdapter binds each
 * RoomSettingItemBean to one of three row styles. It reports toggles, taps and the two-way
 * microphone choice through its ItemListener, which the activity installs in createBindingConfig.
 * handleItemClick and updateApplyMicrophone then decide, from the item id and from whether the
 * user is room owner or admin, which view model state call to make, or they write the local
 * prompt-sound preference. onCreate fills the view model cache from the current room info, then
 * observes roomPwdLiveData, whose strings are shown as toasts.
 */
package com.lannolio.live.ui.page.room

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.erban.BR
import com.lannolio.live.R
import com.lannolio.live.data.bean.room.RoomSettingItemBean
import com.lannolio.live.viewmodel.PagedStateViewModel
import com.lannolio.live.ui.base.BaseActivity
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter
import com.lannolio.live.ui.page.room.banmiclist.BanMicListActivity
import com.vellador.xxm.room.avroom.activity.RoomBlackListActivity
import com.vellador.xxm.room.avroom.activity.RoomManagerListActivity
import com.vellador.xxm.utils.ToastUtils
import com.pelridor.erban.binding.RoomSettingItemBindingBase
import com.pelridor.erban.binding.RoomEditBinding
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.PrefsUtil
import com.pelridor.xchat_framework.util.util.pref.PreferenceHelper
import com.zalbevia.auth.IAuthCore
import com.zalbevia.im.avroom.IAVRoomCore
import com.zalbevia.manager.AvRoomDataManager

class RoomSettingActivity : BaseActivity() {
    private var roomSettingAdapter: RoomSettingAdapter? = null
    /**
     * Assigned in beforeBinding. Every use goes through ?., so calls are skipped silently while it
     * is null.
     */
    private var viewModel: PagedStateViewModel? = null
    lateinit var mBinding: RoomEditBinding
    /**
     * Builds the adapter, connects its listener to this activity, and passes the adapter and
     * viewModel to the layout. viewModel is read as it is at this moment, so it is null here
     * unless beforeBinding has already run.
     */
    override fun createBindingConfig(): BindingConfig {

        roomSettingAdapter = RoomSettingAdapter(this)

        roomSettingAdapter?.setOnItemChildClickListener(object : RoomSettingAdapter.ItemListener {
            override fun onItemClick(itemId: String, check: Boolean) {
                handleItemClick(itemId, check)
            }

            override fun onApplyMicrophone(applyMicrophone: String) {
                updateApplyMicrophone(applyMicrophone)
            }
        })

        return BindingConfig(R.layout.fragment_room_setting, viewModel).apply {
            addBindingParam(BR.adapter, roomSettingAdapter)
        }
    }

    override fun beforeBinding() {
        viewModel = getViewModel(PagedStateViewModel::class.java)
    }

    /**
     *  更新麦位信息
     */
    fun updateApplyMicrophone(applyMicrophone: String) {
        // Receives "0" from the title button or "1" from the switch button. Only the room owner
        // saves it, with the first flag false and the other settings null, so admins and other
        // users change nothing.
        Log.e("applyMicrophone====>>", applyMicrophone)
        if (AvRoomDataManager.get().isRoomOwner) { //房主修改
            viewModel?.state?.saveRoomSettings(
                false, null, null, null, applyMicrophone
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        // Without a current room the method returns before filling the cache, attaching the
        // observer or wiring the close button.
        roomInfo ?: return

        // The prompt-sound choice is kept only in local prefs and defaults to "0". The "prompt"
        // branch of handleItemClick writes it.
        val prefs = PrefsUtil.get(applicationContext, "roomVoiceSwitch", "0") as String
        // The first three server switches are inverted, so 0 means on: publicChatSwitch 0 passes
        // true. The red envelope switch is on at 1.
        viewModel?.cache?.updateSettings(
            roomInfo.publicChatSwitch == 0,
            roomInfo.giftCardSwitch == 0,
            roomInfo.giftEffectSwitch == 0,
            roomInfo.serverRedenvelopeSwitch == 1,
            AvRoomDataManager.get().isHasCharm,
            prefs == "1",
            roomInfo.applyMicrophone
        )

        viewModel?.state?.roomPwdLiveData?.observe(this, RoomSettingObserver)
        mBinding = getBinding2<RoomEditBinding>()
        mBinding.imageView.setOnClickListener {
            finish()
        }
    }

    /**
     * 处理点击事件
     */
    fun handleItemClick(itemId: String, check: Boolean) {
        CallSiteLogger.debug("handleItemClick", "itemId=$itemId, check=$check")
        // Item ids not listed here fall through and do nothing.
        when (itemId) {
            "car_ef" -> {//坐骑特效
                // Owners save through saveRoomSettings and admins through updateRoomByAdmin; a
                // user who is neither changes nothing. The value is inverted, so check true sends
                // "0".
                if (AvRoomDataManager.get().isRoomOwner) {
                    viewModel?.state?.saveRoomSettings(true, null, if (check) "0" else "1", null, null)
                } else if (AvRoomDataManager.get().isRoomAdmin) {
                    viewModel?.state?.updateRoomByAdmin(true, null, if (check) "0" else "1", null)
                }
            }

            "redpack" -> {//平台红包
                viewModel?.state?.setRedEnvelopeSwitch(check)
            }

            "open_charm" -> {
                // Checked maps to 2 and unchecked to 1. For example, turning charm on calls
                // setCharmSwitch(2).
                viewModel?.state?.setCharmSwitch(if (check) 2 else 1)
            }

            "black_list" -> {
                RoomBlackListActivity.start(this)
            }

            "prompt" -> {//提示音
                // Stored only on this device and read back in onCreate as prefs == "1".
                PrefsUtil.put(applicationContext, "roomVoiceSwitch", if (check) "1" else "0")
                if (check) {
                    ToastUtils.showToast(getString(R.string.room_start_success_toast))
                } else {
                    ToastUtils.showToast(getString(R.string.room_close_success_toast))
                }
            }

            "clear_charm" -> {
                viewModel?.state?.clearCharm()
            }

            "refresh_charm" -> {
                viewModel?.state?.refreshCharm(false)
            }

            "ban_mic_list" -> {
                BanMicListActivity.start(this)
            }

            "admin_list" -> {
                // 打开管理员列表页面
                RoomManagerListActivity.start(this)
            }

            "gift_ef" -> {
                // Same owner/admin split as car_ef, but the inverted value goes in the second
                // argument and the first flag is false.
                if (AvRoomDataManager.get().isRoomOwner) {
                    viewModel?.state?.saveRoomSettings(
                        false, if (check) "0" else "1", null, null, null
                    )
                } else if (AvRoomDataManager.get().isRoomAdmin) {
                    viewModel?.state?.updateRoomByAdmin(
                        false,
                        if (check) "0" else "1", null, null
                    )
                }
            }

            "chat" -> {
                // If the auth core is missing, the branch returns without a toast or any change.
                val authCore: IAuthCore = CoreManager.getCore(IAuthCore::class.java) ?: return
                val ticket = authCore.ticket
                val uid = authCore.currentUid

                // The toast appears before changeRoomMsgFilter is called, so it does not reflect
                // the outcome of that call.
                if (check) {
                    ToastUtils.showToast(getString(R.string.room_start_success_toast))
                } else {
                    ToastUtils.showToast(getString(R.string.room_close_success_toast))
                }
                // check true sends 0 and false sends 1, which matches the inverted
                // publicChatSwitch read in onCreate.
                CoreManager.getCore(IAVRoomCore::class.java)
                    .changeRoomMsgFilter(
                        AvRoomDataManager.get().isRoomOwner,
                        if (check) 0 else 1,
                        ticket,
                        uid
                    )
            }
        }
    }

    /**
     * Binds each setting row: type 0 shows a switch, type 1 an icon, and type 2 a pair of
     * microphone buttons. Every user action is forwarded to listener.
     */
    class RoomSettingAdapter(ctx: Context) :
        SingleLayoutBindingAdapter<RoomSettingItemBean, RoomSettingItemBindingBase>(
            ctx, R.layout.adapter_room_setting_item,
            object : DiffUtil.ItemCallback<RoomSettingItemBean>() {
                override fun areItemsTheSame(
                    oldItem: RoomSettingItemBean,
                    newItem: RoomSettingItemBean,
                ): Boolean {
                    // isSelect is part of an item's identity. A row whose switch state changes is
                    // therefore seen by DiffUtil as removed and inserted, not as updated.
                    return oldItem.isSelect == newItem.isSelect && oldItem.title == newItem.title
                }

                override fun areContentsTheSame(
                    oldItem: RoomSettingItemBean,
                    newItem: RoomSettingItemBean,
                ): Boolean {
                    return newItem == oldItem
                }
            }
        ) {
        interface ItemListener {

            fun onItemClick(itemId: String, check: Boolean)

            fun onApplyMicrophone(applyMicrophone: String)
        }

        // Set only through setOnItemChildClickListener. While it is null, every click is dropped.
        var listener: ItemListener? = null
            private set

        override fun bindItem(
            binding: RoomSettingItemBindingBase,
            item: RoomSettingItemBean,
            holder: RecyclerView.ViewHolder,
        ) {
            binding.setRoomSettingItem(item)
            // Read on every bind, so type 2 rows take their styling from this preference (default
            // true), not from the last click.
            val applyMicrophone = PreferenceHelper.getInstance(BasicConfig.INSTANCE.appContext)
                .getBoolean("isApplyMicrophone", true)
            // Types outside 0 to 2 change no visibility and keep whatever a recycled view had.
            if (item.type == 0) { // 带开关
                binding.switchButton.visibility = View.VISIBLE
                // Clearing the listener first stops the isChecked assignment below from firing the
                // previous row's callback on a recycled view.
                binding.switchButton.setOnCheckedChangeListener(null)
                binding.switchButton.isChecked = item.isSelect
                binding.iconImage.visibility = View.GONE
                binding.titleLayout.visibility = View.GONE
                binding.switchLayout.visibility = View.GONE
            } else if (item.type == 1) {// 带图标
                binding.switchButton.visibility = View.GONE
                binding.iconImage.visibility = View.VISIBLE
                binding.titleLayout.visibility = View.GONE
                binding.switchLayout.visibility = View.GONE
            } else if (item.type == 2) {//更新麦位数据
                binding.switchButton.visibility = View.GONE
                binding.iconImage.visibility = View.GONE
                binding.titleLayout.visibility = View.VISIBLE
                binding.switchLayout.visibility = View.VISIBLE

                // true highlights switchLayout with a filled box and white text and outlines
                // titleLayout, the same look a switchLayout click gives. false does the reverse.
                when (applyMicrophone) {
                    true -> {
                        binding.switchLayout.background =
                            context.resources.getDrawable(R.drawable.shape_7960ff_box_17dp)
                        binding.valueText.setTextColor(context.resources.getColor(R.color.white))

                        binding.titleLayout.background =
                            context.resources.getDrawable(R.drawable.shape_7960ff_round_line_17dp)
                        binding.titleText.setTextColor(context.resources.getColor(R.color.mm_theme))
                    }
                    else -> {
                        binding.titleLayout.background =
                            context.resources.getDrawable(R.drawable.shape_7960ff_box_17dp)
                        binding.titleText.setTextColor(context.resources.getColor(R.color.white))

                        binding.switchLayout.background =
                            context.resources.getDrawable(R.drawable.shape_7960ff_round_line_17dp)
                        binding.valueText.setTextColor(context.resources.getColor(R.color.mm_theme))

                    }
                }
            }

            // Attached for every type after the state has been set, so only user toggles report,
            // with isChecked sent as check.
            binding.switchButton.setOnCheckedChangeListener { button, isChecked ->
                listener?.onItemClick(item.id, isChecked)
            }

            binding.iconImage.setOnClickListener {
                // Icon rows always report check false. The list-opening branches in
                // handleItemClick do not read check.
                listener?.onItemClick(item.id, false)
            }
            Log.e("applyMicrophone====>", "==" + item.applyMicrophone)
            binding.titleLayout.setOnClickListener {
                // Sends "0" and restyles at once. The styling is not saved here, so the next bind
                // takes it from the preference again.
                listener?.onApplyMicrophone("0")

                binding.titleLayout.background =
                    context.resources.getDrawable(R.drawable.shape_7960ff_box_17dp)
                binding.titleText.setTextColor(context.resources.getColor(R.color.white))

                binding.switchLayout.background =
                    context.resources.getDrawable(R.drawable.shape_7960ff_round_line_17dp)
                binding.valueText.setTextColor(context.resources.getColor(R.color.mm_theme))

            }
            binding.switchLayout.setOnClickListener {
                // The mirror of the title button: sends "1" and highlights switchLayout.
                listener?.onApplyMicrophone("1")

                binding.switchLayout.background =
                    context.resources.getDrawable(R.drawable.shape_7960ff_box_17dp)
                binding.valueText.setTextColor(context.resources.getColor(R.color.white))

                binding.titleLayout.background =
                    context.resources.getDrawable(R.drawable.shape_7960ff_round_line_17dp)
                binding.titleText.setTextColor(context.resources.getColor(R.color.mm_theme))

            }
        }

        fun setOnItemChildClickListener(listener: ItemListener?) {
            this.listener = listener

        }
    }

    companion object
}
