/*
 * Static view helpers that pick drawables and mipmaps by name at runtime, show or hide views based
 * on the result, choose localized text and build medal icon strings. Names are resolved with
 * Resources.getIdentifier, which returns 0 when no resource matches; the mipmap image helpers hide
 * the view on 0.
 */
package com.lannolio.live.utils

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lannolio.live.R
import com.vellador.xxm.model.CountryManager
import com.vellador.xxm.ui.widget.GiftImageSpan
import com.pelridor.xchat_framework.util.util.LanguageUtils
import java.util.Locale

/**
 * Placeholder text appended once per medal so that a GiftImageSpan has characters to cover.
 */
private const val STUB_STRING = "avatar_placeholder"

/** The app's view helpers; Java and Kotlin callers reach them as UiUtils.x(). */
object UiUtils {
/**
 * Uses the system display metrics rather than a context's, so no Context is needed; for example,
 * 10dp at density 3 gives 30f.
 */
@JvmStatic fun dp2px(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp, Resources.getSystem().displayMetrics
    )
}


@JvmStatic fun setPinkTagBackground(textView: TextView, tag: String?) {
    // A null tag falls back to "Friends", which lowercases to a listed value. "Game" becomes
    // "game" and loads bg_pink_game while the text stays "Game"; "music" is not listed, so bg_pink
    // and "Friends" are shown.
    var thisTag = tag?.lowercase(Locale.ROOT) ?: "Friends"
    // Matching is an exact test against the items of the joined list, so only a listed tag is
    // accepted.
    if ("soccer, koran, game, chat, sing, friends, hot".split(", ").contains(thisTag)) {
        textView.setBackgroundResource(
            textView.context.resources.getIdentifier(
                "bg_pink_$thisTag",
                "drawable",
                textView.context.packageName
            )
        )
        textView.text = tag
    } else {
        textView.setBackgroundResource(
            textView.context.resources.getIdentifier(
                "bg_pink",
                "drawable",
                textView.context.packageName
            )
        )
        textView.text = "Friends"
    }
}

@JvmStatic fun isHttpUrl(url: String?): Boolean {
    return !TextUtils.isEmpty(url) && url?.contains("http") == true
}


@JvmStatic fun <T> isListEmpty(list: List<T>?): Boolean {
    return list == null || list.isEmpty()
}


@JvmStatic fun setMipmapImage(view: ImageView, srcName: String) {
    var identifier =
        view.resources.getIdentifier(srcName, "mipmap", view.context.packageName)
    // getIdentifier returns 0 when no mipmap has that name, and the view is then hidden.
    if (identifier > 0) {
        view.setImageResource(identifier)
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

@JvmStatic fun setMipmapImageOrHide(view: ImageView, name: String?, size: Int?) {
    // A null size never hides the view; only zero or a negative size does. A null name gives
    // identifier 0 and hides it.
    if (size != null && size <= 0) {
        view.visibility = View.GONE
        return
    }
    var srcName = name
    var identifier =
        if (srcName == null) 0 else view.resources.getIdentifier(srcName, "mipmap", view.context.packageName)
    if (identifier > 0) {
        view.setImageResource(identifier)
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

@JvmStatic fun setRoomTypeBackground(imageView: ImageView, roomType: String?, index: Int?) {
    // Type "1" picks a drawable numbered by index; for example, index 2 loads ic_room_1_2.
    if ("1" == roomType) {
        imageView.setBackgroundResource(
            imageView.resources.getIdentifier(
                "ic_room_1_$index",
                "drawable",
                imageView.context.packageName
            )
        )
        imageView.visibility = View.VISIBLE
    } else if ("3" == roomType){
        //热门房，显示徽记
        imageView.setBackgroundResource(R.drawable.ic_hot_3)
        imageView.visibility = View.VISIBLE
    } else {
        imageView.visibility = View.GONE
    }
}

@JvmStatic fun setMedalIcons(textView: TextView, icons: String?) {
    // Empty input returns early, leaving the view's visibility and text untouched.
    if (TextUtils.isEmpty(icons)){
        return
    }
    val builder = SpannableStringBuilder()
    // Limit 0 drops trailing empty parts, and the check below skips empty middle ones, so "a;;b;"
    // yields two medals.
    var medalInfoArr = icons!!.split(Regex(";"), 0).toTypedArray()
    for (item in medalInfoArr) {
        if (TextUtils.isEmpty(item)) continue
        builder.append(STUB_STRING)
        // Each span covers just the placeholder appended for it: for "a;b" the spans are [0,18)
        // and [18,36).
        val start = builder.toString().length - STUB_STRING.length
        val end = builder.toString().length
        val span = GiftImageSpan(textView.context, item, textView, true)
        // Width and height both read the width dimension, so each medal is square.
        span.imageWidth =
            textView.context.resources.getDimensionPixelOffset(R.dimen.medalType_icon_width)
        span.imageHeight =
            textView.context.resources.getDimensionPixelOffset(R.dimen.medalType_icon_width)
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append("")
    }
    textView.visibility = View.VISIBLE
    textView.text = builder
}

@JvmStatic fun setMipmapBackground(imageView: ImageView, name: String) {
    // An unknown name resolves to 0, which clears the background; the view is made visible either
    // way.
    imageView.setBackgroundResource(
        imageView.resources.getIdentifier(
            name,
            "mipmap",
            imageView.context.packageName
        )
    )
    imageView.visibility = View.VISIBLE
}

@JvmStatic fun pickLocalizedText(text: String?, textEn: String?, textAr: String?): String? {
    // Chinese always uses text. Arabic and every other language use their own text only when it is
    // non-empty, and otherwise fall back to text.
    return when (LanguageUtils.getLanguage()) {
        "zh" -> text
        "ar" -> if (TextUtils.isEmpty(textAr)) text else textAr
        else -> if (TextUtils.isEmpty(textEn)) text else textEn
    }
}

@JvmStatic fun setCountryInfo(flag: ImageView?, country: TextView?, countryCode: String?) {
    //根据countryCode动态加载iconUrl和country名称
    val countryInfo = CountryManager.getInstance().getCountryInfo(countryCode)
    // The flag and the country name are handled separately: each is shown only when the country is
    // known and its view is not null, and is hidden otherwise.
    if (countryInfo != null && flag != null) {
        flag.visibility = View.VISIBLE
        ImageLoader.loadPlaceholderImage(
            flag.context,
            countryInfo.iconUrl,
            flag,
            R.drawable.ic_default_avatar,
            R.drawable.ic_default_avatar
        )
    } else {
        flag?.visibility = View.GONE
    }
    if (countryInfo != null && country != null) {
        country.visibility = View.VISIBLE
        country.text = countryInfo.country
    } else {
        country?.visibility = View.GONE
    }
}
}
