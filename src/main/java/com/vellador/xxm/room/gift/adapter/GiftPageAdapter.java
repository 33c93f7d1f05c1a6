/*
 * Splits the gift list into pages of 8, each shown as a 4-column grid backed by its own
 * AppAdapter. Pages are sublist views of the shared list, so selection flags set on a page change
 * the shared GiftInfo objects. A single selectedGift is kept across all pages. When a gift is
 * tapped, the previous highlight on that page is cleared, the new one is set, and the gift's index
 * in the whole list is reported. appAdapter holds the adapter of the most recently bound page;
 * refreshItem and release depend on it.
 */
package com.vellador.xxm.room.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lannolio.live.R;
import com.vellador.xxm.adapter.AppAdapter;
import com.zalbevia.AppEntity;
import com.zalbevia.gift.GiftInfo;

import java.util.ArrayList;
import java.util.List;

public class GiftPageAdapter extends RecyclerView.Adapter<GiftPageAdapter.PageViewHolder> {
    private ArrayList<GiftInfo> gifts = new ArrayList<>();
    private Context context;
    private OnGiftPageListener pageListener;
    private AppAdapter appAdapter;
    /**
     * The last selected gift, shared by every page; it is replaced whenever a gift is tapped.
     */
    private GiftInfo selectedGift;

    public GiftPageAdapter(ArrayList<GiftInfo> gifts, Context context, GiftInfo selectedGift) {
        this.gifts = gifts;
        this.context = context;
        this.selectedGift = selectedGift;

    }


    @Override
    public int getItemCount() {

        // 17 gifts give 2.125 and so 3 pages. An empty list gives 0, which is raised to 1 so that
        // the no-data page can be shown.
        double sizeF = gifts.size() / 8.0;
        int dataSize = (int) Math.ceil(sizeF) == 0 ? 1 : (int) Math.ceil(sizeF);
        return dataSize;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_viewpager2_gift, parent, false));
    }

    /**
     * Rebinds the page that holds the gift, found by its index in the whole list. Failures are
     * ignored.
     */
    public void refreshItem(GiftInfo gift, int position) {
        // Nothing is refreshed before any page has been bound or after release.
        if (appAdapter != null) {
            try {
                int index = gifts.indexOf(gift);
                if (index != -1) {
                    // Index 10 in the whole list lies on page 10 / 8 = 1.
                    notifyItemChanged(index / 8);
                }
            } catch (Exception e) {

            }
        }
    }

    public void setPageListener(OnGiftPageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int pos) {
        // For page 2 of 17 gifts this is subList(16, 17). For an empty list, page 0 is subList(0,
        // 0), which makes the no-data layout visible.
        List<GiftInfo> pageItems = gifts.subList(pos * 8, Math.min(gifts.size(), (pos + 1) * 8));
        List<AppEntity> list = new ArrayList<>();
        for (int i = 0; i < pageItems.size(); i++) {
            // Each gift is wrapped in an AppEntity built with 21, the form AppAdapter takes.
            AppEntity appEntity = new AppEntity(21);
            appEntity.setGiftInfo(pageItems.get(i));
            list.add(appEntity);
        }
        holder.noDataLayout.setVisibility(pageItems.size() == 0 ? View.VISIBLE : View.GONE);
        holder.recyclerView.setNestedScrollingEnabled(true);

        // Four columns with at most 8 items per page gives at most two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);

        holder.recyclerView.setLayoutManager(gridLayoutManager);
        AppAdapter adapter = new AppAdapter(context, list);
        RecyclerView.ItemAnimator itemAnimator = holder.recyclerView.getItemAnimator();
        // Turning off change animations and their duration makes a selection change redraw at once
        // rather than crossfade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        holder.recyclerView.getItemAnimator().setChangeDuration(0);

        adapter.bindToRecyclerView(holder.recyclerView);
        // Only the latest bound page's adapter is kept, which may not be the page on screen.
        appAdapter = adapter;

        adapter.setGiftListener(new AppAdapter.GiftClickListener() {
            @Override
            public void onLuckyClick() {
                if (pageListener != null) {
                    pageListener.onMoreClick();
                }
            }

            @Override
            public void onGiftClick(GiftInfo giftInfo, int position) {
                // Posted to the grid's message queue, so it runs after the current click has been
                // handled.
                holder.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The old highlight is cleared only when the previously selected gift
                            // is on this page, matched with indexOf.
                            if (selectedGift != null && pageItems.indexOf(selectedGift) != -1) {
                                pageItems.get(pageItems.indexOf(selectedGift)).setSelected(false);
                                adapter.notifyItemChanged(pageItems.indexOf(selectedGift));
                            }
                            pageItems.get(position).setSelected(true);
                            adapter.notifyItemChanged(position);
                            selectedGift = giftInfo;

                            if (pageListener != null) {
                                // position is within the page, so page 1, position 3 reports 1 * 8
                                // + 3 = 11.
                                pageListener.onGiftSelected(giftInfo, pos * 8 + position);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }


        });


    }

    /**
     * After release, page callbacks are no longer forwarded and refreshItem does nothing.
     */
    public void release() {
        try {
            this.pageListener = null;
            if (appAdapter != null) {
                appAdapter = null;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Holds the page's grid and the layout shown when the page has no gifts.
     */
    class PageViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        ConstraintLayout noDataLayout;

        public PageViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
            noDataLayout = view.findViewById(R.id.layout_no_data);

        }
    }

    /**
     * onMoreClick is fired by a lucky button tap; onGiftSelected gets the gift's index in the
     * whole list.
     */
    public interface OnGiftPageListener {
        void onMoreClick();

        void onGiftSelected(GiftInfo giftInfo, int position);
    }


}
