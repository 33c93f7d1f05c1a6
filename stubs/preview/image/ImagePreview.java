// Stand-in for the image-preview library's ImagePreview (preview.image): a full-screen dialog showing the tapped image of a list, loaded through the app's ImageLoader; a tap steps to the next image, the last one closes it.
package preview.image;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import preview.image.loader.ImageLoadCallback;
import preview.image.loader.ImageLoader;

public class ImagePreview {
    private final Activity activity;
    private final ImageLoader loader;
    private Dialog dialog;
    private ImageView imageView;
    private TextView indexText;
    private List<Uri> uris = new ArrayList<>();
    private int index;

    private ImagePreview(Activity activity, ImageLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImagePreview create(Activity activity, ImageLoader loader) {
        return new ImagePreview(activity, loader);
    }

    /** Opens the preview at the image whose view (key in views) is origin. */
    public void show(View origin, SparseArray<ImageView> views, List<Uri> uris) {
        this.uris = uris == null ? new ArrayList<>() : uris;
        if (this.uris.isEmpty()) return;
        index = 0;
        if (views != null) {
            for (int i = 0; i < views.size(); i++) {
                if (views.valueAt(i) == origin) {
                    index = views.keyAt(i);
                    break;
                }
            }
        }
        index = Math.max(0, Math.min(index, this.uris.size() - 1));
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indexText = new TextView(activity);
        indexText.setTextColor(Color.WHITE);
        root.addView(indexText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        root.setOnClickListener(v -> {
            if (index + 1 < this.uris.size()) {
                index++;
                showCurrent();
            } else {
                dismiss();
            }
        });
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.show();
        showCurrent();
    }

    private void showCurrent() {
        final int shown = index;
        indexText.setText((shown + 1) + "/" + uris.size());
        loader.load(activity, uris.get(shown), new ImageLoadCallback() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (index == shown) imageView.setImageDrawable(errorDrawable);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (index == shown) imageView.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadReady(Drawable resource) {
                if (index == shown) imageView.setImageDrawable(resource);
            }
        });
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
