// Stand-in for the NetEase IM UI kit's generated Glide entry point: hands out the Glide stand-in's request managers.
package com.netease.nim.uikit.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {
    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment.requireContext());
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
