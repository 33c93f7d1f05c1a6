/*
 * Shows PosterBean entries as data-bound poster tiles, loading each picture with Glide and
 * outlining the tile whose isSelete flag is set. Rows are matched by bannerId. Because PosterBean
 * does not override equals, contents count as unchanged only for the very same object, so any new
 * instance is redrawn.
 */
package com.lannolio.live.ui.page.home.find.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lannolio.live.R;
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter;
import com.lannolio.live.ui.page.home.find.bean.PosterBean;
import com.pelridor.erban.binding.AbstractPosterBinding;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.UriProvider;

public class PosterListAdapter extends SingleLayoutBindingAdapter<PosterBean, AbstractPosterBinding> {

    public PosterListAdapter(Context context) {
        super(context, R.layout.adapter_poster_list_item_layout, new DiffUtil.ItemCallback<PosterBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull PosterBean oldItem, @NonNull PosterBean newItem) {
                return oldItem.getBannerId() == newItem.getBannerId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull PosterBean oldItem, @NonNull PosterBean newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    protected void bindItem(AbstractPosterBinding binding, PosterBean item, RecyclerView.ViewHolder holder) {
        binding.setPoster(item);
        LogUtils.debug("getBannerPic ------->" + item.getBannerPic());
        // The picture's host is swapped from DATA_IMG_URL to DATA_IMG_URL_NEW before loading, and
        // ic_default_circle shows until Glide finishes.
        Glide.with(context).load(item.getBannerPic().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW)).placeholder(R.drawable.ic_default_circle).into(binding.imagePoster);
        // The background is set on both branches, so a recycled tile never keeps another poster's
        // highlight.
        if (item.isSelete) {
            binding.layoutRoot.setBackgroundResource(R.drawable.shape_a48bff_corner_10dp);
        } else {
            binding.layoutRoot.setBackgroundResource(R.color.transparent);
        }
    }
}
