/*
 * Shows a paged list of visitors loaded through VisitorPresenter, grouped under sticky date
 * headers, with a follow toggle on each row. onResume, pull-to-refresh and onReloadDate reset
 * currentPage to 1 and call requestVisitors, while load-more raises it by one. The presenter
 * answers through showVisitors or showError, which read currentPage to decide whether to replace
 * the list, append to it or step the page back. When memberLevel is below 1 and the nearest list
 * has entries, the list is swapped for a VIP prompt with a horizontal avatar strip. A follow tap
 * records the row in selectedPosition and selectedVisitor and calls IPraiseCore, and the
 * IPraiseClient events then update that row and dismiss the progress dialog.
 */
package com.vellador.xxm.ui.me.visitors.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.lannolio.live.ui.page.member.MemberActivity;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.me.visitors.bean.VisitorBean;
import com.vellador.xxm.ui.visitors.adapter.VisitorListAdapter;
import com.vellador.xxm.ui.user.visitor.listener.RecyclerItemClickListener;
import com.vellador.xxm.ui.visitors.presenter.VisitorPresenter;
import com.vellador.xxm.ui.visitors.view.VisitorView;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.vellador.xxm.utils.DateUtils;
import com.lannolio.live.utils.ImageLoader;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.praise.IPraiseClient;
import com.zalbevia.praise.IPraiseCore;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客页面
 */
@CreatePresenter(VisitorPresenter.class)
public class VisitorsActivity extends BaseMvpActivity<VisitorView, VisitorPresenter> implements VisitorView {

    RecyclerView rv;   //访客列表

    /**
     * Pull-to-refresh container around rv. It is hidden while the non-member VIP prompt is shown,
     * and each member-list response makes it visible again.
     */
    SmartRefreshLayout srlBlack;
    LinearLayout ll_vip; //开通VIP布局
    LinearLayout ll_no_member_level; //  未开通VIP等级布局
    RecyclerView rl_no_member_level; //未开通VIP等级进行访客过滤
    TextView tv_no_member_level; //未开通VIP等级进行访客过滤 提示

    /**
     * Backs rv and also supplies the sticky headers, since the same instance is passed to
     * headerDecoration.
     */
    private VisitorAdapter adapter;
    /**
     * Page number sent to the presenter. showVisitors and showError compare it with 1 to tell a
     * fresh load from a load-more.
     */
    private int currentPage = 1;   //当前页面
    private List<VisitorBean.DataBean.VisitorListBean> visitors = new ArrayList<>();
    private VisitorBean.DataBean.VisitorListBean currentVisitor;  //当前绑定的访客
    private StickyRecyclerHeadersDecoration headerDecoration;
    /**
     * Row whose follow button was tapped last. The praise callbacks change its relation in place
     * and then redraw selectedPosition.
     */
    private VisitorBean.DataBean.VisitorListBean selectedVisitor;
    /**
     * Stays -1 until a follow button is tapped, and the praise callbacks skip the row update while
     * it is -1.
     */
    private int selectedPosition = -1;
    /**
     * Written by the item touch listener in setupListeners and read by the avatar and follow click
     * handlers, which check it against the size of visitors before use.
     */
    private int clickedPosition;  //点击位置
    /**
     * Member level from the last response that had visitors. Below 1, it selects the VIP prompt
     * when a nearest list is present.
     */
    private int memberLevel;
    private CommonAdapter<String> noMemberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors);
        // Binding must come before the setup calls, because they use rv and srlBlack, which
        // ButterKnife fills in.
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);
        initRecyclerView();
        // Runs after initRecyclerView because the header touch listener needs headerDecoration,
        // which that method creates.
        setupListeners();
    }

    private void setupListeners() {
        //记录点击的条目位置
        rv.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickedPosition = position;
            }
        }));
        // headerDecoration must already exist here. The header click handler below is empty.
        StickyRecyclerHeadersTouchListener headerTouchListener = new StickyRecyclerHeadersTouchListener(rv, headerDecoration);
        headerTouchListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View header, int position, long headerId) {

            }
        });
        rv.addOnItemTouchListener(headerTouchListener);
    }

    /**
     * 初始化访客列表布局
     */
    private void initRecyclerView() {
        adapter = new VisitorAdapter();
        rv.setAdapter(adapter);
        LinearLayoutManager linear = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linear);
        // The decoration asks the adapter for header ids and header views, which is why
        // VisitorAdapter implements StickyRecyclerHeadersAdapter.
        headerDecoration = new StickyRecyclerHeadersDecoration(adapter);
        rv.addItemDecoration(headerDecoration);
        srlBlack.setEnableRefresh(true);
        srlBlack.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, so showVisitors replaces the list rather
                // than appending to it.
                currentPage = 1;
                requestVisitors();
                Log.e("activity=====>", "下拉刷新--mCurrentCounter==" + currentPage);
            }
        });
        // Automatic load-more is off. showVisitors enables load-more only when a page of 10 or
        // more rows arrives.
        srlBlack.setEnableAutoLoadMore(false);
    }

    /**
     * Single entry point for loading, so callers set currentPage first. The presenter replies with
     * showVisitors or showError.
     */
    private void requestVisitors() {
        getMvpPresenter().loadVisitors(currentPage);
    }

    @Override
    public void showError(String s) {
        getDialogManager().dismissDialog();
        // On a failed first page, the refresh spinner stops and the network-error view is shown.
        if (currentPage == 1) {
            srlBlack.finishRefresh(0);
            showNetworkErr();
        } else {
            // A failed load-more steps the page back so the next pull asks for the same page.
            // Example: a failure on page 3 leaves currentPage at 2, and the next load-more raises
            // it to 3 again.
            currentPage--;
            srlBlack.finishLoadMore(0);
            toast(s);
        }

    }


    /**
     * Sent after an unfollow. It sets the tapped row's relation to 0, so the row rebinds with the
     * follow button.
     */
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onCanceledPraise(long uid, boolean canceledMutualPraise) {
        getDialogManager().dismissDialog();
        if (adapter != null && selectedPosition != -1) {
            selectedVisitor.setVisitorRelation(0);
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here, not in onCreate, and it runs again each time the screen
        // comes back. currentPage is reset here, so the list is reloaded from page 1.
        currentPage = 1;
        requestVisitors();
        Log.e("VisitorsActivity", "=====onResume");
    }

    /**
     * Sent after a follow succeeds. It marks the tapped row as relation 1 and redraws only that
     * position.
     */
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid) {
        getDialogManager().dismissDialog();
        if (adapter != null && selectedPosition != -1) {
            selectedVisitor.setVisitorRelation(1);
            adapter.notifyItemChanged(selectedPosition);
        }
        toast(getString(R.string.fan_success));
    }

    /**
     * Sent when a follow request fails. It shows the message and closes the progress dialog,
     * leaving the row unchanged.
     */
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraiseFaith(String msg) {
        toast(msg);
        getDialogManager().dismissDialog();
    }

    /**
     * Retry path: hides both VIP layouts, shows the loading state and reloads from page 1.
     */
    @Override
    public void onReloadDate() {
        super.onReloadDate();
        ll_vip.setVisibility(View.GONE);
        ll_no_member_level.setVisibility(View.GONE);
        showLoading();
        currentPage = 1;
        requestVisitors();
    }

    // 显示访客
    @Override
    public void showVisitors(VisitorBean visitorBean) {
        // The refresh animation and the progress dialog are stopped first, whichever branch
        // follows.
        srlBlack.finishRefresh(0);
        getDialogManager().dismissDialog();
        // Only a non-empty visitor list reaches the VIP or list branches. A null response or an
        // empty list goes to the final else.
        if (visitorBean != null && !CollectionUtils.isEmpty(visitorBean.getData().getVisitorList())) {
            //会员等级
            memberLevel = visitorBean.getData().getMemberLevelNew();
            Log.e("memberLevel====>>", memberLevel + "");
            // Non-members see the VIP prompt only when the nearest list has entries. Example:
            // memberLevel 0 with two nearest entries shows the prompt, while memberLevel 0 with
            // none shows the normal list below.
            if (memberLevel < 1 && !CollectionUtils.isEmpty(visitorBean.getData().getNearestList())) {//非会员显示最近访客
                srlBlack.setVisibility(View.GONE);
                ll_vip.setVisibility(View.VISIBLE);
                ll_no_member_level.setVisibility(View.VISIBLE);
                // The prompt text is the two string resources with the new-visitor count placed
                // between them.
                tv_no_member_level.setText(getString(R.string.no_member_level_visitors_01) + visitorBean.getData().getNewVisitorNum()+getString(R.string.no_member_level_visitors_02));
                //设置线性布局方式
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VisitorsActivity.this);
                // 设置滚动方向
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rl_no_member_level.setLayoutManager(linearLayoutManager);
                // Each nearest-list entry is a string handed to the image loader as the source of
                // a circular avatar.
                noMemberAdapter = new CommonAdapter<String>(VisitorsActivity.this, R.layout.item_visitor_meber, visitorBean.getData().getNearestList()) {

                    @Override
                    protected void convert(ViewHolder holder, String item, int position) {
                        ImageView iv_img = holder.getView(R.id.iv_img);
                        ImageLoader.loadCircleImage(VisitorsActivity.this, item, iv_img, R.drawable.ic_default_circle_avatar);
                    }
                };
                rl_no_member_level.setAdapter(noMemberAdapter);
                noMemberAdapter.notifyDataSetChanged();
            } else {
                // Page 1 replaces the list: visitors is emptied and refilled, then handed to the
                // cleared adapter.
                if (currentPage == 1) {
                    srlBlack.setVisibility(View.VISIBLE);
                    ll_vip.setVisibility(View.GONE);
                    ll_no_member_level.setVisibility(View.GONE);
                    visitors.clear();
                    adapter.clearVisitors();
                    List<VisitorBean.DataBean.VisitorListBean> visitorList = visitorBean.getData().getVisitorList();
                    visitors.addAll(visitorList);
                    adapter.addVisitors(visitors);
                    Log.e("visitorList=======>>", visitors.size() + "");
                    // A page shorter than 10 is treated as the last one. Example: 7 rows disables
                    // load-more, while 10 rows enables it and installs the listener that requests
                    // currentPage + 1.
                    if (visitorBean.getData().getVisitorList().size() < 10) {
                        srlBlack.setEnableLoadMore(false);
                    } else {
                        srlBlack.setEnableLoadMore(true);
                        srlBlack.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore(RefreshLayout refreshlayout) {
                                currentPage++;
                                requestVisitors();
                                Log.e("activity=====>", "上拉加载--mCurrentCounter==" + currentPage);
                            }
                        });
                    }
                } else {
                    Log.e("else=====>", "--mCurrentCounter==");
                    // Ends the load-more animation started by onLoadMore.
                    srlBlack.finishLoadMore();
                    srlBlack.setVisibility(View.VISIBLE);
                    ll_vip.setVisibility(View.GONE);
                    ll_no_member_level.setVisibility(View.GONE);
                    // The new rows are appended to visitors, and the adapter is rebuilt from the
                    // whole accumulated list, so here it mirrors visitors.
                    adapter.clearVisitors();
                    List<VisitorBean.DataBean.VisitorListBean> visitorList = visitorBean.getData().getVisitorList();
                    visitors.addAll(visitorList);
                    adapter.addVisitors(visitors);
                    // Fewer than 10 new rows ends paging and shows the no-more-data footer.
                    if (visitorBean.getData().getVisitorList().size() < 10) {
                        srlBlack.setEnableLoadMore(false);
                        srlBlack.finishLoadMoreWithNoMoreData();
                    } else {
                        srlBlack.setEnableLoadMore(true);
                        srlBlack.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore(RefreshLayout refreshlayout) {
                                currentPage++;
                                requestVisitors();
                                Log.e("activity=====>", "上拉加载--mCurrentCounter==" + currentPage);
                            }
                        });
                    }
                }
            }
        } else {
            // The response had no rows, so load-more is turned off in both cases.
            srlBlack.setEnableLoadMore(false);
            // On page 1 this shows the empty view together with the VIP layout. On later pages it
            // only marks the end of the list.
            if (currentPage == 1) {
                ll_vip.setVisibility(View.VISIBLE);
                showNoData(null, R.drawable.no_visitor, getString(R.string.no_visitor_text));
            } else {
                srlBlack.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Looks up the drawable by name among this package's mipmap resources. getIdentifier returns 0
     * when no resource has that name. Example: level 3 from onBindViewHolder asks for ic_vip_3.
     */
    public void setImageByName(ImageView imageView, String identify) {
        int imageId = getResources().getIdentifier(identify, "mipmap", getPackageName());
        imageView.setImageResource(imageId);
    }

    /**
     * 头布局
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holds the row views found once per inflated view_item layout, so binding only sets their
     * content.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView visitorDateText; //时间
        private TextView userIdText; //userId
        private ImageView avatarView; //头像
        private ImageView genderIcon; //性别
        private ImageView countryIcon; //国籍
        private ImageView vipIcon; //vip
        private MarqueeTextView nameText;//名字
        private DrawableTextView attentionText;//关注按钮
        private DrawableTextView onlineStatusText; //在线状态

        public ItemViewHolder(View itemView) {
            super(itemView);
            visitorDateText = itemView.findViewById(R.id.tv_visitorDate);
            userIdText = itemView.findViewById(R.id.tv_user_id);
            avatarView = itemView.findViewById(R.id.imageView);
            genderIcon = itemView.findViewById(R.id.iv_gender);
            countryIcon = itemView.findViewById(R.id.iv_country_icon);
            vipIcon = itemView.findViewById(R.id.iv_user_memberlevel);
            nameText = itemView.findViewById(R.id.mt_userName);
            attentionText = itemView.findViewById(R.id.attention_img);
            onlineStatusText = itemView.findViewById(R.id.dt_onlineStatus);
            LevelView levelView = itemView.findViewById(R.id.level_info); //等级布局
        }
    }

    /**
     * 访客列表适配器
     */
    private class VisitorAdapter extends VisitorListAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
        /**
         * Rows with the same header id share one sticky header. Every '-' is removed from
         * getVisitorDate2() and the rest is parsed with Long.decode, so equal date strings give
         * equal ids. Text that does not parse as a number throws NumberFormatException.
         */
        @Override
        public long getHeaderId(int position) {
            String headerText = getItem(position).getVisitorDate2();
            String id = headerText.replace("-", "");
            return Long.decode(id);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewholder;
            VisitorBean.DataBean.VisitorListBean data = getItem(position);
            String todayString = DateUtils.getToday();
            // A row whose date string equals DateUtils.getToday() gets the recent-visitors label
            // instead of its date.
            if (data.getVisitorDate2().equals(todayString)) {
                headerViewHolder.timeText.setText(getString(R.string.recent_visitors));
            } else {
                headerViewHolder.timeText.setText(data.getVisitorDate2());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
            // Each bind overwrites the shared currentVisitor field with this row's item. The click
            // listeners below read getItem(position) or visitors, not currentVisitor.
            currentVisitor = getItem(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewholder;
            itemViewHolder.nameText.setText(currentVisitor.getNick());  // 昵称
            // Relation 0 shows the follow button and 1 the followed style. Any other value shows a
            // third label on the followed background.
            int check = currentVisitor.getVisitorRelation();   //关注状态
            if (check == 0) {
                itemViewHolder.attentionText.setText(getString(R.string.fans_focus)); //关注
                itemViewHolder.attentionText.setTextColor(getResources().getColor(R.color.dk_color_FFFFFF));
                itemViewHolder.attentionText.setBackground(getResources().getDrawable(R.drawable.bg_blue));
            } else if (check == 1) {
                itemViewHolder.attentionText.setTextColor(getResources().getColor(R.color.dk_color_2D2D2D));
                itemViewHolder.attentionText.setText(getString(R.string.had_focus_ta));
                itemViewHolder.attentionText.setBackground(getResources().getDrawable(R.drawable.icon_huxiangguanzhu));
            } else {
                itemViewHolder.attentionText.setText(getString(R.string.fans_tips_01));
                itemViewHolder.attentionText.setTextColor(getResources().getColor(R.color.dk_color_2D2D2D));
                itemViewHolder.attentionText.setBackground(getResources().getDrawable(R.drawable.icon_huxiangguanzhu));
            }

            int onlineStatus = currentVisitor.getOnlineStatus();
            // Status 1 and 2 show a badge, and other values hide it. Status 2 picks its background
            // from whether gender is 1.
            if (onlineStatus == 1) {
                itemViewHolder.onlineStatusText.setVisibility(View.VISIBLE);
                itemViewHolder.onlineStatusText.setText(getString(R.string.online_status_01));
                itemViewHolder.onlineStatusText.setBackground(getResources().getDrawable(R.drawable.bg_online_status_01));
            } else if (onlineStatus == 2) {
                itemViewHolder.onlineStatusText.setVisibility(View.VISIBLE);
                itemViewHolder.onlineStatusText.setText(getString(R.string.online_status_02));
                if (currentVisitor.getGender() == 1) {
                    itemViewHolder.onlineStatusText.setBackground(getResources().getDrawable(R.drawable.bg_online_status_02));
                } else {
                    itemViewHolder.onlineStatusText.setBackground(getResources().getDrawable(R.drawable.bg_online_status_03));
                }
            } else {
                itemViewHolder.onlineStatusText.setVisibility(View.GONE);
            }

            //用户会员等级
            if (currentVisitor.getMemberLevelNew() == 0) {
                // Level 0 hides the VIP badge. Any other level loads the icon named ic_vip_
                // followed by the level.
                itemViewHolder.vipIcon.setVisibility(View.GONE);
            } else {
                itemViewHolder.vipIcon.setVisibility(View.VISIBLE);
                setImageByName(itemViewHolder.vipIcon, "ic_vip_" + currentVisitor.getMemberLevelNew());
            }
            ImageLoader.loadCircleImage(VisitorsActivity.this, currentVisitor.getAvatar(), itemViewHolder.avatarView, R.drawable.ic_default_circle_avatar);
            itemViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {    //点击头像
                @Override
                public void onClick(View view) {
                    // The target user comes from clickedPosition set by the touch listener, not
                    // from this row's position. An out-of-range value does nothing.
                    if (clickedPosition >= 0 && clickedPosition < visitors.size()) {
                        UserInfoActivity.start(VisitorsActivity.this, visitors.get(clickedPosition).getUid());
                    }
                }
            });

            if (!TextUtils.isEmpty(currentVisitor.getCountryCode())) {
                itemViewHolder.countryIcon.setVisibility(View.VISIBLE);
                UiUtils.setCountryInfo(itemViewHolder.countryIcon, null, currentVisitor.getCountryCode());
            } else {
                itemViewHolder.countryIcon.setVisibility(View.GONE);
            }
            // getVisitorDate() is turned into a string and formatted, and an empty result hides
            // the date view.
            String visitorDate = DateUtils.formatTime(currentVisitor.getVisitorDate() + "", null);
            if (visitorDate.equals("")) {
                itemViewHolder.visitorDateText.setVisibility(View.GONE);
            } else {
                itemViewHolder.visitorDateText.setVisibility(View.VISIBLE);
                itemViewHolder.visitorDateText.setText(visitorDate);
            }

            if (currentVisitor != null) {
                // The ID text is the prefix plus getErbanNo(). Gender 1 and 2 show the man and
                // woman icons, and other values make the icon invisible while keeping its space.
                itemViewHolder.userIdText.setText("ID:" + currentVisitor.getErbanNo());
                int gender = currentVisitor.getGender();
                if (gender == 1) {// 性别为男
                    itemViewHolder.genderIcon.setBackground(getResources().getDrawable(com.pelridor.erban.R.drawable.icon_man));
                    itemViewHolder.genderIcon.setVisibility(View.VISIBLE);
                } else if (gender == 2) {// 性别为女
                    itemViewHolder.genderIcon.setBackground(getResources().getDrawable(com.pelridor.erban.R.drawable.icon_woman));
                    itemViewHolder.genderIcon.setVisibility(View.VISIBLE);
                } else {// 性别不显示
                    itemViewHolder.genderIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                itemViewHolder.genderIcon.setVisibility(View.INVISIBLE);
                itemViewHolder.userIdText.setVisibility(View.INVISIBLE);
            }
            itemViewHolder.attentionText.setOnClickListener(new View.OnClickListener() {  //点击关注
                @Override
                public void onClick(View view) {
                    // A follow tap stores this row as the one to update and shows a progress
                    // dialog, which the praise callbacks dismiss.
                    if (clickedPosition >= 0 && clickedPosition < visitors.size()) {
                        selectedPosition = position;
                        selectedVisitor = getItem(position);
                        getDialogManager().showProgressDialog(VisitorsActivity.this, getString(R.string.waiting_text));
                        // The request goes to the user at clickedPosition. Relation 0 sends
                        // praise, and any other relation sends cancelPraise with true.
                        if (visitors.get(clickedPosition).getVisitorRelation() == 0) {  //没有关系时 0
                            CoreManager.getCore(IPraiseCore.class).praise(visitors.get(clickedPosition).getUid());
                        } else {
                            CoreManager.getCore(IPraiseCore.class).cancelPraise(visitors.get(clickedPosition).getUid(), true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Click target wired by the view binding. The toolbar finishes the screen and the open-VIP
     * button starts MemberActivity, while other ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_visitors_list:
                finish();
                break;
            case R.id.btn_open_vip:  //去开通
                startActivity(new Intent(this, MemberActivity.class));
                break;
        }
    }
}
