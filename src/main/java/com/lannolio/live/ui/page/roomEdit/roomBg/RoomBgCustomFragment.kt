/*
 * Lets the user pick a custom room background by camera or gallery, then upload it and apply it,
 * with the price read through the activity-scoped RoomBgViewModel. onApplyClick opens the picker
 * popup, and TakePhoto hands the compressed path to takeSuccess, which stores it in bgUrl.
 * onUploadClick uploads that file and passes the returned URL to applyRoomBg. The applyResult
 * observer ends the flow by publishing the background to bgList and navigating up, or by offering
 * a recharge dialog. Permission checks pass through invoke and onRequestPermissionsResult, so
 * TakePhoto can continue a call that had to wait.
 */
package com.lannolio.live.ui.page.roomEdit.roomBg

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseFragment
import com.lannolio.live.ui.base.BindingConfig
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom
import com.vellador.xxm.utils.UserRouter
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.netease.nim.uikit.common.util.string.StringUtil
import com.pelridor.erban.BR
import com.pelridor.erban.binding.RoomBgCustomBinding
import com.pelridor.erban.libcommon.widget.PopupItem
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.vellador.xxm.utils.ToastUtils
import com.zalbevia.file.FileCoreImpl
import com.zalbevia.room.bean.ChatSelectBgBean
import java.io.File

/**
 * Receives TakePhoto results and permission callbacks. A picked image path is passed on through
 * the activity-scoped RoomBgViewModel.
 */
class RoomBgCustomFragment : BaseFragment(), TakePhoto.TakeResultListener,
    InvokeListener {

    /**
     * Shared with sibling fragments through the activity, so values set here outlive this
     * fragment's view.
     */
    private lateinit var roomBgShareVm: RoomBgViewModel
    private var fileCore: FileCoreImpl? = null
    private var takePhoto: TakePhoto? = null
    /**
     * Holds a TakePhoto call that is waiting on a permission answer until
     * onRequestPermissionsResult hands it back.
     */
    private var pendingInvokeParam: InvokeParam? = null
    private lateinit var mBinding: RoomBgCustomBinding

    override fun initData() {
        roomBgShareVm = getActivityViewModel(RoomBgViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        // Starts the price request; the answer arrives through goldNumResult, which is observed in
        // onViewCreated.
        roomBgShareVm.fetchGoldNum()
    }

    /**
     * Builds a two-item bottom popup: camera capture, guarded by the camera permission, and
     * gallery pick.
     */
    private fun getFragmentProvider(){
        val uploadItem: PopupItem = PopupItem(getString(R.string.photo_upload), object : PopupItem.BottomMenuItemClickListener {
            override fun onClick() {
                requestAppPermissions(R.string.ask_camera,
                    arrayOf(Manifest.permission.CAMERA)) {
                    // The capture file gets a timestamped name, so each capture writes a new file.
                    // Its parent folders are created before the URI goes to the camera.
                    val file = com.pelridor.xchat_framework.util.util.file.FileUtil.createFile(context, "picture_" + System.currentTimeMillis() + ".jpg")
                    file?.parentFile?.mkdirs()
                    val uri = Uri.fromFile(file)
                    val config = CompressConfig.Builder().create()
                    // 1024*500 is 512,000 bytes, the size limit given to TakePhoto's compression
                    // for both sources.
                    config.setMaxSize(1024*500)
                    activityProvider?.onEnableCompress(config, false)
                    activityProvider?.onPickFromCapture(uri)
                }
            }
        })
        val localItem: PopupItem = PopupItem(getString(R.string.photo_local), object : PopupItem.BottomMenuItemClickListener {
            override fun onClick() {
                val config = CompressConfig.Builder().create()
                config.setMaxSize(1024*500)
                activityProvider?.onEnableCompress(config, true)
                activityProvider?.onPickFromGallery()
            }
        })
        val items = ArrayList<PopupItem>()
        items.add(uploadItem)
        items.add(localItem)
        dialogManager.showCommonPopupDialog(items, getString(R.string.cancel), false)
    }

    /**
     * Created lazily on first use. The invocation handler wraps TakePhotoImpl, so each call passes
     * through invoke for a permission check, and results come back to this fragment as the
     * listener.
     */
    val activityProvider: TakePhoto?
        get() {
            if (takePhoto == null) {
                takePhoto = TakePhotoInvocationHandler.of(this)
                    .bind(TakePhotoImpl(this, this)) as TakePhoto
            }
            return takePhoto
        }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType? {
        val type = PermissionManager.checkPermission(
            TContextWrap.of(this),
            invokeParam.getMethod()
        )
        // Only a WAIT outcome is stored, so handlePermissionsResult can continue the call once the
        // user answers.
        if (PermissionManager.TPermissionType.WAIT == type) {
            pendingInvokeParam = invokeParam
        }
        return type
    }

    override fun takeFail(result: TResult?, msg: String?) {
        ToastUtils.showToast(msg)
    }

    override fun takeCancel() {
    }

    override fun takeSuccess(result: TResult?) {
        // Only a non-empty compressed path is accepted. busy is set before bgUrl, so bgUrl
        // observers already see busy on.
        if (result?.image != null && !StringUtil.isEmpty(result.image.compressPath)) {
            roomBgShareVm.busy.setValue(true)
            roomBgShareVm.bgUrl.setValue(result.image.compressPath)
        } else {
            ToastUtils.showToast(getString(R.string.photo_uri_error))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to TakePhoto, which reports them through takeSuccess, takeFail or
        // takeCancel.
        activityProvider?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // Passes the stored call back together with the outcome so TakePhoto can go on with it.
        PermissionManager.handlePermissionsResult(activity, type, pendingInvokeParam, this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = binding as RoomBgCustomBinding
        // The view model lives with the activity, so a path or busy flag left by an earlier visit
        // is cleared each time this view is created.
        roomBgShareVm.bgUrl.setValue(null)
        roomBgShareVm.busy.setValue(false)
        roomBgShareVm.goldNumResult.observe(viewLifecycleOwner, Observer<ServiceResult<String>> {
            if (it.isSuccess) {
                // Example: data "120" gives "120" followed by the coin label, "30/" and the day
                // label. On failure, a fixed price of 7000 is shown instead.
                mBinding.textTitle.text = it.data + getString(R.string.gold_coins) + "30/" + getString(
                    R.string.day
                )
            } else {
                mBinding.textTitle.text = "7000" + getString(R.string.gold_coins) + "30/" + getString(
                    R.string.day
                )
            }
        })

        roomBgShareVm.bgUrl.observe(viewLifecycleOwner, Observer<String> {
            if (TextUtils.isEmpty(it)) {
                //还没有图片的时候
                mBinding.textTitle.setBackgroundResource(R.drawable.shape_cus_room_bg_normal)
            } else {
                //已经选择了图片的话，就显示新的样式
                mBinding.textTitle.setBackgroundResource(R.mipmap.ic_cus_bg_ensure)
            }
        })

        roomBgShareVm.applyResult.observe(viewLifecycleOwner) {
            // Order matters here. bgList is built from bgUrl before bgUrl is cleared, and
            // applyResult is reset to null so the stored result is not handled again when the
            // observer re-attaches.
            if (it != null && it.isSuccess) {
                roomBgShareVm.bgList.setValue(
                    ChatSelectBgBean("apply", 0, roomBgShareVm.bgUrl.value)
                )
                roomBgShareVm.bgUrl.setValue(null)
                roomBgShareVm.applyResult.setValue(null)
                findNavController().navigateUp()
            } else if (it != null && it.code == 2103) {
                roomBgShareVm.applyResult.setValue(null)
                // The dialog needs requireActivity, so it is shown only while the fragment is
                // still attached.
                if (activity != null && isAdded) {
                    val chargeEnterRoom: ChargeEnterRoom = ChargeEnterRoom.newInstance()
                    chargeEnterRoom.show(
                        requireActivity().supportFragmentManager,
                        "chargeEnterRoom"
                    )
                    chargeEnterRoom.setTexts(
                        getString(R.string.charm_gold_tips),
                        getString(R.string.recharge)
                    )
                    chargeEnterRoom.setConfirmListener(object : ChargeEnterRoom.ConfirmListener {
                        override fun onConfirm() {
                            UserRouter.openRecharge(context)
                        }
                    })
                }
            }
            // Runs for every value, including the null written above, and closes the loading
            // dialog opened by onUploadClick.
            dialogManager.hideLoading()
        }
    }

    override fun getLayoutConfig(): BindingConfig {
        // roomBgShareVm is lateinit, so initData must have run before the layout config is
        // requested.
        return BindingConfig(R.layout.fragment_room_bg_custom, roomBgShareVm)
            .addBindingParam(BR.click, ClickProxy())
    }

    inner class ClickProxy {
        fun onApplyClick() {
            // A failed price lookup that carries a message blocks picking and shows that message.
            // A missing or successful result lets the picker open.
            val result = roomBgShareVm.goldNumResult.value
            if (result != null) {
                if (!result.isSuccess && !TextUtils.isEmpty(result.message)) {
                    Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                    return
                }
            }
            getFragmentProvider()
        }

        fun onUploadClick() {
            // FileCoreImpl is created once and reused for later uploads.
            if (fileCore == null) {
                fileCore = FileCoreImpl()
            }
            val uri = roomBgShareVm.bgUrl.value
            // Nothing happens until an image has been picked.
            if (TextUtils.isEmpty(uri)) {
                return
            }
            // The loading dialog opened here is closed by uploadFail, or after uploadSuccess by
            // the applyResult observer.
            dialogManager.showLoading(context, getString(R.string.loading_toast_02))
            fileCore?.uploadPhoto(File(uri!!), false)
            fileCore?.setUploadSateListener(object : FileCoreImpl.onUploadSateListener {
                override fun uploadFail() {
                    ToastUtils.showToast(getString(R.string.load_fail))
                    dialogManager.hideLoading()
                }

                override fun uploadSuccess(url: String) {
                    roomBgShareVm.applyRoomBg(url)
                }
            })
        }

        fun onBackClick() {
            findNavController().navigateUp()
        }

        fun onDismissPreview() {
            // Clears busy but keeps the picked path, so upload can still use it.
            roomBgShareVm.busy.setValue(false)
        }

        fun onResetClick() {
            // Clears both busy and the picked path before reopening the picker.
            roomBgShareVm.busy.setValue(false)
            roomBgShareVm.bgUrl.setValue(null)
            getFragmentProvider()
        }
    }
}
