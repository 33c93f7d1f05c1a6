/*
 * Runs the create/edit room screen. It binds the layout to a RoomEditViewModel, fills the form
 * from the current room when the user owns it, and lets the user choose a cover image, a tag and
 * texts before submitting. Cover images go through TakePhoto (camera or gallery, with crop and
 * Luban compression). FileCoreImpl then uploads them, and the returned URL is stored in
 * roomEditVM.errorMessage. Submit calls updateRoomInfo when createText holds the save label and
 * openRoom otherwise, and the repository's roomInfo and updateResult LiveData report the outcome.
 * onCreate must obtain mBinding before loadRoomInfo and bindListeners run, because both use it.
 */
package com.lannolio.live.ui.page.roomEdit

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseActivity
import com.lannolio.live.ui.base.BaseBindingAdapter
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.utils.RoomRouter
import com.vellador.xxm.ui.common.permission.PermissionActivity
import com.lannolio.live.utils.ImageLoader
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.LubanOptions
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.netease.nim.uikit.common.util.string.StringUtil
import com.pelridor.erban.binding.RoomEditBindingBase
import com.pelridor.erban.libcommon.widget.PopupItem
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.LanguageUtils
import com.vellador.xxm.utils.ToastUtils
import com.pelridor.xchat_framework.util.util.file.FileUtil
import com.zalbevia.auth.IAuthCore
import com.zalbevia.file.FileCoreImpl
import com.zalbevia.home.TabInfo
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.room.bean.RoomInfo
import com.zalbevia.user.IUserCore
import com.zalbevia.user.VersionsCore
import java.io.File

/**
 * 创建房间
 */

class RoomEditActivity : BaseActivity(), TakePhoto.TakeResultListener,  InvokeListener {

    /**
     * Set in beforeBinding. createBindingConfig passes it to the binding, so it must already be
     * assigned there; it holds every value that submit sends.
     */
    lateinit var roomEditVM: RoomEditViewModel

    /**
     * Read from the "usertype" extra in createBindingConfig, defaulting to 1. The values 2, 4 and
     * 5 lock the tag selection.
     */
    var userType = 0
        private set

    private var takePhoto: TakePhoto? = null

    private var fileCore: FileCoreImpl? = null

    /**
     * Holds a TakePhoto call whose permission check returned WAIT, so onRequestPermissionsResult
     * can hand it back to the library once the answer arrives.
     */
    private var pendingInvokeParam: InvokeParam? = null


    /**
     * The tag clicked in the panel but not yet confirmed, stored as the TabInfo id in text form.
     * It stays null until an item is clicked, and while null, opening the panel preselects a tab.
     */
    var roomTypeId: String? = null

    var roomTypeName: String? = null


    lateinit var mBinding: RoomEditBindingBase

    /**
     * Set only by loadRoomInfo for a room owner. While it stays null the screen is creating a
     * room, and the tabs observer defaults to the first tab.
     */
    private var roomInfo: RoomInfo? = null

    /**标签弹窗适配器 */
    private lateinit var tabinfoAdapter: TabInfoAdapter

    /** 选中标签*/
    private var selectedTabIndex: Int = -1



    override fun beforeBinding() {
        roomEditVM = getViewModel(RoomEditViewModel::class.java)
    }

    override fun createBindingConfig(): BindingConfig {
        userType = intent.getIntExtra("usertype", 1)
        tabinfoAdapter = TabInfoAdapter(this, userType)
        tabinfoAdapter.setOnItemClickListener(
            object : BaseBindingAdapter.OnItemClickListener<TabInfo> {
                override fun onItemClick(item: TabInfo?, position: Int) {
                    // For user types 2, 4 and 5 the click is ignored, so both the highlighted item
                    // and roomTypeId keep their previous values.
                    if (userType == 2 || userType == 4 || userType == 5) {
                        return
                    }
                    tabinfoAdapter.setSelectedPosition(position)
                    // The id is kept as text; the confirm button turns it back into a number with
                    // toInt before calling bindRoomTypeTag.
                    roomTypeId = item!!.id.toString()
                    roomTypeName = item.name
                }
            })
        // 28: binding variable id of the tab adapter
        return BindingConfig(R.layout.activity_edit_room, roomEditVM).addBindingParam(
            28, tabinfoAdapter
        )
    }



    /**
     * 加载房间信息
     */
    fun loadRoomInfo() {
        // Only an owner's current room is loaded. Anyone else keeps the create-mode defaults,
        // including createText, which later decides between openRoom and updateRoomInfo.
        if (!AvRoomDataManager.get().isRoomOwner) {
            return
        }
        val currentRoomInfo: RoomInfo? = AvRoomDataManager.get().mCurrentRoomInfo
        if (currentRoomInfo != null) {
            roomInfo = currentRoomInfo
            if (!TextUtils.isEmpty(roomInfo?.avatar)) {
                //默认封面
                ImageLoader.loadImage(this@RoomEditActivity, roomInfo?.avatar, mBinding.leftIcon)
            }
            roomEditVM.saveText.setValue(roomInfo?.backPicUrl)
            //创建房间 保存
            roomEditVM.createText.setValue(getString(R.string.room_edit_save))
            roomEditVM.title.setValue(getString(R.string.edit_room_title))
            //房间封面
            roomEditVM.coverHint.setValue(getString(R.string.change_room_cover))

            roomEditVM.tagHint.setValue(roomInfo?.title)
            // The counter is the length over 12: a title of 5 characters shows "5/12", and a null
            // title shows "0/12".
            roomEditVM.nameCounter.setValue(if (roomInfo?.title != null) (roomInfo?.title?.length.toString() + "/12") else "0/12")

            roomEditVM.introText.setValue(roomInfo?.roomNotice)
            // Same pattern with a limit of 50 for the notice. The watcher attached in onCreate
            // recomputes this value when nameEdit is filled below.
            roomEditVM.introCounter.setValue(
                if (roomInfo?.roomNotice != null) (roomInfo?.roomNotice?.length.toString() + "/50") else "0/50"
            )
            //封面
            roomEditVM.errorMessage.setValue(roomInfo?.avatar)
            //节目单
            roomEditVM.introHint.setValue(roomInfo?.playInfo)
            roomEditVM.tagCounter.setValue(
                if (roomInfo?.playInfo != null) (roomInfo?.playInfo?.length.toString() + "/20") else "0/20"
            )

            // The watchers from onCreate are already attached, so these setText calls fire
            // afterTextChanged and rewrite introCounter and tagCounter with the same length/max
            // text.
            mBinding.nameEdit.setText(roomInfo?.roomNotice)
            mBinding.inputEdit.setText(roomInfo?.playInfo)
            //房间标签
            roomInfo?.tagId?.let { tagId ->
                bindRoomTypeTag(mBinding.announceText, mBinding.announceText.context, tagId)
            }

        }
    }

    fun bindRoomTypeTag(textView: TextView, context: Context, typeId: Int) {
        // The background is applied even when the method returns early and leaves the text
        // unchanged.
        textView.setBackgroundResource(R.drawable.bg_blue)
        // An Arabic locale prefers roomArTag and every other locale prefers roomEnTag. Either
        // falls back to roomTag when empty. The text comes from roomInfo only when typeId is the
        // room's own tag; otherwise the text set by the caller is kept.
        if (roomInfo?.tagId != typeId) {
            return
        }
        val arabic = LanguageUtils.getLanguage() == "ar"
        if (arabic) {
            if (TextUtils.isEmpty(roomInfo?.roomArTag)) {
                textView.text = roomInfo?.roomTag
            } else {

                textView.text = roomInfo?.roomArTag
            }
        } else {

            if (TextUtils.isEmpty(roomInfo?.roomEnTag)) {
                textView.text = roomInfo?.roomTag
            } else {

                textView.text = roomInfo?.roomEnTag
            }
        }

    }

    fun bindListeners() {
        mBinding.rightIcon.setOnClickListener { finish() }

        mBinding.leftIcon.setOnClickListener{
            showPhotoDialog()
        }

        // Opens the tag panel. If no tag has been clicked yet, it highlights the room's own tag
        // index found by the tabs observer, or the first tab when none was found.
        mBinding.divider1.setOnClickListener {
            if (TextUtils.isEmpty(roomTypeId)) {
                if (selectedTabIndex != -1) {
                    tabinfoAdapter.setSelectedPosition(selectedTabIndex)
                } else {
                    tabinfoAdapter.setSelectedPosition(0)
                }
            }
            mBinding.contentLayout.visibility = View.VISIBLE
        }
        // An empty listener makes the panel clickable, so taps inside it are handled by the panel
        // and do not reach views beneath it.
        mBinding.contentLayout.setOnClickListener {
        }
        mBinding.subtitleText.setOnClickListener {
            //未选择标签时只关闭弹窗
            if (!TextUtils.isEmpty(roomTypeId)) {
                // Confirming copies the chosen id and name into bgHint and bgText, and submit
                // sends those two values as the tag.
                roomEditVM.bgHint.setValue(roomTypeId)
                roomEditVM.bgText.setValue(roomTypeName)
                mBinding.announceText.text = roomTypeName
                roomTypeId?.let {
                    // The name set just above stays unless the chosen id equals the room's own
                    // tagId. In that case the localized tag text from roomInfo replaces it.
                    bindRoomTypeTag(
                        mBinding.announceText,
                        mBinding.announceText.context,
                        it.toInt()
                    )
                }
            }
            mBinding.contentLayout.visibility = View.GONE
        }

        //设置背景
        mBinding.divider2.setOnClickListener { RoomRouter.openRoomBackgroundEditor(this) }

        mBinding.bottomLayout.setOnClickListener { }
        // Submit checks the cover URL (errorMessage) first and then the name (tagHint). Each empty
        // value shows its own toast and stops the submit. An empty notice is replaced by the
        // default notice text before the update call.
        mBinding.titleText.setOnClickListener {
            //1.房间封面
            if (TextUtils.isEmpty(roomEditVM.errorMessage.getValue())) {
                ToastUtils.showMessage(getString(R.string.room_cover_empty_tips))
                return@setOnClickListener
            }

            //2.房间名称
            val roomName = roomEditVM.tagHint.getValue()
            if (TextUtils.isEmpty(roomName)) {
                ToastUtils.showMessage(getString(R.string.room_name_empty_tips))
                return@setOnClickListener
            }
            //3.房间公告
            var roomAnnounce = roomEditVM.introText.getValue()

            if (TextUtils.isEmpty(roomAnnounce)) {
                roomAnnounce = getString(R.string.room_notice_tips)
            }
            val createText: String? = roomEditVM.createText.getValue()
            // createText equals the save label only after loadRoomInfo has run for an owner. In
            // that case the existing room is updated by its roomId; otherwise a new room is
            // opened. The results arrive through the observers registered in onCreate.
            if (createText.equals(getString(R.string.room_edit_save))) {
                roomEditVM.repository.updateRoomInfo(
                    roomEditVM.errorMessage.getValue(),
                    roomName,
                    roomAnnounce,
                    roomEditVM.introHint.getValue(),
                    roomEditVM.uploadHint.getValue(),
                    roomEditVM.bgHint.getValue(),
                    roomEditVM.bgText.getValue(),
                    roomInfo?.roomId
                )
            } else {
                roomEditVM.repository.openRoom(
                    roomEditVM.errorMessage.getValue(),
                    roomName,
                    roomEditVM.introText.getValue(),
                    roomEditVM.introHint.getValue(),
                    roomEditVM.uploadHint.getValue(),
                    roomEditVM.bgHint.getValue(),
                    roomEditVM.bgText.getValue()
                )
            }
        }

    }

    companion object

    /**
     * Shows a two-item bottom menu. The first item requests the camera permission and continues in
     * cameraPermissionListener; the second picks an image from the gallery with crop.
     */
    private fun showPhotoDialog() {
        val cameraListener = PopupItem.BottomMenuItemClickListener {
            //权限检查
            requestPermissions(
                cameraPermissionListener,
                R.string.ask_camera,
                Manifest.permission.CAMERA
            )
        }

        val photoListener = PopupItem.BottomMenuItemClickListener {
            //设置压缩规则，最大500kb
            val cameraOutFile =
                FileUtil.getFile(
                    this@RoomEditActivity,
                    "room_pic_" + System.currentTimeMillis() + ".jpg"
                )

            // The folder of the output file is created first so the cropped image has a directory
            // to be written to.
            if (!cameraOutFile.parentFile.exists()) {
                cameraOutFile.parentFile.mkdirs()
            }
            val uri = Uri.fromFile(cameraOutFile)
            val lubanOptions = LubanOptions.Builder()
                .create()
            // The size limits start at 600x600 and are replaced by the "width" and "height" values
            // of VersionsCore's config data when that data exists. If getInt throws, the exception
            // is printed and any value already assigned stays: a missing "height" keeps the
            // configured width with a height of 600.
            var maxWidth = 600
            var maxHeight = 600
            try {
                val configData = CoreManager.getCore(VersionsCore::class.java).configData
                if (configData != null) {
                    maxWidth = configData.getInt("width")
                    maxHeight = configData.getInt("height")
                } else {
                    maxWidth = 600
                    maxHeight = 600
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            lubanOptions.maxWidth = maxWidth
            lubanOptions.maxHeight = maxHeight
            // 500 * 1024 = 512000 bytes, the size cap given to Luban.
            lubanOptions.maxSize = 500 * 1024
            val config = CompressConfig.ofLuban(lubanOptions)
            // The gallery path passes true as the second argument, while the camera path passes
            // false. Compression is set before the pick because takeSuccess uploads only the
            // compressPath.
            getTakePhoto()!!.onEnableCompress(config, true)

            //使用自带图片裁剪工具
            val options = CropOptions.Builder()
                .setWithOwnCrop(true)
                .create()
            getTakePhoto()!!.onPickFromGalleryWithCrop(uri, options)
        }
        val list: MutableList<PopupItem> = ArrayList()
        list.add(PopupItem(getString(R.string.photo_upload), cameraListener))
        list.add(PopupItem(getString(R.string.photo_local), photoListener))
        dialogManager.showCommonPopupDialog(list, getString(R.string.cancel), false)
    }

    /**
     * Created once and then reused. TakePhotoInvocationHandler wraps the TakePhotoImpl with this
     * activity as its InvokeListener, so calls on the returned TakePhoto go through invoke for the
     * permission check.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this)
                .bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        return takePhoto
    }

    /**
     * Receives the cropped, compressed photo. The progress dialog is shown first, so each exit
     * below dismisses it: the invalid-path branch, uploadFail and uploadSuccess.
     */
    override fun takeSuccess(result: TResult?) {
        dialogManager.showProgressDialog(this, getString(R.string.loading))
        if (result == null || result.image == null || StringUtil.isEmpty(
                result.image.compressPath
            )
        ) {
            //图片路径无效
            ToastUtils.showMessage(getString(R.string.photo_uri_error))
            dialogManager.dismissDialog()
            return
        }
        // One FileCoreImpl is created on first use and reused for later uploads; each call sets a
        // new upload listener on it.
        if (fileCore == null) {
            fileCore = FileCoreImpl()
        }
        fileCore?.uploadPhoto(File(result.image.compressPath), false)
        fileCore?.setUploadSateListener(object : FileCoreImpl.onUploadSateListener {
            override fun uploadFail() {
                ToastUtils.showMessage(getString(R.string.load_fail))
                dialogManager.dismissDialog()
            }

            override fun uploadSuccess(url: String) {
                //封面
                roomEditVM.errorMessage.postValue(url)
                roomEditVM.errorMessage.getValue()
                // postValue is used for the URL, and the image load is posted to leftIcon so it
                // runs on the view's UI thread.
                mBinding.leftIcon.post { ImageLoader.loadImage(this@RoomEditActivity, url, mBinding.leftIcon) }
                dialogManager.dismissDialog()
                // When editing an existing room, the avatar is changed in place and the room is
                // pushed to appViewModel.roomInfo. When creating a room, only the form value
                // changes.
                if (roomInfo != null) {
                    roomInfo?.avatar = url
                    appViewModel.roomInfo.postValue(roomInfo)
                }
            }
        })
    }

    /**
     * Shows only a toast, since only takeSuccess opens the progress dialog.
     */
    override fun takeFail(result: TResult?, msg: String?) {
        ToastUtils.showMessage(msg)
    }

    override fun takeCancel() {

    }

    /**
     * Continues the camera menu item once CAMERA is granted. It mirrors the gallery path, but
     * names the file "picture_", passes false to onEnableCompress and captures with crop instead
     * of picking.
     */
    val cameraPermissionListener: PermissionActivity.PermissionCallback = object : PermissionActivity.PermissionCallback {
        override fun onGranted() {
            //设置压缩规则，最大500kb
            val file =
                FileUtil.getFile(
                    this@RoomEditActivity,
                    "picture_" + System.currentTimeMillis() + ".jpg"
                )
            if (file != null) {
                file.parentFile?.mkdirs()
            }
            val uri = Uri.fromFile(file)
            val lubanOptions = LubanOptions.Builder()
                .create()
            var maxWidth = 600
            var maxHeight = 600
            try {
                val configData = CoreManager.getCore(VersionsCore::class.java).configData
                if (configData != null) {
                    maxWidth = configData.getInt("width")
                    maxHeight = configData.getInt("height")
                } else {
                    maxWidth = 600
                    maxHeight = 600
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
            lubanOptions.maxWidth = maxWidth
            lubanOptions.maxHeight = maxHeight
            lubanOptions.maxSize = 500 * 1024
            val config = CompressConfig.ofLuban(lubanOptions)
            getTakePhoto()!!.onEnableCompress(config, false)

            //使用自带图片裁剪工具
            val options = CropOptions.Builder()
                .setWithOwnCrop(true)
                .create()
            if (uri != null) {
                getTakePhoto()!!.onPickFromCaptureWithCrop(uri, options)
            }
        }
    }


    /**
     * The TakePhoto proxy consults this method before a library call runs. A WAIT result is saved
     * in pendingInvokeParam so onRequestPermissionsResult can pass that call back to the library.
     */
    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            pendingInvokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Converts the grant arrays into a TakePhoto permission type and passes it to the library
        // together with the pending call.
        PermissionManager.handlePermissionsResult(
            this,
            PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults),
            pendingInvokeParam,
            this
        )
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // TakePhoto receives the camera, gallery and crop results here, before super, so that it
        // can finish and call takeSuccess, takeFail or takeCancel.
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }



    /**
     * 字数统计
     */
    fun bindCharCounter(etv: EditText, num: MutableLiveData<String>, ms: Int) {
        // Each field gets its own watcher and counter; the text takes the length/max form.
        etv.addTextChangedListener(CharCountWatcher(num, ms))
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the counters, loadRoomInfo and bindListeners use mBinding.
        mBinding = getBinding2<RoomEditBindingBase>()

        // searchEdit counts against 12, nameEdit against 50 and inputEdit against 20, the same
        // limits that loadRoomInfo writes. These watchers are attached before loadRoomInfo so its
        // setText calls update the counters.
        bindCharCounter(mBinding.searchEdit, roomEditVM.nameCounter, 12)
        bindCharCounter(mBinding.nameEdit, roomEditVM.introCounter, 50)
        bindCharCounter(mBinding.inputEdit, roomEditVM.tagCounter, 20)

        // Handles the openRoom result. On success with data, the room opens for the returned uid
        // and avatar, and the current user's roomOpenStatus is set to 1 and saved. Success without
        // data shows the server message; a failure shows that message or falls back to
        // create_room_fail.
        roomEditVM.repository.roomInfo.observe(this, object :
            Observer<ServiceResult<RoomInfo>?> {
            override fun onChanged(result: ServiceResult<RoomInfo>?) {
                val roomInfoResutlt = result ?: return
                if (roomInfoResutlt.isSuccess) {
                    if (roomInfoResutlt.data != null) {
                        val roomInfo = roomInfoResutlt.data
                        if (roomInfo != null) {
                            RoomRouter.openRoom(this@RoomEditActivity, roomInfo.uid, roomInfo.avatar)
                            val userInfo = CoreManager.getCore(IUserCore::class.java)
                                .getUserInfoByUid(
                                    CoreManager.getCore(IAuthCore::class.java).currentUid
                                )
                            userInfo.roomOpenStatus = 1
                            CoreManager.getCore(IUserCore::class.java).updateUserInfo(userInfo)
                        }
                    } else {
                        ToastUtils.showToast(roomInfoResutlt.message)
                    }
                } else if (roomInfoResutlt.message != null) {
                    ToastUtils.showToast(roomInfoResutlt.message)
                } else {
                    ToastUtils.showToast(getString(R.string.create_room_fail))
                }
            }
        })

        // Handles the updateRoomInfo result. Success shows a toast and closes the screen; failure
        // shows the server message or a generic retry text.
        roomEditVM.repository.updateResult.observe(this,object :
            Observer<ServiceResult<RoomInfo>?> {
            override fun onChanged(result: ServiceResult<RoomInfo>?) {
                val roomInfoResutlt = result ?: return
                if (roomInfoResutlt.isSuccess) {
                    ToastUtils.showToast(getString(R.string.room_save_success))
                    finish()
                } else if (roomInfoResutlt.message != null) {
                    ToastUtils.showToast(roomInfoResutlt.message)
                } else {
                    ToastUtils.showToast(getString(R.string.room_save_fail_again))
                }
            }
        })

        // Runs before the tabs observer is registered, so roomInfo is already set when that
        // observer chooses between edit and create mode.
        loadRoomInfo()

        roomEditVM.repository.loadTabs()
        roomEditVM.repository.tabs.observe(this,object : Observer<List<TabInfo>?> {
            override fun onChanged(tabInfos: List<TabInfo>?) {
                // Edit mode finds the tab whose id matches roomInfo.tagId and stores its id in
                // bgHint and its index in selectedTabIndex. The return then leaves onChanged at
                // the first match. If no tab matches, nothing changes.
                roomInfo?.let {
                    tabInfos!!.forEachIndexed { index, tabInfo ->
                        if (tabInfo.id == roomInfo?.tagId) {
                            roomEditVM.bgHint.setValue(roomInfo?.tagId.toString())
                            selectedTabIndex = index
                            bindRoomTypeTag(
                               mBinding.announceText,
                               mBinding.announceText.context,
                                tabInfos[index].id
                            )
                            return
                        }
                    }
                } ?: let {
                    // Create mode makes the first tab the default: for tabs [A, B], bgHint gets
                    // A's id, and bgText and the label get A's name.
                    if (tabInfos != null && tabInfos.isNotEmpty()) {
                        roomEditVM.bgHint.setValue(tabInfos[0].id.toString())
                        roomEditVM.bgText.setValue(tabInfos[0].name)
                        mBinding.announceText.text = tabInfos[0].name
                        bindRoomTypeTag(
                            mBinding.announceText,
                            mBinding.announceText.context,
                            tabInfos[0].id
                        )
                    }
                }
            }
        })



        // Listeners are attached last, after the counters, the observers and the room fields have
        // been set up.
        bindListeners()
    }
}
