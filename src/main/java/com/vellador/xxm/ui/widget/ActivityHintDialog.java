/*
 * Creates a dialog whose only content is an image view sized to its picture, loads the hint's
 * picture into it with Glide and dismisses on a tap.
 */
package com.vellador.xxm.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.user.bean.ActivityHintBean;

/**
 * The daily activity hint: the activity's picture (the Arabic one in Arabic, else the English
 * one); a tap closes it.
 */
public class ActivityHintDialog extends Dialog {
    private final ActivityHintBean hint;

    public ActivityHintDialog(Context context, ActivityHintBean hint) {
        super(context);
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView picture = new ImageView(getContext());
        picture.setAdjustViewBounds(true);
        setContentView(picture);
        // The Arabic picture is used only when the app language is "ar" and that URL is non-null;
        // in every other case the English URL is used, even if it is null.
        String url = "ar".equals(LanguageUtils.getLanguage()) && hint.getPicUrlAr() != null
                ? hint.getPicUrlAr() : hint.getPicUrlEn();
        // If the chosen URL is null, nothing is loaded and the dialog shows an empty image.
        if (url != null) {
            // The old image host prefix is swapped for the new one before loading; a URL that
            // doesn't contain DATA_IMG_URL passes through unchanged.
            Glide.with(getContext()).load(url.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW)).into(picture);
        }
        picture.setOnClickListener(v -> dismiss());
    }
}
