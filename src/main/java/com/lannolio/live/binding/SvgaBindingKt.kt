/*
 * Lets layouts play an SVGA animation from a URL. A null URL does nothing; otherwise each
 * DATA_IMG_URL occurrence is replaced with DATA_IMG_URL_NEW, and SvgaUtil.play gets the view, URL,
 * tag and size.
 */
@file:JvmName("SvgaBindingKt")

package com.lannolio.live.binding

import androidx.databinding.BindingAdapter
import com.lannolio.live.utils.SvgaUtil
import com.opensource.svgaplayer.SVGAImageView
import com.zalbevia.UriProvider

@BindingAdapter("svgaUrl", "svgaTag", "svgaWidth", "svgaHeight")
fun loadSvga(imageView: SVGAImageView, url: String?, tag: String?, width: Int, height: Int) {
    url?.let {
        SvgaUtil.play(
            imageView,
            it.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW),
            tag,
            width,
            height
        )
    }
}
