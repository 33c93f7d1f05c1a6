package com.vellador.xxm.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.lannolio.live.R;

/** Texts in which a keyword (a medal name, a room id) stands out in the theme colour. */
public final class MedalTextUtils {

    private MedalTextUtils() {
    }

    /** The text with every occurrence of keyword coloured; the text unchanged when keyword is empty. */
    public static CharSequence highlightKeyword(Context context, String text, String keyword) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        int color = ContextCompat.getColor(context, R.color.mm_theme);
        int from = text.indexOf(keyword);
        while (from >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), from, from + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = text.indexOf(keyword, from + keyword.length());
        }
        return spannable;
    }

    public static CharSequence highlightText(Context context, String text, String keyword) {
        return highlightKeyword(context, text, keyword);
    }
}
