/*
 * Feeds a grid of a user's photos from a RealmList, optionally preceded by one add cell. The
 * setters only store the photos, the editable flag and the add-cell flag. getCount and getView
 * read them on every pass, so callers must refresh the grid after changing them. Taps on a cell's
 * image or delete icon go to the listener with the grid position, which counts the add cell when
 * it is shown.
 */
package com.vellador.xxm.ui.user.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.zalbevia.user.bean.UserPhoto;

import io.realm.RealmList;

/**
 * Each inflated cell keeps its PhotoViewHolder in the view tag, so recycled cells skip the
 * findViewById lookups.
 */
public class PhotoGridAdapter extends BaseAdapter {
    private Context context;
    private boolean editable;
    private PhotoGridAdapter.OnPhotoActionListener listener;
    /**
     * Null until setPhotos is called; getCount then reports 0, or 1 when the add cell is on.
     */
    private RealmList<UserPhoto> photos;
    /**
     * When true, position 0 is the add cell and photo i sits at position i + 1.
     */
    private boolean showAddButton = false;

    public PhotoGridAdapter(Context context, PhotoGridAdapter.OnPhotoActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Positions are grid positions, so with the add cell shown, photo index n arrives as n + 1.
     */
    public static interface OnPhotoActionListener {
        public abstract void onDeleteClick(int position);

        public abstract void onPhotoClick(int position);
    }

    class PhotoViewHolder {
        private ImageView deleteView;
        private ImageView photoView;
    }

    /**
     * Examples: add cell on with 3 photos gives 4; add cell off with photos null gives 0, so
     * getView is never asked for a photo.
     */
    public int getCount() {
        if (this.showAddButton) {
            RealmList<UserPhoto> photos = this.photos;
            if (photos == null) {
                return 1;
            }
            return photos.size() + 1;
        }
        RealmList<UserPhoto> photos = this.photos;
        if (photos == null) {
            return 0;
        }
        return photos.size();
    }

    /**
     * Every position yields null here and id 0 below; callers identify a photo by the position
     * passed to the listener instead.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View v, ViewGroup parent) {
        PhotoViewHolder holder;
        View itemView;
        // A new cell is inflated without a parent and its holder is stored in the tag; a recycled
        // cell gets its holder back from the tag.
        if (v == null) {
            holder = new PhotoViewHolder();
            itemView = LayoutInflater.from(this.context).inflate(R.layout.list_item_user_photos_modify, null);
            holder.photoView = (ImageView) itemView.findViewById(R.id.iv_user_photo);
            holder.deleteView = (ImageView) itemView.findViewById(R.id.iv_photo_delete);
            itemView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) v.getTag();
            itemView = v;
        }
        // Listeners are reassigned on every bind, so a recycled cell reports its current position,
        // not the one it was created for.
        holder.photoView.setOnClickListener(clicked -> {
            OnPhotoActionListener listener = this.listener;
            if (listener != null) {
                listener.onPhotoClick(position);
            }
        });
        holder.deleteView.setOnClickListener(clicked -> {
            OnPhotoActionListener listener = this.listener;
            if (listener != null) {
                listener.onDeleteClick(position);
            }
        });
        if (this.showAddButton) {
            // The first cell is the "add photo" button
            if (position == 0) {
                holder.photoView.setImageResource(R.drawable.ic_data_photo_add);
                // The add cell never shows a delete icon.
                holder.deleteView.setVisibility(View.GONE);
            } else {
                // Shifts by one to skip the add cell, so position 3 reads photo index 2. With
                // photos null the count is 1, so only position 0 is bound and this line is not
                // reached.
                UserPhoto photo = this.photos.get(position - 1);
                ImageLoader.loadThumbnail(this.context, photo.getPhotoUrl(), holder.photoView);
                // The delete icon shows only while editable is true.
                if (this.editable) {
                    holder.deleteView.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteView.setVisibility(View.GONE);
                }
            }
        } else {
            // Without the add cell, positions map straight to photo indices.
            UserPhoto photo = this.photos.get(position);
            ImageLoader.loadThumbnail(this.context, photo.getPhotoUrl(), holder.photoView);
            if (this.editable) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }
        }
        return itemView;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Stores the list as given; cells read it live on each bind.
     */
    public void setPhotos(RealmList<UserPhoto> photos) {
        this.photos = photos;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }
}
