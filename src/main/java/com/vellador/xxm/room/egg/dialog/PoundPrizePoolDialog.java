/*
 * Shows a bottom-anchored dialog with a three-column grid of gifts from the egg prize pool
 * endpoint, switchable between two pools with a segmented control. newInstance stores the draw
 * type in the arguments. onCreateView inflates and binds the views, styles the window and calls
 * initViews, which picks small or big artwork from drawType, builds the grid and selects the
 * starting pool. loadPrizePool then sends uid, ticket and poolType as doDrawType. Every segment
 * tap changes poolType, reloads and redraws the tab image.
 */
package com.vellador.xxm.room.egg.dialog;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dld.view.SegmentedControlItem;
import com.dld.view.SegmentedControlView;
import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.room.egg.adapter.PoundPrizePoolAdapter;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.GiftInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
  砸蛋奖池弹窗
 */
public class PoundPrizePoolDialog extends BaseDialog {

    Unbinder binding;
    RecyclerView rvPayIncomeList;
    ImageView ivClose;
    private PoundPrizePoolAdapter adapter;
    /**
     * Replaced on every load, so only the latest progress dialog is held here and dismissed in
     * onDestroyView.
     */
    private ConfirmDialog loadingDialog;
    SegmentedControlView scv;
    LinearLayout llPrizePool;
    /**
     * Segment 0 gives 2 and segment 1 gives 1. initViews sets it from drawType before the first
     * tab image and load.
     */
    private int poolType = 2;
    /**
     * Taken from the "doDrawType" argument. 1 picks the small artwork, and anything else picks the
     * big one.
     */
    private int drawType;
    ImageView ivPoolTab;

    // 奖池数据接口
    private void loadPrizePool() {
        loadingDialog = new ConfirmDialog(getContext());
        loadingDialog.showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
        Map<String, String> map = CommonParams.getDefaultParams();
        // The uid and ticket are read from the auth core at call time, so the request carries the
        // user signed in when the load starts.
        map.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        map.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        CallSiteLogger.info("getData", ": doDrawType" + poolType);
        // Sent as text, "1" or "2". This value is what makes the two segments return different
        // pools.
        map.put("doDrawType", poolType + "");
        HttpClient.getInstance().request(UriProvider.getPoundEggPrizePool(), map, new HttpClient.ResultCallback<ServiceResult<List<GiftInfo>>>() {
            @Override
            public void onError(Exception e) {
                loadingDialog.dismissDialog();
                // A network error also empties the grid instead of leaving the previous pool's
                // gifts on screen.
                adapter.setNewData(new ArrayList<>());
            }

            @Override
            public void onResponse(ServiceResult<List<GiftInfo>> response) {
                loadingDialog.dismissDialog();
                // A failed result hides the progress dialog and empties the grid.
                if (response.isSuccess()) {
                    adapter.setNewData(response.getData());
                } else {
                    adapter.setNewData(new ArrayList<>());
                }
            }
        });
    }

    private void initViews() {
        if (getArguments() != null) {
            drawType = getArguments().getInt("doDrawType");
            // Without arguments drawType stays 0, so the big tab art is used later, but
            // llPrizePool keeps the background from the layout.
            llPrizePool.setBackground(getResources().getDrawable(drawType == 1 ? R.drawable.ic_prize_pool_small : R.drawable.ic_prize_pool_big));
        }

        List<SegmentedControlItem> segmentList = new ArrayList<>();
        segmentList.add(new SegmentedControlItem("黄金奖池"));
        segmentList.add(new SegmentedControlItem("幸运奖池"));
        scv.addItems(segmentList);

        scv.setOnSegItemClickListener(new SegmentedControlView.OnSegItemClickListener() {
                                          @Override
                                          public void onItemClick(SegmentedControlItem segmented, int i) {
                                              // Tapping segment 1 gives poolType 1, loads that
                                              // pool and shows the gold tab art in the size
                                              // drawType chose.
                                              poolType = i == 0 ? 2 : 1;
                                              loadPrizePool();

                                              if (drawType == 1) {
                                                  ivPoolTab.setBackground(getResources().getDrawable(poolType == 2 ? R.drawable.ic_pool_tab_normal_small : R.drawable.ic_pool_tab_gold_small));
                                              } else {
                                                  ivPoolTab.setBackground(getResources().getDrawable(poolType == 2 ? R.drawable.ic_pool_tab_normal_big : R.drawable.ic_pool_tab_gold_big));
                                              }
                                          }
                                      }
        );

        ivClose.setOnClickListener(view -> dismiss());
        rvPayIncomeList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvPayIncomeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 15dp gap below each cell, converted to pixels for the screen density.
                outRect.bottom = DensityUtil.dip2px(getActivity(), 15.0F);
            }
        });
        adapter = new PoundPrizePoolAdapter();
        rvPayIncomeList.setAdapter(adapter);

        // This mapping is the reverse of the lucky pool dialog. drawType 1 gives poolType 1, and
        // anything else, including 0, gives 2. The segment and tab image start on that pool.
        poolType = drawType != 1 ? 2 : 1;
        // Segment 0 is pool 2 and segment 1 is pool 1, so the highlighted segment matches the pool
        // loaded next.
        scv.setSelectedItem(poolType == 2 ? 0 : 1);
        if (drawType == 1) {
            ivPoolTab.setBackground(getResources().getDrawable(poolType == 2 ? R.drawable.ic_pool_tab_normal_small : R.drawable.ic_pool_tab_gold_small));
        } else {
            ivPoolTab.setBackground(getResources().getDrawable(poolType == 2 ? R.drawable.ic_pool_tab_normal_big : R.drawable.ic_pool_tab_gold_big));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window dialogWindow = getDialog().getWindow();
        ViewGroup viewGroup = dialogWindow.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_pound_egg_prize_pool, viewGroup, false);
        // The fields are bound here, before initViews touches them.
        binding = ButterKnife.bind(this, view);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.NoAnimationDialog);
        setCancelable(true);

        // Must run first: it sets poolType from the arguments' drawType, and the load below asks
        // for that pool.
        initViews();

        loadPrizePool();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields. Unbinding a second time throws.
        binding.unbind();
        if (loadingDialog != null) {
            // Hides a progress dialog that is still showing if the view goes away before the load
            // returns.
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Goes on the back stack, so Back removes the dialog. Returns the id from commit.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag);
        transaction.addToBackStack((String) null);
        return transaction.commit();
    }

    /**
     * Shows the dialog with no tag through the FragmentManager overload of show, not the
     * transaction overload above.
     */
    public void showDialog(FragmentManager manager) {
        this.show(manager, null);
    }

    /**
     * The title goes under KEY_TITLE and type under doDrawType, which initViews reads. For
     * example, type 1 opens on pool 1 with the small artwork.
     */
    public static PoundPrizePoolDialog newInstance(String title, int type) {
        PoundPrizePoolDialog dialog = new PoundPrizePoolDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TITLE", title);
        bundle.putInt("doDrawType", type);
        dialog.setArguments(bundle);
        return dialog;
    }
}
