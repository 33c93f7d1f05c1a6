/*
 * Shows a bottom-anchored dialog with a three-column grid of gifts loaded from the lucky prize
 * pool endpoint. onCreateView inflates the layout, binds the views through ButterKnife and styles
 * the window. It then calls initViews, which reads drawType from the arguments to pick small or
 * big artwork and builds the grid and its adapter. Only after that is loadPrizePool called,
 * because its callback writes into the adapter. The two-segment control is filled and wired to
 * change poolType, redraw the tab image and reload, but it is set to GONE right after. poolType
 * never goes into the request.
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
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.zalbevia.UriProvider;
import com.zalbevia.gift.GiftInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PoundLuckyPoolDialog extends BaseDialog {

    Unbinder binding;
    RecyclerView rvPayIncomeList;
    ImageView ivClose;
    private PoundPrizePoolAdapter adapter;
    /**
     * Replaced by a new instance on every load, so it refers only to the latest progress dialog,
     * which is the one onDestroyView dismisses.
     */
    private ConfirmDialog loadingDialog;
    SegmentedControlView scv;
    LinearLayout llPrizePool;
    ImageView ivPoolTab;
    /**
     * 2 goes with the first segment and the normal tab art, and 1 with the second segment and the
     * gold tab art.
     */
    private int poolType = 2;
    /**
     * Read from the "doDrawType" argument. 1 picks the small artwork, and any other value,
     * including 0 when there are no arguments, picks the big one.
     */
    private int drawType;

    /**
     * Shows a progress dialog, then asks for the lucky pool with only the default common params.
     * The callback hides the progress and, on success, replaces the adapter's list. It needs
     * adapter to exist, so it must run after initViews.
     */
    private void loadPrizePool() {
        loadingDialog = new ConfirmDialog(getContext());
        loadingDialog.showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
        Map<String, String> map = CommonParams.getDefaultParams();
        HttpClient.getInstance().request(UriProvider.getPoundLuckyPrizePool(), map, new HttpClient.ResultCallback<ServiceResult<List<GiftInfo>>>() {
            @Override
            public void onError(Exception e) {
                // On a network error the grid keeps whatever it showed before.
                loadingDialog.dismissDialog();
            }

            @Override
            public void onResponse(ServiceResult<List<GiftInfo>> response) {
                loadingDialog.dismissDialog();
                // A failed result also leaves the grid unchanged.
                if (response.isSuccess()) {
                    adapter.setNewData(response.getData());
                }
            }
        });
    }

    private void initViews() {
        // Without arguments drawType stays 0, and llPrizePool keeps the background from the
        // layout.
        if (getArguments() != null) {
            drawType = getArguments().getInt("doDrawType");
            llPrizePool.setBackground(getResources().getDrawable(drawType == 1 ? R.drawable.ic_prize_pool_small : R.drawable.ic_prize_pool_big));
        }

        List<SegmentedControlItem> segmentList = new ArrayList<>();
        segmentList.add(new SegmentedControlItem("黄金奖池"));
        segmentList.add(new SegmentedControlItem("幸运奖池"));
        scv.addItems(segmentList);

        scv.setOnSegItemClickListener(new SegmentedControlView.OnSegItemClickListener() {
                                          @Override
                                          public void onItemClick(SegmentedControlItem segmented, int i) {
                                              // Segment 0 maps to pool 2 and segment 1 to pool 1.
                                              // For example, tapping the second segment gives
                                              // poolType 1 and the gold tab image.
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
        // Hidden right after being filled and wired.
        scv.setVisibility(View.GONE);
        ivClose.setOnClickListener(view -> dismiss());
        rvPayIncomeList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvPayIncomeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gives every cell a 15dp gap below it, converted to pixels for the current screen
                // density.
                outRect.bottom = DensityUtil.dip2px(getActivity(), 15.0F);
            }
        });
        adapter = new PoundPrizePoolAdapter();
        rvPayIncomeList.setAdapter(adapter);

        // poolType still holds its starting value 2 here, so this draws the normal tab art, small
        // or big by drawType.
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
        binding = ButterKnife.bind(this, view);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.NoAnimationDialog);
        setCancelable(true);

        initViews();

        // drawType 1 gives 2 and anything else gives 1. loadPrizePool does not read this value.
        poolType = drawType == 1 ? 2 : 1;
        loadPrizePool();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields. Unbinding a second time without a new bind throws.
        binding.unbind();
        if (loadingDialog != null) {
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
}
