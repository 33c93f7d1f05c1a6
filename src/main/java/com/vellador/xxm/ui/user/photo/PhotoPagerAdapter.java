/*
 * Pages through a fixed list of user photos, building one ImageView per page on demand and loading
 * its image from the photo's URL. instantiateItem adds each page to the container and destroyItem
 * removes it. The view itself is the page key, which isViewFromObject compares by identity. A tap
 * on any page calls the optional click listener, which receives no position.
 */
package com.vellador.xxm.ui.user.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lannolio.live.utils.ImageLoader;
import com.zalbevia.user.bean.UserPhoto;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    private PhotoPagerAdapter.OnPhotoClickListener listener;
    private final Context context;
    private final ArrayList<UserPhoto> photos;

    public PhotoPagerAdapter(Context context, ArrayList<UserPhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    public int getCount() {
        ArrayList<UserPhoto> photos = this.photos;
        // A null list gives zero pages, so instantiateItem never reads from it.
        return photos == null ? 0 : photos.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnPhotoClickListener(PhotoPagerAdapter.OnPhotoClickListener onPhotoClickListener) {
        this.listener = onPhotoClickListener;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(this.context);
        // Position comes from the pager and always lies below getCount.
        UserPhoto photo = this.photos.get(position);
        ImageLoader.loadImage(this.context, photo.getPhotoUrl(), imageView);
        container.addView(imageView);
        // The listener is read when a tap happens, so one set after pages exist still receives
        // taps.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PhotoPagerAdapter.this.listener != null) {
                    PhotoPagerAdapter.this.listener.onClick();
                }
            }
        });
        return imageView;
    }

    public static interface OnPhotoClickListener {
        public abstract void onClick();
    }
}
