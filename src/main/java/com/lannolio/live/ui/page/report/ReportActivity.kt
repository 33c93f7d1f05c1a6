/*
 * Runs a report screen where the user picks one reason from a list, writes a description and
 * attaches photos before sending the report through ReportViewModel. Photos come from the camera
 * or gallery through a TakePhoto helper, are uploaded with FileCoreImpl, and the resulting URLs go
 * into the view model's imageUrls list. That list doubles as the photo grid's data and may hold
 * the sentinel string "add", which is drawn as the add-photo tile. Three observers restyle the
 * submit button whenever the reason, text or images change. The TakePhoto helper must receive this
 * activity's create, save-state, activity-result and permission callbacks to work.
 */
package com.lannolio.live.ui.page.report

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.erban.BR
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseActivity
import com.lannolio.live.ui.base.BaseBindingAdapter
import com.lannolio.live.ui.base.BindingConfig as DataBindingConfig
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter
import com.lannolio.live.utils.AutoSizeUtils
import com.lannolio.live.utils.RoomRouter
import com.vellador.xxm.ui.common.permission.PermissionActivity
import com.vellador.xxm.ui.me.user.activity.ShowPhotoActivity
import com.lannolio.live.utils.ImageLoader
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
import com.pelridor.erban.binding.ImageCardBaseBinding
import com.pelridor.erban.binding.ReportBinding
import com.pelridor.erban.binding.ReportInfoItemBinding
import com.pelridor.erban.libcommon.widget.PopupItem
import com.pelridor.xchat_framework.util.util.ConfigData
import com.vellador.xxm.utils.ToastUtils
import com.pelridor.xchat_framework.util.util.file.FileUtil
import com.zalbevia.file.FileCoreImpl
import java.io.File

class ReportActivity : BaseActivity(), TakePhoto.TakeResultListener, InvokeListener {

    companion object {

        //进入举报页面
        @JvmStatic
        fun start(context: Context, otherUid: String) {
            // The target uid travels under the "ROOM_UID" extra, which onCreate reads back into
            // roomUid.
            val intent = Intent(context, ReportActivity::class.java)
            val bundle = Bundle()
            bundle.putString("ROOM_UID", otherUid)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private lateinit var reportVm: ReportViewModel
    lateinit var mBinding: ReportBinding

    var roomUid: String? = null
        private set

    /**
     * Holds the position of the single selected reason, or -1 before any reason is chosen; the
     * click listener uses it to clear the previous highlight.
     */
    private var selectedIndex: Int = -1     // 多选理由的选中情况
    private var clickedIndex: Int = 0       // 被点击的item索引

    //动态图片相关
    private var takePhoto: com.jph.takephoto.app.TakePhoto? = null
    /**
     * Set by invoke() only when a TakePhoto call is waiting for a permission, so
     * onRequestPermissionsResult can resume that call.
     */
    private var invokeParam: InvokeParam? = null
    /**
     * Created on the first successful photo pick and reused for later uploads.
     */
    private lateinit var fileUpload: FileCoreImpl
    private lateinit var picAdapter: PicAdapter


    override fun beforeBinding() {
        reportVm = getActivityViewModel(ReportViewModel::class.java)

    }

    override fun createBindingConfig(): DataBindingConfig {

        val reportInfoAdapter = ReportInfoAdapter(this)
        // Keeps exactly one reason selected. For example, with item 2 selected, tapping item 4
        // marks 4 selected and 2 unselected, refreshes both rows, sets selectedIndex to 4 and
        // publishes item 4 as the chosen reason. Tapping the selected row again changes nothing.
        reportInfoAdapter.onItemClickListener = object : BaseBindingAdapter.OnItemClickListener<ReportInfoBean> {
            override fun onItemClick(item: ReportInfoBean, position: Int) {
                clickedIndex = position
                if (position == selectedIndex) {
                    return
                }

                val infoList = reportVm.reportOptions.value ?: return

                infoList[position].isSelect = true
                // The bounds check skips the clear when nothing was selected yet or when the
                // options list has since shrunk.
                if (selectedIndex != -1 && selectedIndex < infoList.size) {
                    infoList[selectedIndex].isSelect = false
                    reportInfoAdapter.notifyItemChanged(selectedIndex)
                }

                reportInfoAdapter.notifyItemChanged(position)
                selectedIndex = position
                reportVm.selectedReason.value = item
            }
        }

        picAdapter = PicAdapter(this)
        picAdapter.onItemClickListener = object : BaseBindingAdapter.OnItemClickListener<String> {
            override fun onItemClick(item: String, position: Int) {
                // The sentinel tile opens a two-entry popup: camera capture, which first asks for
                // camera permission, or a gallery pick.
                if (item == "add") {
                    val camera = PopupItem(getString(R.string.photo_upload)) {
                        requestCameraPermission()
                    }

                    val local = PopupItem(getString(R.string.photo_local)) {
                        val compressConfig = CompressConfig.Builder().create()
                        // The gallery pick and camera capture both apply this same compression
                        // limit to the picked image.
                        compressConfig.maxSize = 512000
                        getTakePhoto()?.onEnableCompress(compressConfig, true)
                        getTakePhoto()?.onPickFromGallery()
                    }

                    val menuItems = ArrayList<PopupItem>()
                    menuItems.add(camera)
                    menuItems.add(local)
                    dialogManager.showCommonPopupDialog(menuItems, getString(R.string.cancel), false)
                } else {
                    //查看大图
                    val urlList = reportVm.imageUrls.value

                    // Builds the photo viewer's JSON. Each real URL is wrapped as {"photoUrl":
                    // url} and keyed by its list index as a string. Every "add" entry lowers the
                    // start position by one, so in ["add", a, b] tapping b gives indexOf 2 and a
                    // viewer position of 1.
                    val configData = ConfigData()
                    var index = 0
                    if (urlList != null) {
                        index = urlList.indexOf(item)
                        for (i in 0 until urlList.size) {
                            val data = urlList[i]
                            if (data == "add") {
                                index--
                            } else {
                                val denpanSubConfigData = ConfigData()
                                denpanSubConfigData.put("photoUrl", data)
                                configData.put(i.toString(), denpanSubConfigData.toString())
                            }
                        }
                    }
                    // An index of -1 or below means no usable position was found, so no viewer is
                    // opened.
                    if (index > -1) {
                        val intent = Intent(this@ReportActivity, ShowPhotoActivity::class.java)
                        intent.putExtra("position", index)
                        intent.putExtra("photoJsonData", configData.toString())
                        this@ReportActivity.startActivity(intent)
                    }
                }
            }
        }

        picAdapter.onItemChildClickListener = object : BaseBindingAdapter.OnItemChildClickListener<String> {
            // Runs when a photo's delete icon is tapped. It removes that entry, and if exactly
            // three remain and none is the leading sentinel, it puts "add" back at the front. For
            // example, [a, b, c, d] minus b becomes ["add", a, c, d]. Reassigning the same list is
            // what notifies the observers.
            override fun onItemChildClick(data: String, position: Int, childView: View, from: Int) {

                val addImageList = reportVm.imageUrls.value
                addImageList?.removeAt(position)
                if (addImageList != null && addImageList.size == 3 && addImageList[0] != "add") {
                    addImageList.add(0, "add")
                }
                reportVm.imageUrls.value = addImageList
            }
        }

        // 5: click handler, 1: report reason adapter
        return DataBindingConfig(R.layout.activity_report, reportVm)
                .addBindingParam(BR.click, ClickHandler())
                .addBindingParam(BR.adapter, reportInfoAdapter)
                .addBindingParam(BR.picAdapter, picAdapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The helper's onCreate runs before super.onCreate, so the helper exists and has restored
        // its state before the base class builds the binding.
        getTakePhoto()!!.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)

        mBinding = getBinding()

        //加载数据
        reportVm.loadReportOptions()

        val bundle = intent.extras
        roomUid = bundle?.getString("ROOM_UID")

        // Ties the description box to the view model's counter text with a limit of 200 shown in
        // the counter.
        bindContentCounter(mBinding.edReportContent, reportVm.contentCount, 200)

        //观察条件变化
        reportVm.selectedReason.observe(this, Observer {

            val imageList = reportVm.imageUrls.value
            var isAddImage = false
            if (imageList != null) {
                isAddImage = if (imageList[0] == "add") {       //add在第一个
                    imageList.size > 1
                } else {
                    imageList.size > 0
                }
            }

            if (!TextUtils.isEmpty(reportVm.contentText.value) && it != null && isAddImage) {
                mBinding.dtvSubmit.background = resources.getDrawable(R.drawable.shape_report_submit_select)
                mBinding.dtvSubmit.setTextColor(resources.getColor(R.color.color_white))
            } else {
                mBinding.dtvSubmit.background = resources.getDrawable(R.drawable.shape_report_submit_normal)
                mBinding.dtvSubmit.setTextColor(resources.getColor(R.color.color_666666))
            }
        })

        // Same rule as the reason observer, run when the text changes, reading the reason from the
        // view model and the text from the new value.
        reportVm.contentText.observe(this, Observer {
            val imageList = reportVm.imageUrls.value
            var isAddImage = false
            if (imageList != null) {
                isAddImage = if (imageList[0] == "add") {       //add在第一个
                    imageList.size > 1
                } else {
                    imageList.size > 0
                }
            }

            if (reportVm.selectedReason.value != null && !android.text.TextUtils.isEmpty(it) && isAddImage) {
                mBinding.dtvSubmit.background = resources.getDrawable(R.drawable.shape_report_submit_select)
                mBinding.dtvSubmit.setTextColor(resources.getColor(R.color.color_white))
            } else {
                mBinding.dtvSubmit.background = resources.getDrawable(R.drawable.shape_report_submit_normal)
                mBinding.dtvSubmit.setTextColor(resources.getColor(R.color.color_666666))
            }
        })

        // Runs on image list changes; unlike the text observer, this one checks only that the text
        // value is non-null, not that it is non-empty.
        reportVm.imageUrls.observe(this, Observer {
            val imageList = reportVm.imageUrls.value
            var isAddImage = false
            if (imageList != null) {
                isAddImage = if (imageList[0] == "add") {       //add在第一个
                    imageList.size > 1
                } else {
                    imageList.size > 0
                }
            }

            if (reportVm.selectedReason.value != null && reportVm.contentText.value != null && isAddImage) {
                mBinding.dtvSubmit.background = resources.getDrawable(R.drawable.shape_report_submit_select)
                mBinding.dtvSubmit.setTextColor(resources.getColor(R.color.color_white))
            } else {
                mBinding.dtvSubmit.background = resources.getDrawable(R.drawable.shape_report_submit_normal)
                mBinding.dtvSubmit.setTextColor(resources.getColor(R.color.color_666666))
            }
        })

        // A result of 200 shows the success toast and closes the screen, and -100 shows the error
        // toast. Any other value, including null, does nothing.
        reportVm.submitResult.observe(this, Observer {
            if (it != null && it == 200) {
                ToastUtils.showToast(getString(R.string.report_result_01))
                finish()
            } else if (it != null && it == -100) {
                ToastUtils.showToast(getString(R.string.report_result_error))
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded so the helper can receive the camera or gallery result and later call
        // takeSuccess.
        getTakePhoto()!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the stored invokeParam back to TakePhoto's permission manager so a call that
        // waited on permission can continue or fail.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets the helper save its own state before the activity's state is saved.
        getTakePhoto()!!.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    private var cameraPermissionCallback = PermissionActivity.PermissionCallback {
        onCameraPermissionGranted()
    }

    private fun requestCameraPermission() {
        requestPermissions(cameraPermissionCallback, R.string.ask_camera, android.Manifest.permission.CAMERA)
    }

    private fun onCameraPermissionGranted() {
        // The camera writes to a new cache file named with the current time, and its parent
        // directory is created first if it is missing.
        val cameraOutFile = FileUtil.getCacheFile(this, "picture_" + System.currentTimeMillis() + ".jpg")
        if (!cameraOutFile.parentFile.exists()) cameraOutFile.parentFile.mkdirs()
        val imageUri = Uri.fromFile(cameraOutFile)
        val compressConfig = CompressConfig.Builder().create()
        compressConfig.maxSize = 512000
        // The compression flag here differs from the gallery path, which passes true.
        getTakePhoto()?.onEnableCompress(compressConfig, false)
        getTakePhoto()?.onPickFromCapture(imageUri)
    }

    /**
     * 获取获取照片的对象的引用
     */
    fun getTakePhoto(): com.jph.takephoto.app.TakePhoto? {
        // Built lazily on first use. The TakePhotoImpl is wrapped by TakePhotoInvocationHandler
        // with this activity as its InvokeListener, so each call on the returned proxy is first
        // checked through invoke().
        if (takePhoto == null) {
            val tContextWrap = TakePhotoImpl(this, this)
            tContextWrap.setCorrectImage(true)
            takePhoto = TakePhotoInvocationHandler.of(this).bind(tContextWrap) as com.jph.takephoto.app.TakePhoto
        }
        return takePhoto
    }


    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        // Throws if TakePhoto passes a null parameter. A WAIT result is kept for the permission
        // callback, and the type is returned so the proxy knows whether to proceed.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }


    override fun takeSuccess(result: TResult?) {
        // The progress dialog opens here and is closed on upload failure, upload success, or a
        // missing compressed path.
        dialogManager.showProgressDialog(this, getString(R.string.loading))

        if (result != null && result.image != null && !StringUtil.isEmpty(result.image.compressPath)) {
            if (!this::fileUpload.isInitialized)
                fileUpload = FileCoreImpl()
            fileUpload.uploadPhoto(File(result.image.compressPath), false)
            // The listener is registered after uploadPhoto is called on the same FileCoreImpl, and
            // each pick registers a new listener.
            fileUpload.setUploadSateListener(object : FileCoreImpl.onUploadSateListener {
                override fun uploadFail() {
                    ToastUtils.showToast(getString(R.string.load_fail))
                    dialogManager.dismissDialog()
                }

                override fun uploadSuccess(url: String) {

                    // Appends the uploaded URL. When that makes five entries, the first one is
                    // dropped, so ["add", a, b, c] plus d becomes [a, b, c, d] and the add tile
                    // disappears. postValue is used so the update is also valid from a background
                    // thread.
                    var imageUrlList = reportVm.imageUrls.value
                    imageUrlList?.add(url)
                    if (imageUrlList != null && imageUrlList.size == 5) {
                        imageUrlList.removeAt(0)
                    }
                    reportVm.imageUrls.postValue(imageUrlList)
                    dialogManager.dismissDialog()
                }
            })

        } else {
            ToastUtils.showToast(getString(R.string.photo_uri_error))
            dialogManager.dismissDialog()
        }
    }

    /**
     * Cancelling a pick does nothing, and the progress dialog is not opened on this path.
     */
    override fun takeCancel() {

    }

    override fun takeFail(result: TResult?, msg: String?) {

    }


    inner class ClickHandler {
        fun onBackClick() {
            finish()
        }

        /**
         * Checks run in a fixed order: uid, reason, text, then at least one real photo. The first
         * failed check shows its toast and stops, so the roomUid!! at submit time cannot be null.
         */
        fun onSubmitClick() {
            if (roomUid == null) {
                ToastUtils.showToast(getString(R.string.submit_report_01))
                return
            }

            if (reportVm.selectedReason.value == null) {
                ToastUtils.showToast(getString(R.string.submit_report_type))
                return
            }

            if (TextUtils.isEmpty(mBinding.edReportContent.text)) {
                ToastUtils.showToast(getString(R.string.submit_report_content))
                return
            }

            val imageList = reportVm.imageUrls.value
            var isAddImage = false
            if (imageList != null) {
                // Reads index 0 directly, so it assumes that a non-null image list is never empty.
                isAddImage = if (imageList[0] == "add") {       //add在第一个
                    imageList.size > 1
                } else {
                    imageList.size > 0
                }
            }

            if (!isAddImage) {
                ToastUtils.showToast(getString(R.string.submit_report_pic))
                return
            }

            //提交
            reportVm.submitReport(roomUid!!, mBinding.edReportContent.text.toString())
        }

        fun onAddImageClick() {
            // Reuses the grid's sentinel-tile handler so this button opens the same camera or
            // gallery popup.
            picAdapter.onItemClickListener?.onItemClick("add", 0)
        }

        fun onLocationClick() {
            // Does nothing when no uid was passed or when it does not parse as a Long.
            val uid = roomUid?.toLongOrNull() ?: return
            RoomRouter.openRoom(this@ReportActivity, uid, null)
        }
    }

    fun bindContentCounter(etv: EditText, num: MutableLiveData<String>, maxLength: Int) {
        etv.addTextChangedListener(ContentLengthWatcher(num, maxLength))
    }


    /**
     * Only rewrites the counter text, for example "37/200" after 37 characters; it does not limit
     * the input length.
     */
    class ContentLengthWatcher(private val num: MutableLiveData<String>, private val maxLength: Int) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            num.value = "${s?.length ?: 0}/$maxLength"
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }


    /**
     * The diff callback treats every pair as the same item with changed contents, so each list
     * update rebinds every row and selection colours always refresh.
     */
    class ReportInfoAdapter(context: Context) : SingleLayoutBindingAdapter<ReportInfoBean, ReportInfoItemBinding>(context, R.layout.adapter_report_item, object : DiffUtil.ItemCallback<ReportInfoBean>() {
        override fun areItemsTheSame(oldItem: ReportInfoBean, newItem: ReportInfoBean): Boolean {
            return true
        }

        override fun areContentsTheSame(oldItem: ReportInfoBean, newItem: ReportInfoBean): Boolean {
            return false
        }

    }) {

        private val bindingContext: Context = context

        // The row colours come only from item.isSelect, which the activity's click listener flips
        // before calling notifyItemChanged.
        override fun bindItem(binding: ReportInfoItemBinding, item: ReportInfoBean, helper: RecyclerView.ViewHolder) {
            binding.reportInfo = item
            if (item.isSelect) {
                binding.tvTitle.setTextColor(bindingContext.resources.getColor(R.color.white))
                binding.tvTitle.background = bindingContext.resources.getDrawable(R.drawable.shape_report_item_select)
            } else {
                binding.tvTitle.setTextColor(bindingContext.resources.getColor(R.color.color_999999))
                binding.tvTitle.background = bindingContext.resources.getDrawable(R.drawable.shape_report_item_normal)
            }
        }

    }


    /**
     * Items are matched by their URL string but always rebound; the sentinel "add" matches itself.
     */
    class PicAdapter(context: Context) : SingleLayoutBindingAdapter<String, ImageCardBaseBinding>(context, R.layout.adapter_report_pic_item, object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }

    }) {
        override fun bindItem(binding: ImageCardBaseBinding, item: String, holder: RecyclerView.ViewHolder) {

            // The sentinel tile shows the add-photo icon with no delete button, while real URLs
            // load as images with 5 dp rounded corners.
            if (item == "add") {
                binding.ivDelete.visibility = View.GONE
                binding.ivPhoto.setImageResource(R.mipmap.ic_report_add_photo)
            } else {
                binding.ivDelete.visibility = View.VISIBLE
                ImageLoader.loadRoundImage(context, item, binding.ivPhoto, AutoSizeUtils.dp2px(5f))
            }

            // The position is read from the holder at click time rather than at bind time, so it
            // stays correct after earlier entries are removed. The final argument, 1, is passed to
            // onItemChildClick as its from value.
            binding.ivDelete.setOnClickListener { view ->
                onItemChildClickListener?.onItemChildClick(item, holder.bindingAdapterPosition, view, 1)
            }
        }

    }
}
