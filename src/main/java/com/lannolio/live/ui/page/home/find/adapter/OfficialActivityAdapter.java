/*
 * Lists BannerInfo entries as rounded, center-cropped images built in code rather than inflated
 * from a layout. Tapping one opens its skip URI in the common web view. Each row's view carries
 * its BannerInfo under R.id.tag_data: convert sets it and onClick reads it back, so one listener
 * serves every row. Attaching to a RecyclerView also installs item spacing and an empty-state
 * view.
 */
package com.lannolio.live.ui.page.home.find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.zalbevia.home.BannerInfo;

/**
 * 官方活动列表adapter
 */
public class OfficialActivityAdapter extends BaseQuickAdapter<BannerInfo, BaseViewHolder> implements View.OnClickListener {

    public OfficialActivityAdapter() {
        // Layout id 0 is passed because rows come from onCreateDefViewHolder rather than from a
        // layout resource.
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerInfo item) {
        // The tag is refreshed on every bind, because a recycled view would otherwise open the
        // previous banner.
        helper.itemView.setTag(R.id.tag_data, item);
        ImageView cartoonIcon = (CustomRoundAngleImageView) helper.itemView;
        ImageLoader.INSTANCE.loadImageNoAnimate(cartoonIcon.getContext(), item.getBannerPic(), cartoonIcon);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        View emptyView = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.no_content_view_with_button, recyclerView, false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the empty view spans the width and wraps
        // its height.
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        int padding = recyclerView.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        recyclerView.addItemDecoration(new SpacingDecoration(padding, padding, true));
        setEmptyView(emptyView);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        CustomRoundAngleImageView cartoon = new CustomRoundAngleImageView(parent.getContext());
        cartoon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cartoon.setRadius(parent.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        cartoon.setLayoutParams(new RecyclerView.LayoutParams(-1,
                parent.getResources().getDimensionPixelOffset(R.dimen.dp_114)));
        // The adapter itself is the listener, and the clicked view's tag tells onClick which
        // banner was tapped.
        cartoon.setOnClickListener(this);
        return new BaseViewHolder(cartoon);
    }

    @Override
    public void onClick(View view) {
        BannerInfo info = (BannerInfo) view.getTag(R.id.tag_data);
        CommonWebViewActivity.start(mContext, info.getSkipUri());
    }
}
