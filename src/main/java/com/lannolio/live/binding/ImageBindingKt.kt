/*
 * Data binding adapters that let layout XML set images on ImageView and its subclasses. The image
 * can come from a drawable id, from a URL through ImageLoader or Glide with fixed placeholders,
 * from a country code, or from a mipmap resource name. Several adapters also control visibility,
 * hiding the view when nothing can be shown.
 */
@file:JvmName("ImageBindingKt")

package com.lannolio.live.binding

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.lannolio.live.R
import com.lannolio.live.utils.ImageLoader
import com.vellador.xxm.model.CountryManager
import com.zalbevia.UriProvider

@BindingAdapter(value = ["imageSrc", "imageUrl"], requireAll = false)
fun ImageView.loadImageOrUrl(@DrawableRes resId: Int, url: String?) {
    // A positive resource id wins over the URL; with neither, the current image is left as it is.
    if (resId > 0) {
        setImageResource(resId)
    } else if (!TextUtils.isEmpty(url)) {
        ImageLoader.loadImageNoAnimate(context, url, this)
    }
}

@BindingAdapter("glideSrc")
fun ImageView.loadGlide(url: String?) {
    Glide.with(context)
        .load(url)
        .into(this)
}

@BindingAdapter("homeBanner")
fun ImageView.loadHomeBanner(imageUrl: String?) {
    com.lannolio.live.utils.ImageLoader.loadWithPlaceholder(
        this.context,
        imageUrl,
        this,
        R.drawable.ic_home_banner_placeholder
    )
}

@BindingAdapter("vipDialog")
fun ImageView.loadVipDialog(imageUrl: String?) {
    com.lannolio.live.utils.ImageLoader.loadWithPlaceholder(
        this.context,
        imageUrl,
        this,
        R.drawable.ic_vip_dialog_def
    )
}

@BindingAdapter("avatarSrc")
fun ImageView.loadAvatar(url: String?) {
    Glide.with(context)
        .load(url)
        .placeholder(R.drawable.ic_default_avatar)
        .into(this)
}

@BindingAdapter("circleAvatarSrc")
fun ImageView.loadCircleAvatar(url: String?) {
    Glide.with(context)
        .load(url)
        .placeholder(R.drawable.ic_default_circle)
        .into(this)
}


@BindingAdapter("iconCode")
fun ImageView.loadCountryFlag(code: String?) {
    // An empty code leaves both image and visibility untouched, while a code CountryManager does
    // not know hides the view.
    if (TextUtils.isEmpty(code)) return
    val countryInfo = CountryManager.getInstance().getCountryInfo(code)
    if (countryInfo != null) {
        ImageLoader.loadPlaceholderImage(
            this.context,
            countryInfo.iconUrl,
            this,
            R.drawable.ic_default_avatar,
            R.drawable.flag_sa
        )
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.GONE
    }
}

/**
 * All four attributes must be set on the view for this adapter to apply.
 */
@BindingAdapter(value = ["imgUrl", "placeholder", "errorRes", "roundRadius"])
fun ImageView.loadWithSize(
    imgUrl: String?,
    placeholder: Int,
    errorRes: Int,
    roundRadius: Int
) {
    ImageLoader.loadPlaceholderImage(
        context, imgUrl, this, placeholder, errorRes, roundRadius
    )
}

@BindingAdapter(value = ["imageUrl", "isCircular", "backRes", "skipEmpty"],requireAll = false)
fun ImageView.loadUnlessEmpty(
    imageUrl: String?,
    isCircular: Boolean,
    backRes: Int,
    requireAll: Boolean
) {
    // The parameter named requireAll carries the skipEmpty attribute. When it is true an empty URL
    // returns early; otherwise the empty URL is still passed to ImageLoader.loadAvatar.
    if (TextUtils.isEmpty(imageUrl) && requireAll) {
        return
    }
    ImageLoader.loadAvatar(context, imageUrl, this, isCircular, backRes)
}

@BindingAdapter("imgData")
fun ImageView.loadDataImage(imgUrl: String?) {
    // A null URL is skipped; otherwise each occurrence of DATA_IMG_URL is replaced with
    // DATA_IMG_URL_NEW before loading.
    imgUrl?.let {
        com.lannolio.live.utils.ImageLoader.loadImage(
            context,
            it.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW),
            this,
            true
        )
    }
}


@BindingAdapter("imgLoad", "inCenter")
fun ImageView.loadImage(url: String?, inCenter: Boolean) {
    com.lannolio.live.utils.ImageLoader.loadImage(context, url, this, inCenter)
}

@BindingAdapter("mipmapSrc", "mipmapWh")
fun ImageView.loadMipmapByName(mipmapSrc: String?, mipmapWh: Int) {
    // A mipmapWh of 0 or less hides the view outright.
    if (mipmapWh <= 0) {
        this.visibility = View.GONE
        return
    }
    // The name is looked up among the app's mipmap resources; a null or unknown name yields 0, and
    // the view is hidden.
    val imageRes = if (mipmapSrc == null) 0 else resources.getIdentifier(mipmapSrc, "mipmap", context.packageName)
    if (imageRes <= 0) {
        this.visibility = View.GONE
        return
    }
    setImageResource(imageRes)
    this.visibility = View.VISIBLE
}
