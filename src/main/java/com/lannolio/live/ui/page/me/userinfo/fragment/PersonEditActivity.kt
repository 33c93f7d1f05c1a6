/*
 * Builds a profile edit screen from the layout activity_person_edit. onBindingReady sets the tips
 * icon gravity and then calls initPreItem, which fills five PrefItemView rows with fixed labels
 * and values and loads a horizontal photo grid. The activity itself is the click listener for
 * every row. A lazily built popup action list can pick a gallery image through TakeHelp's
 * takePhoto, with compression and cropping turned on first. The output file for that pick gets a
 * millisecond-stamped name.
 */
package com.lannolio.live.ui.page.me.userinfo.fragment

import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseActivity
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.ui.page.me.userinfo.take.TakeHelp
import com.lannolio.live.ui.page.me.userinfo.widget.PersonInfoPhotoAdapter
import com.lannolio.live.ui.widget.PrefItemView
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import com.pelridor.erban.binding.ActivityPersonEditBinding
import com.pelridor.erban.libcommon.widget.PopupItem
import com.pelridor.xchat_framework.util.util.file.FileUtil

class PersonEditActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created on first access and bound to this activity, so takePhoto is only reached through
     * this instance.
     */
    val photoHelp: TakeHelp by lazy { TakeHelp(this) }

    /**
     * Built by buildPhotoActions on first access, so getString runs only once the activity has
     * resources.
     */
    private val photoActionItems: ArrayList<PopupItem> by lazy { buildPhotoActions() }

    fun buildPhotoActions(): ArrayList<PopupItem> {
        val list = ArrayList<PopupItem>()
        list.add(PopupItem(getString(R.string.login_add_user_select_img), PopupItem.BottomMenuItemClickListener { }))
        list.add(PopupItem(getString(R.string.login_add_user_local_img), object : PopupItem.BottomMenuItemClickListener {
            override fun onClick() {
                // The name is picture_<currentTimeMillis>.jpg, so each pick gets a new file unless
                // two picks start in the same millisecond.
                val cameraOutFile = FileUtil.getCameraOutFile(
                    this@PersonEditActivity,
                    "picture_" + System.currentTimeMillis() + ".jpg"
                )
                // Missing parent directories are created so the picked and cropped image can be
                // written to this path.
                if (!cameraOutFile.parentFile.exists()) {
                    cameraOutFile.parentFile.mkdirs()
                }
                val uri = Uri.fromFile(cameraOutFile)

                /** 压缩 */
                val config = CompressConfig.Builder().create()
                // Compression is configured before the pick starts so that it applies to this
                // result.
                photoHelp.takePhoto.onEnableCompress(config, true)
                /** 裁剪 */
                val options = CropOptions.Builder()
                        .setWithOwnCrop(true)
                        .create()
                // The file uri is the output target for the cropped image, and CropOptions asks
                // for the library's own cropper.
                photoHelp.takePhoto.onPickFromGalleryWithCrop(uri, options)
            }
        }))
        return list
    }

    /**
     * The dimensions are read once and captured by viewSetup, so every row gets the same 14dp side
     * padding and 90dp value offset.
     */
    fun initPreItem() {
        val binding = getBinding2<ActivityPersonEditBinding>()
        val dp90 = resources.getDimensionPixelSize(R.dimen.dp_90)
        val dp14 = resources.getDimensionPixelSize(R.dimen.dp_14)
        // Shows the value and arrow, hides the avatar, sets the texts and offsets the value 90dp
        // from the start. The divider starts 90dp in when lineLong is true and at 0 otherwise. It
        // returns the same item so that callers can chain showLine.
        fun viewSetup(item: PrefItemView, key: String, content: String, lineLong: Boolean = false): PrefItemView {
            return item.showValue().showArrow().hideAvatar().apply {
                setPadding(dp14, 0, dp14, 0)
                valueView.text = content
                keyView.text = key
                val lp = valueView.layoutParams
                (lp as RelativeLayout.LayoutParams).marginStart = dp90
                val l = line.layoutParams
                (l as RelativeLayout.LayoutParams).marginStart = if (lineLong) {
                    dp90
                } else {
                    0
                }
                // 0xff000000 is opaque black; as a literal it is a Long above Int range, so toInt
                // is needed to pass it as a color int.
                valueView.setTextColor(0xff000000.toInt())
                valueView.setTextSize(13.6f)
                // Every configured row reports clicks to this activity's onClick.
                setOnClickListener(this@PersonEditActivity)
            }
        }
        viewSetup(
            binding.locationView as PrefItemView,
            resources.getString(R.string.user_info_tips_01),
            "Marlowe",
            true
        ).showLine()
        viewSetup(
            binding.birthdayView as PrefItemView,
            resources.getString(R.string.user_info_tips_04),
            "1995-5-1",
            true
        ).showLine()
        // lineLong keeps its default of false here, so this row's divider starts at 0 instead of
        // 90dp.
        viewSetup(
            binding.countryView as PrefItemView,
            resources.getString(R.string.country),
            "沙特"
        ).showLine()
        viewSetup(
            binding.openCoupleView as PrefItemView,
            resources.getString(R.string.user_info_tips_06),
            "你是谁",
            true
        ).showLine()
        // No showLine call follows, so this row's divider keeps whatever state the view had.
        viewSetup(
            binding.nickNameView as PrefItemView,
            resources.getString(R.string.user_info_tips_03),
            "男",
            true
        )

        binding.apply {
            // With HORIZONTAL orientation, spanCount 2 means two rows that scroll sideways. The
            // five entries fill columns top to bottom: 0 and 1, then 2 and 3, then 4 alone.
            photoRecyclerView.layoutManager = GridLayoutManager(this@PersonEditActivity, 2, RecyclerView.HORIZONTAL, false)
            val adapter = PersonInfoPhotoAdapter()
            // 5 is only the initial capacity; the loop below adds the strings "0" to "4".
            adapter.setData(ArrayList<String?>(5).apply {
                for (i in 0..4) {
                    add("$i")
                }
            })
            photoRecyclerView.adapter = adapter
        }
    }

    override fun createBindingConfig(): BindingConfig = BindingConfig(R.layout.activity_person_edit, null)

    override fun onBindingReady() {
        super.onBindingReady()
        val binding = getBinding2<ActivityPersonEditBinding>()
        binding.apply {
            tipsIcon.gravity = Gravity.CENTER_VERTICAL
        }
        // Runs after super so that getBinding2 returns the ready binding.
        initPreItem()
    }

    override fun onClick(view: View?) {
    }

}
