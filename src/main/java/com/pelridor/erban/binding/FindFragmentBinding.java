/*
 * Abstract binding for the find tab fragment. It exposes marquees, images and avatars, six
 * LinearLayout rows, three RecyclerViews, a seek bar, a SmartRefreshLayout and a ViewStubProxy for
 * the fragment's code to use. Four protected fields hold binding variables for subclasses to read:
 * viewModel holds a HomeFindHandler, presenter holds a FindViewModel, and bannerAdapter and
 * listAdapter hold the adapters. The constructor wires each public field to one of its view
 * arguments.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.gongwen.marqueen.MarqueeView;
import com.lannolio.live.home.find.HomeFindFragment;
import com.lannolio.live.home.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.find.adapter.CountryListAdapter;
import com.lannolio.live.ui.page.home.find.adapter.RoomActivityAdapter;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.widget.SeekBarCustom;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FindFragmentBinding extends ViewDataBinding {


    /**
     * Despite its name, this field holds the HomeFindHandler type. The FindViewModel is held in
     * presenter.
     */
    protected HomeFindFragment.HomeFindHandler viewModel;
    public final MarqueeView marqueeView;

    public final ImageView imageLeft;

    public final LinearLayout layoutFirst;

    public final LinearLayout layoutSecond;

    public final LinearLayout layoutThird;

    public final LinearLayout layoutFourth;
    public final LinearLayout layoutFifth;
    public final LinearLayout layoutSixth;

    public final ViewStubProxy stubContainer;

    public final MarqueeView marqueeNotice;

    public final RecyclerView recyclerFirst;
    public final RecyclerView recyclerSecond;
    public final RecyclerView recyclerThird;
    public final SeekBarCustom seekBar;
    public final SmartRefreshLayout refreshLayout;
    public final ImageView imageRight;
    public final ImageView imageCenter;
    public final CustomRoundAngleImageView imageRounded;
    public final CircleImageView avatarTop;
    public final CircleImageView avatarBottom;
    /**
     * Adapter used for room activity entries. It is protected so concrete subclasses can bind it.
     */
    protected RoomActivityAdapter bannerAdapter;
    public final TextView textFirst;
    /**
     * CountryListAdapter variable, also left for subclasses to bind.
     */
    protected CountryListAdapter listAdapter;
    protected FindViewModel presenter;
    public final TextView textSecond;
    public final TextView textThird;

    /**
     * Views are matched by position, not by name. textFirst takes textLeft2, textSecond takes
     * textRight2, textThird takes textFifth2 and imageRounded takes vipHead. Reordering the
     * parameters changes which view each field points at.
     */
    protected FindFragmentBinding(Object obj, View view, int i, MarqueeView marqueeView2, ImageView btnMore2, ImageView imageLeft2, ImageView imageCenter2, ImageView imageRight2,
                                  CustomRoundAngleImageView vipHead, ImageView vipAnim, CircleImageView avatarTop2, CircleImageView avatarBottom2,
                                  LinearLayout layoutFirst2, LinearLayout layoutSecond2, LinearLayout layoutThird2, ProgressBar progress, MarqueeView marquee,
                                  MarqueeView marqueeNotice2, RecyclerView recyclerFirst2, RecyclerView recyclerSecond2,
                                  RecyclerView recyclerThird2, NestedScrollView scrollView, SeekBarCustom seekBar2,
                                  SmartRefreshLayout refreshLayout2, TextView textLeft2, TextView textCenter2, LinearLayout layoutFourth2,
                                  LinearLayout layoutFifth2, LinearLayout layoutSixth2, TextView textRight2, TextView textFifth2, ViewStubProxy stubContainer) {
        // obj, view and i go to ViewDataBinding as the binding component, the root view and the
        // local field count.
        super(obj, view, i);
        this.marqueeView = marqueeView2;
        this.imageLeft = imageLeft2;
        this.imageRight = imageRight2;
        this.imageCenter = imageCenter2;
        this.imageRounded = vipHead;
        this.avatarTop =  avatarTop2;
        this.avatarBottom = avatarBottom2;
        this.layoutFirst = layoutFirst2;
        this.layoutSecond = layoutSecond2;
        this.layoutThird = layoutThird2;
        this.marqueeNotice = marqueeNotice2;
        this.recyclerFirst = recyclerFirst2;
        this.recyclerSecond = recyclerSecond2;
        this.recyclerThird = recyclerThird2;
        this.seekBar = seekBar2;
        this.refreshLayout = refreshLayout2;
        this.textFirst = textLeft2;
        this.layoutFourth = layoutFourth2;
        this.layoutFifth = layoutFifth2;
        this.layoutSixth = layoutSixth2;
        this.textSecond = textRight2;
        this.textThird = textFifth2;
        // The ViewStubProxy is stored as given, so a later inflation can be reached through
        // stubContainer.
        this.stubContainer = stubContainer;
    }
}
