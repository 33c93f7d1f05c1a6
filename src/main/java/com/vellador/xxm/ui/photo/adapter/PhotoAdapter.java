/*
 * RecyclerView adapter that shows photo URLs as image cells, followed by an add-photo footer while
 * there are at most two photos. It keeps its own copy of the URL list. Clicks on a cell's delete
 * button or on the footer go to a listener set through setOnItemActionListener.
 */
package com.vellador.xxm.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.netease.nim.uikit.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {
    private List<String> photos = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnPhotoActionListener listener;

    /**
     * Copies the given list, so later changes to it are only seen after setPhotos; the argument
     * must not be null.
     */
    public PhotoAdapter(Context context, List<String> mPhotoUrlList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        photos.addAll(mPhotoUrlList);
    }

    public void setPhotos(List<String> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One footer slot is added only while there are two or fewer photos: 0 photos give 1 item,
        // 2 give 3, and 3 give 3 with no footer.
        return null == photos ? 0 : photos.size() > 2 ? photos.size() : photos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 2: footer for adding, 1: photo item
        if (position == photos.size()) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            String item = photos.get(position);
            GlideApp.with(context).load(item).placeholder(R.drawable.ic_home_list_default).error(R.drawable.ic_home_list_default).into(photoViewHolder.photoImage);
            // The position is captured at bind time. setPhotos rebinds every item, so after the
            // list is replaced the listener again receives current indices.
            photoViewHolder.deleteButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPhotoClicked(position);
                }
            });
        } else {
            // Any holder that is not a photo holder is treated as the footer, matching
            // onCreateViewHolder.
            FooterViewHolder f = (FooterViewHolder) holder;
            f.footerLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClicked();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 1 builds a photo cell; any other type builds the footer.
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.item_photo, parent, false);
            return new PhotoViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.item_photo_footer, parent, false);
            return new FooterViewHolder(itemView);
        }
    }

    public void setOnItemActionListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImage;
        ImageView deleteButton;

        PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.iv_photo);
            deleteButton = itemView.findViewById(R.id.iv_delete);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout footerLayout;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.footerLayout = itemView.findViewById(R.id.rl_footer);
        }
    }

    public interface OnPhotoActionListener {
        void onPhotoClicked(int position);

        void onAddClicked();
    }
}
