/*
 * Pages a sign-in list into groups of eight, with one adapter item per page for a pager.
 * onBindViewHolder slices the shared list for the page, wraps each entry in an AppEntity, and
 * binds a new AppAdapter to that page's inner four-column grid. getItemCount reports the number of
 * pages and never less than one, so an empty list still shows one blank page.
 */
package com.lannolio.live.viewmodel.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.data.bean.V5SignInfo;
import com.vellador.xxm.adapter.AppAdapter;
import com.zalbevia.AppEntity;

import java.util.ArrayList;
import java.util.List;

public class SignPageAdapter extends RecyclerView.Adapter<SignPageAdapter.GiftPageViewHolder> {

    /**
     * The constructor replaces this with the caller's list by reference, so later changes to that
     * list appear on the next bind.
     */
    private List<V5SignInfo> signList = new ArrayList<>();

    private Context context;

    public SignPageAdapter(List<V5SignInfo> mengCoins, Context context) {
        this.signList = mengCoins;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull GiftPageViewHolder holder, int position) {
        /**
         * * 确定从列表中取出数据的起始位置和结束位置
         * 假如一页显示8个，则第一页数据为 【0*8，（0+1)*8），第二页数据为 【1*8,2*8)】
         * 租后一页数据有可能不满8个，则取 最小值为 结束位置。
         */
        List<V5SignInfo> ticketLists = signList.subList(position * pageSize,
                Math.min(signList.size(), (position + 1) * pageSize));
        // The slice is a view of signList; with 19 entries, page 2 is subList(16, min(19, 24)),
        // which gives three entries wrapped below.
        List<AppEntity> appInfos = new ArrayList<>();
        for (int i = 0; i < ticketLists.size(); i++) {
            AppEntity appEntity = new AppEntity(22);
            appEntity.setV5SignInfo(ticketLists.get(i));
            appInfos.add(appEntity);
        }
        holder.recyclerView.setNestedScrollingEnabled(true);
        // Four columns means a full page of eight fills two rows.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 4);
        holder.recyclerView.setLayoutManager(mGridLayoutManager);
        // A new layout manager and adapter are built on every bind, so a recycled page view never
        // keeps the adapter of the page it showed before.
        BaseQuickAdapter<AppEntity, BaseViewHolder> mAdapter = new AppAdapter(context, appInfos);
        RecyclerView.ItemAnimator itemAnimator = holder.recyclerView.getItemAnimator();
        // Turning off change animations and setting the change duration to zero makes item updates
        // redraw at once, with no cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        holder.recyclerView.getItemAnimator().setChangeDuration(0L);
        mAdapter.bindToRecyclerView(holder.recyclerView);
    }

    @Override
    public int getItemCount() {
        // Pages are ceil(size / 8.0), raised to 1 when that is 0: 0 entries give 1 page, 8 give 1,
        // and 9 give 2. The empty page binds subList(0, 0), an empty list.
        int totalPageCount = (int) Math.ceil(signList.size() / (double) pageSize) == 0 ? 1 : (int) Math.ceil(signList.size() / (double) pageSize);
        return totalPageCount;
    }

    final static int pageSize = 8;

    @NonNull
    @Override
    public GiftPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated page layout must contain a RecyclerView with id recyclerView, which the
        // holder looks up.
        return new GiftPageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_viewpager2_gift, parent, false));
    }

    class GiftPageViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public GiftPageViewHolder(@NonNull View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }

}
