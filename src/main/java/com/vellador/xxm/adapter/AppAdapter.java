/*
 * Binds one mixed RecyclerView list whose rows are AppEntity items. Each item type picks a layout,
 * registered from the constructor, and a binder method, chosen in convert. Every binder reads one
 * payload from the entity and hides the row when that payload is null or empty; otherwise it fills
 * the views and wires taps, either to an optional listener set through a setter or straight to a
 * room, profile or chat screen. The adapter keeps its own dataList reference next to the base
 * adapter's data. The hot-user row leaves hotUserList and hotUserAdapter behind for later appends
 * and refreshes. SVGA animations restart when rows attach and stop when they are recycled, using
 * tags written during binding, and the Arabic locale ("ar") switches room tags, tag icons and the
 * hot-user pull direction.
 */
package com.vellador.xxm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.data.bean.V5SignInfo;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.lannolio.live.utils.RoomRouter;
import com.lannolio.live.utils.SvgaUtil;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.home.adpater.BannerImageAdapter;
import com.vellador.xxm.ui.home.view.UserImageView;
import com.vellador.xxm.ui.message.dialog.CancelFollowDialog;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.ResUtils;
import com.vellador.xxm.utils.DateUtils;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatUtils;
import com.vellador.xxm.utils.ToastUtils;
import com.vellador.xxm.utils.UserRouter;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.netease.nim.uikit.NimUIKit;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.SvgaHelper;
import com.pelridor.xchat_framework.util.util.DateUtil;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.AppEntity;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.HawaActivityBean;
import com.zalbevia.home.HomeAnchorBean;
import com.zalbevia.home.HomeHotRankBean;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.home.SearchRoomBean;
import com.zalbevia.home.SearchUserBean;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.praise.IPraiseCore;
import com.zalbevia.room.bean.ChatSelectBgBean;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.bean.TurntableRankBean;
import com.zalbevia.user.bean.AttentionInfo;
import com.zalbevia.user.bean.FansInfo;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item types are plain ints. A type needs both a layout mapping in registerItemTypes and a case in
 * convert to be filled; types 1, 9998 and 9999 have a layout but no case, so their rows show the
 * inflated layout as it is.
 */
public class AppAdapter extends BaseMultiItemQuickAdapter<AppEntity, BaseViewHolder> {

    /**
     * Used for resources, image loading and starting screens; every binder and click handler reads
     * it.
     */
    private Context context;
    /**
     * getItemSpan indexes this list and appendItems grows it. It starts as the constructor's list
     * and replaceItems replaces it, so it has to stay the list the base adapter displays, or spans
     * and insert positions would refer to a different list than the one on screen.
     */
    private List<AppEntity> dataList = new ArrayList<>();
    /**
     * Every listener field here may stay null. Handlers read the field at tap time, so a listener
     * set after rows were bound still receives their taps.
     */
    private BannerClickListener bannerClickListener;

    /**
     * Receives the BannerInfo of the page tapped inside a banner row (types 2 and 3).
     */
    public interface BannerClickListener {
        void onBannerClick(BannerInfo bannerInfo);
    }

    public void setBannerClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    private RoomClickListener roomClickListener;

    /**
     * Receives the tapped room and the holder's absolute adapter position, which counts header
     * rows, from hot, list and rank room rows (types 6, 7 and 8).
     */
    public interface RoomClickListener {
        void onRoomClick(HomeRoom room, int position);
    }

    public void setRoomClickListener(RoomClickListener roomClickListener) {
        this.roomClickListener = roomClickListener;
    }

    private ChatRoomClickListener chatRoomListener;

    /**
     * Raised only by chat-room rows (type 9), with the room and its absolute adapter position.
     */
    public interface ChatRoomClickListener {
        void onChatRoomClick(HomeRoom room, int position);
    }

    public void setChatRoomListener(ChatRoomClickListener chatRoomListener) {
        this.chatRoomListener = chatRoomListener;
    }

    private GiftClickListener giftListener;

    /**
     * onLuckyClick fires from the lucky button shown on type-6 gifts. onGiftClick fires from a tap
     * anywhere on a gift row (type 21) and runs before the selection animation plays.
     */
    public interface GiftClickListener {

        void onLuckyClick();

        void onGiftClick(GiftInfo homeRoom, int position);
    }

    public void setGiftListener(GiftClickListener giftListener) {
        this.giftListener = giftListener;
    }

    private AnchorListener anchorListener;

    /**
     * onRefresh receives the horizontal refresh layout so the caller can finish the pull or load
     * it started. The other two methods carry the tapped hot user and its position in the inner
     * horizontal list.
     */
    public interface AnchorListener {

        void onRefresh(SmartRefreshHorizontal smartRefreshHorizontal);

        void onAnchorClick(HomeAnchorBean homeAnchorBean, int position);

        void onAnchorFollow(HomeAnchorBean homeAnchorBean, int position);
    }

    public void setAnchorListener(AnchorListener anchorListener) {
        this.anchorListener = anchorListener;
    }

    /**
     * Starts empty and is then replaced by the entity's own list in bindHotUserList, so
     * addHotUserList appends into that entity's data rather than into a copy.
     */
    private List<HomeAnchorBean> hotUserList = new ArrayList<>();

    /**
     * Null until a hot-user row (type 4) with users has been bound. It is rebuilt on each such
     * bind, so it points at the inner adapter of the most recently bound hot-user row.
     */
    private HotUserAdapter hotUserAdapter;

    private BgSelectListener bgSelectListener;

    /**
     * Called from room background rows (type 10) with the chosen background and its absolute
     * adapter position.
     */
    public interface BgSelectListener {
        void onBgSelected(ChatSelectBgBean room, int position);
    }

    private ActivityClickListener activityListener;

    /**
     * Called from activity rows (type 13) with the tapped activity and its absolute adapter
     * position.
     */
    public interface ActivityClickListener {
        void onActivityClick(HawaActivityBean room, int position);
    }

    public void setActivityListener(ActivityClickListener activityListener) {
        this.activityListener = activityListener;
    }

    public void setBgSelectListener(BgSelectListener bgSelectListener) {
        this.bgSelectListener = bgSelectListener;
    }

    private RetryListener retryListener;

    /**
     * Triggered by the refresh button of the load-failed row (type 9996).
     */
    public interface RetryListener {
        void onRetry();
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }
    /**
     * Needed to show the cancel-follow dialog from fan and follow rows. While it is null, taps
     * that would open that dialog do nothing.
     */
    private FragmentManager fragmentManager;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Item types are registered here, before any row can be created, so every mapped layout exists
     * by the first bind.
     */
    public AppAdapter(Context context, List<AppEntity> data) {
        super(data);
        this.context = context;
        this.dataList = data;
        registerItemTypes();
    }
    /**
     * Redraws one cell of the inner hot-user list. It does nothing before a hot-user row has been
     * bound or when i is past the inner list's end. With 8 users, i = 8 is ignored and i = 7 is
     * redrawn.
     */
    public void refreshItem(int i) {
        if (hotUserAdapter != null) {
            LogUtils.debug("-----------> " + hotUserAdapter.getItemCount());
            if (hotUserAdapter.getItemCount() > i) {
                hotUserAdapter.notifyItemChanged(i);
            }
        }
    }

    // Room-style items take half of the span that other items take.
    public int getItemSpan(int position) {
        // The position indexes dataList directly, with no header offset. For example, a type-7 row
        // returns 5, half of the 10 that a type-19 row returns, even though both use
        // item_home_new_user_room.
        int itemType = dataList.get(position).getItemType();
        if (itemType == 10 || itemType == 6 || itemType == 7 || itemType == 14 || itemType == 8 || itemType == 9) {
            return 5;
        } else {
            return 10;
        }
    }
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Any exception ends the whole block: a layout without svga_rank gives a null view, and a
        // row whose tag bindListRoom never set gives a null tag. So the headwear step runs only
        // for rows that hold svga_rank with a tag.
        try{
            SVGAImageView svgaImageView = holder.itemView.findViewById(R.id.svga_rank);
            // The tag is the room-type string written by bindListRoom, so the entrance animation
            // chosen at bind time restarts each time the row reattaches. Other tags, such as "0"
            // for a plain room, play nothing here.
            if (svgaImageView.getTag().equals("1")) {
                SvgaHelper.getInstance(context).playUrlAnimation(svgaImageView, "home_rank.svga", 999);
            } else if (svgaImageView.getTag().equals("2")) {
                SvgaHelper.getInstance(context).playUrlAnimation(svgaImageView, "home_new_comer.svga", 999);
            } else if (svgaImageView.getTag().equals("3")) {
                SvgaHelper.getInstance(context).playUrlAnimation(svgaImageView, "home_rank_local.svga", 999);
            }
            // Only a visible headwear view is restarted, and bindTurntableRank leaves the SVGA
            // view visible only when an animated headwear URL exists.
            SVGAImageView svgaHeadwear = holder.itemView.findViewById(R.id.svga_headwear);
            if (svgaHeadwear.getVisibility() == View.VISIBLE) {
                svgaHeadwear.startAnimation();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * The appended rows are told as inserted after the old ones, so rows already shown are not
     * rebound. For example, 20 rows plus 10 appended insert 10 at index 20.
     */
    public void appendItems(List<AppEntity> members) {
        int count = dataList.size();
        dataList.addAll(members);
        // The header count is added because adapter positions count header rows before the data.
        // With one header, 20 rows plus 10 appended insert 10 at position 21.
        notifyItemRangeInserted(count + getHeaderLayoutCount(), members.size());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void replaceItems(List<AppEntity> members) {
        // Both this adapter's reference and the base adapter's data are swapped, so the rows,
        // spans and appends all follow the new list from this call on.
        this.dataList = members;
        mData = members;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list last bound by bindHotUserList and redraws the inner list. A hot-user row
     * must have been bound first, because hotUserAdapter is null until then.
     */
    public void addHotUserList(List<HomeAnchorBean> list) {
        hotUserList.addAll(list);
        hotUserAdapter.notifyDataSetChanged();
    }

    /**
     * Only type 9996 reaches this method. Type 9998 shares the layout but has no case in convert,
     * so its text and button stay as the layout defines them.
     */
    private void bindLoadFailed(BaseViewHolder holder, AppEntity entity) {
        TextView tv = holder.itemView.findViewById(R.id.tv_error_tips);
        TextView btn = holder.itemView.findViewById(R.id.btn_refresh);
        tv.setText(context.getResources().getString(R.string.ry_footer_failed));
        btn.setVisibility(View.VISIBLE);
        // retryListener is read when the button is tapped, so the retry goes to whichever
        // RetryListener is set at that moment.
        btn.setOnClickListener(view1 -> {
            if (retryListener != null) {
                retryListener.onRetry();
            }
        });

    }
    private void bindBanner(BaseViewHolder holder, AppEntity appEntity) {
        // The banner list must be non-null. An empty list hides the whole row rather than showing
        // an empty pager.
        List<BannerInfo> bannerInfoList = appEntity.getBannerInfoList();
        if (bannerInfoList.size() == 0) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            Banner banner = holder.itemView.findViewById(R.id.b_home_hot_banner);
            // A new BannerImageAdapter and a new indicator are created on every bind, so rebinding
            // replaces the pages the banner showed before.
            BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(bannerInfoList, context);
            banner.setAdapter(bannerImageAdapter);
            banner.setIndicator(new CircleIndicator(context));
            banner.setIndicatorGravity(1);
            bannerImageAdapter.setOnBannerClickListener(bannerInfo -> {
                if (bannerClickListener != null) {
                    bannerClickListener.onBannerClick(bannerInfo);
                }
            });
        }

    }

    private void bindHotUserList(BaseViewHolder holder, AppEntity appEntity) {
        // The field is pointed at the entity's list, not copied, so later appends through
        // addHotUserList land in this entity's data.
        hotUserList = appEntity.getHotUserList();
        if (hotUserList.size() == 0) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            SmartRefreshHorizontal smartRefreshHorizontal = holder.itemView.findViewById(R.id.smartRefreshHorizontal);
            // Load more is first chosen by whether at least 10 users arrived. The language branch
            // below then sets load more and refresh again.
            if (hotUserList.size() >= 10) {
                smartRefreshHorizontal.setEnableLoadMore(true);
            } else {
                smartRefreshHorizontal.setEnableLoadMore(false);
            }
            RecyclerView rvHotUser = holder.itemView.findViewById(R.id.recyclerView);
            // The inner list scrolls sideways and gets a fresh adapter on each bind. That adapter
            // becomes the hotUserAdapter used by refreshItem and addHotUserList.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            rvHotUser.setLayoutManager(linearLayoutManager);
            hotUserAdapter = new HotUserAdapter(context, hotUserList);
            rvHotUser.setAdapter(hotUserAdapter);
            hotUserAdapter.notifyDataSetChanged();
            hotUserAdapter.setOnUserClickListener(new HotUserAdapter.OnHotUserClickListener() {
                @Override
                public void onFollowClick(HomeAnchorBean homeAnchorBean, int position) {
                    if (anchorListener != null) {
                        anchorListener.onAnchorClick(homeAnchorBean, position);
                    }
                }

                @Override
                public void onItemClick(HomeAnchorBean homeAnchorBean, int position) {
                    if (anchorListener != null) {
                        anchorListener.onAnchorFollow(homeAnchorBean, position);
                    }
                }
            });
            // In Arabic the horizontal list is fed from the refresh end, with a water-drop header;
            // otherwise it is fed from the load-more end. Both paths call anchorListener.onRefresh
            // with the same layout, so the caller fetches more users and then finishes the refresh
            // or the load on it.
            if (LanguageUtils.getLanguage().equals("ar")) {
                smartRefreshHorizontal.setEnableLoadMore(false);
                smartRefreshHorizontal.setEnableRefresh(true);
                smartRefreshHorizontal.setRefreshHeader(new com.scwang.smartrefresh.header.WaterDropHeader(context));
                smartRefreshHorizontal.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
                    @Override
                    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                        if (anchorListener != null) {
                            anchorListener.onRefresh(smartRefreshHorizontal);
                        }
                    }
                });
            } else {
                smartRefreshHorizontal.setEnableLoadMore(true);
                smartRefreshHorizontal.setEnableRefresh(false);
                smartRefreshHorizontal.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                        if (anchorListener != null) {
                            anchorListener.onRefresh(smartRefreshHorizontal);
                        }
                    }
                });
            }
        }
    }

    private void bindHotRoom(BaseViewHolder holder, AppEntity appEntity) {
        HomeRoom room = appEntity.getHotRoom();
        if (room == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            // bindRoomCard fills the shared card views. The tap is wired here because hot rooms
            // report to roomClickListener instead of opening the room directly.
            bindRoomCard(holder, room);
            holder.itemView.setOnClickListener(view -> {
                if (roomClickListener != null) {
                    // The position is read at tap time, so it still matches after rows above are
                    // inserted or removed. It includes header rows.
                    roomClickListener.onRoomClick(room, holder.getAbsoluteAdapterPosition());
                }
            });
        }
    }

    /**
     * Fills the room card used by hot, list, rank and featured rows and by non-chat home rows.
     * Holders are reused across rows; the game icon is set or hidden on every path, while the
     * country flag changes only when a country code is present.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void bindRoomCard(BaseViewHolder holder, HomeRoom roomBean) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_room_bg);
        TextView tvRoomTag = holder.itemView.findViewById(R.id.tv_room_tag);
        ImageView ivGameType = holder.itemView.findViewById(R.id.iv_game_type);
        TextView roomCount = holder.itemView.findViewById(R.id.tv_room_count);
        ImageView ivCountry = holder.itemView.findViewById(R.id.iv_country);
        ImageView onlineAnim = holder.itemView.findViewById(R.id.iv_online_anim);
        TextView tvRoomName = holder.itemView.findViewById(R.id.tv_room_name);
        ImageView ivRoomTag = holder.itemView.findViewById(R.id.iv_room_tag);
        if (roomBean.getAvatar() != null) {
            // Image URLs on the old data host are rewritten to the new image host before loading.
            // A null avatar skips loading, so the view keeps the image it already has.
            ImageLoader.displayImage(context, roomBean.getAvatar().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW), imageView);
        }

        UserImageView viewUserHead = holder.itemView.findViewById(R.id.view_user_head);
        if (roomBean.getUserAvatarList() != null) {
            viewUserHead.setDataList(roomBean.getUserAvatarList());
        }
        // The game icon shows only for a non-empty URL and is hidden otherwise, so a reused row
        // never keeps another room's icon.
        if (roomBean.getGameIcon() != null && !roomBean.getGameIcon().equals("")) {
            ivGameType.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(context, roomBean.getGameIcon(), ivGameType);
        } else {
            ivGameType.setVisibility(View.GONE);
        }
        roomCount.setText(roomBean.getOnlineNum());
        tvRoomName.setText(roomBean.getTitle());
        // The tag is chosen in priority order. A non-empty recommend tag shows the recommend
        // string; otherwise a non-empty top-three tag shows a badge with an icon; otherwise the
        // room's language tag is shown. The Arabic and other branches differ only in that last
        // fallback, which reads getRoomArTag or getRoomEnTag.
        if (LanguageUtils.getLanguage().equals("ar")) {
            if (roomBean.getRecommendTag() != null && !roomBean.getRecommendTag().equals("")){
                tvRoomTag.setText(R.string.tips_recommend);
                tvRoomTag.setBackground(context.getResources().getDrawable(R.drawable.bg_recommend_room_tag));
            }else if (roomBean.getTopThreeTag() != null && !roomBean.getTopThreeTag().equals("")){
                // Two top-three labels are matched exactly. "Newcomer Top1" is shortened to
                // "Top1", and "Local Top1" is kept with 3 px of drawable padding; both get the
                // top-hire icon. Any other label is shown as given next to the gold icon.
                if (roomBean.getTopThreeTag().equals("Newcomer Top1")){
                    tvRoomTag.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_top_hire), null, null, null);
                    tvRoomTag.setText("Top1");
                }else if (roomBean.getTopThreeTag().equals("Local Top1")){
                    tvRoomTag.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_top_hire), null, null, null);
                    tvRoomTag.setCompoundDrawablePadding(3);
                    tvRoomTag.setText("Local Top1");
                }else {
                    tvRoomTag.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_gold), null, null, null);
                    tvRoomTag.setText(roomBean.getTopThreeTag());
                }
                tvRoomTag.setBackground(context.getResources().getDrawable(R.drawable.bg_top_room_tag));
            }else {
                tvRoomTag.setText(roomBean.getRoomArTag());
                tvRoomTag.setBackground(context.getResources().getDrawable(R.drawable.bg_room_tag));
            }
        }else {
            if (roomBean.getRecommendTag() != null && !roomBean.getRecommendTag().equals("")){
                tvRoomTag.setText(R.string.tips_recommend);
                tvRoomTag.setBackground(context.getResources().getDrawable(R.drawable.bg_recommend_room_tag));
            }else if (roomBean.getTopThreeTag() != null && !roomBean.getTopThreeTag().equals("")){
                if (roomBean.getTopThreeTag().equals("Newcomer Top1")){
                    tvRoomTag.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_top_hire), null, null, null);
                    tvRoomTag.setText("Top1");
                }else if (roomBean.getTopThreeTag().equals("Local Top1")){
                    tvRoomTag.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_top_hire), null, null, null);
                    tvRoomTag.setCompoundDrawablePadding(3);
                    tvRoomTag.setText("Local Top1");
                }else {
                    tvRoomTag.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_gold), null, null, null);
                    tvRoomTag.setText(roomBean.getTopThreeTag());
                }
                tvRoomTag.setBackground(context.getResources().getDrawable(R.drawable.bg_top_room_tag));
            }else {
                tvRoomTag.setText(roomBean.getRoomEnTag());
                tvRoomTag.setBackground(context.getResources().getDrawable(R.drawable.bg_room_tag));
            }
        }
        // A country code that CountryManager does not know, or one without an icon URL, falls back
        // to the default avatar drawable. An empty code leaves the flag view untouched.
        if (!TextUtils.isEmpty(roomBean.getCountryCode())) {
            CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(roomBean.getCountryCode());
            if (countryInfo != null && countryInfo.getIconUrl() != null) {
                ImageLoader.displayImage(context, countryInfo.getIconUrl().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW), ivCountry);
            } else {
                ivCountry.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_avatar));
            }
        }
        // The background is set before the cast, so every bind starts this animation-list from its
        // own frames. The resource has to be an animation-list, because it is cast to
        // AnimationDrawable and started.
        onlineAnim.setBackgroundResource(R.drawable.ic_white_online);
        AnimationDrawable animationDrawable = (AnimationDrawable) onlineAnim.getBackground();
        animationDrawable.start();
    }

    private void bindListRoom(BaseViewHolder holder, AppEntity appEntity) {
        // Room types 1, 2 and 3 each show an entrance layout with their own SVGA file and
        // background. Any other value binds the normal room card.
        HomeRoom room = appEntity.getListRoom();
        if (room == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            ConstraintLayout layoutRoom = holder.itemView.findViewById(R.id.layout_room_data);
            ConstraintLayout layoutRoomType = holder.itemView.findViewById(R.id.layout_room_type);
            SVGAImageView svgaImageView = holder.itemView.findViewById(R.id.svga_rank);
            LinearLayout layoutBg = holder.itemView.findViewById(R.id.layout_rank_bg);
            // The tag stores the type as a string so onViewAttachedToWindow can replay the same
            // SVGA. For type 2 the tag is "2", and home_new_comer.svga plays here and on every
            // reattach.
            svgaImageView.setTag(String.valueOf(room.getRoomType()));
            if (room.getRoomType() == 1) {
                layoutRoom.setVisibility(View.GONE);
                layoutRoomType.setVisibility(View.VISIBLE);
                SvgaHelper.getInstance(context).playUrlAnimation(svgaImageView, "home_rank.svga", 999);
                layoutBg.setBackgroundResource(R.drawable.bg_rank_entrance);
            } else if (room.getRoomType() == 2) {
                layoutRoom.setVisibility(View.GONE);
                layoutRoomType.setVisibility(View.VISIBLE);
                SvgaHelper.getInstance(context).playUrlAnimation(svgaImageView, "home_new_comer.svga", 999);
                layoutBg.setBackgroundResource(R.drawable.bg_rank_new_user);
            } else if (room.getRoomType() == 3) {
                layoutRoom.setVisibility(View.GONE);
                layoutRoomType.setVisibility(View.VISIBLE);
                SvgaHelper.getInstance(context).playUrlAnimation(svgaImageView, "home_rank_local.svga", 999);
                layoutBg.setBackgroundResource(R.drawable.bg_rank_local);
            } else {
                // Only this branch fills the card views, so entrance rows leave the hidden card
                // with whatever an earlier bind put there.
                bindRoomCard(holder, room);
                layoutRoom.setVisibility(View.VISIBLE);
                layoutRoomType.setVisibility(View.GONE);
            }
            // Entrance rows and normal rooms share one tap handler, so the listener has to tell
            // them apart from the HomeRoom it receives.
            holder.itemView.setOnClickListener(view -> {
                if (roomClickListener != null) {
                    roomClickListener.onRoomClick(room, holder.getAbsoluteAdapterPosition());
                }
            });
        }
    }

    private void bindRankRoom(BaseViewHolder holder, AppEntity appEntity) {
        // Rank rows read the same list-room payload as type 7 but add a position badge.
        HomeRoom room = appEntity.getListRoom();
        if (room == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            TextView viewRank = holder.itemView.findViewById(R.id.view_rank);
            // The badge uses the absolute adapter position at bind time. With no header, the first
            // three rows show 1, 2 and 3; with one header row, the first data row is at position 1
            // and shows 2.
            if (holder.getAbsoluteAdapterPosition() < 3) {
                viewRank.setVisibility(View.VISIBLE);
                viewRank.setText(String.valueOf(holder.getAbsoluteAdapterPosition() + 1));
            } else {
                viewRank.setVisibility(View.GONE);
            }
            bindRoomCard(holder, room);
            holder.itemView.setOnClickListener(view -> {
                if (roomClickListener != null) {
                    roomClickListener.onRoomClick(room, holder.getAbsoluteAdapterPosition());
                }
            });
        }
    }

    private void bindSearchRoom(BaseViewHolder holder, AppEntity appEntity) {
        SearchRoomBean room = appEntity.getSearchRoom();
        if (room == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            ImageView ivCountry = holder.itemView.findViewById(R.id.iv_country_icon);
            ImageView ivHead = holder.itemView.findViewById(R.id.avatar);
            TextView nickname = holder.itemView.findViewById(R.id.nickname);
            ImageView ivRoomTag = holder.itemView.findViewById(R.id.iv_room_tag);
            TextView tvErbanId = holder.itemView.findViewById(R.id.tv_room_id);
            TextView tvDesc = holder.itemView.findViewById(R.id.tv_room_desc);
            TextView number = holder.itemView.findViewById(R.id.number);
            ImageView onlineAnim = holder.itemView.findViewById(R.id.iv_online_anim);

            // No background is set before the cast, so the layout's own iv_online_anim background
            // must already be an animation-list for the cast and start to work.
            AnimationDrawable animationDrawable = (AnimationDrawable) onlineAnim.getBackground();
            animationDrawable.start();

            number.setText(String.valueOf(room.getOnlineNum()));
            ImageLoader.loadImage(context, room.getAvatar(), ivHead);
            // A missing country code, or a country without an icon, leaves the flag view as it
            // was. This row has no fallback image.
            if (!TextUtils.isEmpty(room.getCountryCode())) {
                CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(room.getCountryCode());
                if (countryInfo != null && countryInfo.getIconUrl() != null) {
                    ImageLoader.displayImage(context, countryInfo.getIconUrl(), ivCountry);
                }
            }
            nickname.setText(room.getTitle());
            // The Arabic locale loads the Arabic tag icon and other locales load the English one.
            // A null URL skips loading and keeps any previous icon.
            if (LanguageUtils.getLanguage().equals("ar")) {
                if (room.getTagIconPicAr() != null) {
                    ImageLoader.displayImage(context, room.getTagIconPicAr(), ivRoomTag);
                }
            } else {
                if (room.getTagIconPicEn() != null) {
                    ImageLoader.displayImage(context, room.getTagIconPicEn(), ivRoomTag);
                }
            }
            // A non-empty notice replaces the room ID line. Only when the notice is null or empty
            // does "ID:" followed by the room ID appear.
            if (room.getRoomNotice() != null && !room.getRoomNotice().equals("")) {
                tvDesc.setVisibility(View.VISIBLE);
                tvErbanId.setVisibility(View.GONE);
                tvDesc.setText(room.getRoomNotice());
            } else {
                tvDesc.setVisibility(View.GONE);
                tvErbanId.setVisibility(View.VISIBLE);
                tvErbanId.setText("ID:" + room.getRoomId());
            }

            // Search rooms open directly through RoomRouter with the owner's uid and avatar; no
            // listener is consulted.
            holder.itemView.setOnClickListener(view -> {
                RoomRouter.INSTANCE.openRoom(context, room.getUid(), room.getAvatar());
            });
        }
    }

    private void bindSearchUser(BaseViewHolder holder, AppEntity appEntity) {
        SearchUserBean searchUserBean = appEntity.getSearchUser();
        if (searchUserBean == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            SVGAImageView svgaUserHeadwear = holder.itemView.findViewById(R.id.svga_user_headwear);
            ImageView ivUserHeadwear = holder.itemView.findViewById(R.id.iv_user_headwear);
            CircleImageView headImage = holder.itemView.findViewById(R.id.avatar);
            ImageView iv_country_icon = holder.itemView.findViewById(R.id.iv_country_icon);
            TextView textView = holder.itemView.findViewById(R.id.nickname);
            ImageView iv_gender = holder.itemView.findViewById(R.id.iv_gender);
            LevelView levelView = holder.itemView.findViewById(R.id.level_view);
            ImageView iv_user_memberlevel = holder.itemView.findViewById(R.id.iv_user_memberlevel);
            ImageView iv_good_num = holder.itemView.findViewById(R.id.iv_good_num);
            TextView tv_user_id = holder.itemView.findViewById(R.id.tv_user_id);

            ImageLoader.loadImage(context, searchUserBean.getAvatar(), headImage);
            textView.setText(searchUserBean.getNick());

            // Gender 1 shows ic_gender_1, and every other value, including 0, shows ic_gender_2.
            iv_gender.setImageResource(searchUserBean.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
            if (!TextUtils.isEmpty(searchUserBean.getCountryCode())) {
                iv_country_icon.setVisibility(View.VISIBLE);
                CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(searchUserBean.getCountryCode());
                if (countryInfo != null && countryInfo.getIconUrl() != null) {
                    ImageLoader.displayImage(this.context, countryInfo.getIconUrl(), iv_country_icon);
                } else {
                    iv_country_icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_default_avatar));
                }
            } else {
                iv_country_icon.setVisibility(View.GONE);
            }

            // A pretty number is shown bare beside its badge, while a normal number gets the "ID:"
            // prefix. For 1234 that is "1234" versus "ID:1234".
            if (searchUserBean.isHasPrettyErbanNo() == true) {
                iv_good_num.setVisibility(View.VISIBLE);
                tv_user_id.setText(String.valueOf(searchUserBean.getErbanNo()));
            } else {
                iv_good_num.setVisibility(View.GONE);
                tv_user_id.setText("ID:" + searchUserBean.getErbanNo());
            }
            // Level 0 hides the level view. Any other erbanNoLevel is passed to setCharmLevel.
            if (searchUserBean.getErbanNoLevel() == 0) {
                levelView.setVisibility(View.GONE);
            } else {
                levelView.setVisibility(View.VISIBLE);
                levelView.setCharmLevel(searchUserBean.getErbanNoLevel());
            }
            // The member level becomes a mipmap name, so level 3 looks up ic_vip_3. Level 0 hides
            // the badge.
            if (searchUserBean.getMemberLevelNew() == 0) {
                iv_user_memberlevel.setVisibility(View.GONE);
            } else {
                iv_user_memberlevel.setVisibility(View.VISIBLE);
                setMipmapByName(iv_user_memberlevel, "ic_vip_" + searchUserBean.getMemberLevelNew());
            }

            // An animated headwear URL takes precedence over a static picture. At most one of the
            // two views is visible, and both are hidden when neither URL is set.
            if (searchUserBean.getVggUrl() != null && !searchUserBean.getVggUrl().equals("")) {
                ivUserHeadwear.setVisibility(View.GONE);
                svgaUserHeadwear.setVisibility(View.VISIBLE);
                SvgaUtil.INSTANCE.play(svgaUserHeadwear, searchUserBean.getVggUrl(), null, 0, 999, null, false);
            } else {
                if (searchUserBean.getHeadWearPicUrl() != null && !searchUserBean.getHeadWearPicUrl().equals("")) {
                    ivUserHeadwear.setVisibility(View.VISIBLE);
                    svgaUserHeadwear.setVisibility(View.GONE);
                    ImageLoader.displayImage(context, searchUserBean.getHeadWearPicUrl(), ivUserHeadwear);
                } else {
                    ivUserHeadwear.setVisibility(View.GONE);
                    svgaUserHeadwear.setVisibility(View.GONE);
                }
            }

            // Tapping opens the user's profile screen directly, by uid.
            holder.itemView.setOnClickListener(view -> {
                UserInfoActivity.start(context, searchUserBean.getUid());
            });
        }

    }
    /**
     * Looks up a mipmap by name at run time in the app's package. getIdentifier returns 0 when no
     * mipmap has that name, and that 0 is passed to setImageResource unchanged.
     */
    public void setMipmapByName(ImageView iv, String imageName) {
        int imageId = context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
        iv.setImageResource(imageId);
    }
    private void bindActivity(BaseViewHolder holder, AppEntity appEntity) {
        HawaActivityBean activityBean = appEntity.getHawaActivityBean();
        if (activityBean == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            ImageView ivState = holder.getView(R.id.iv_state);
            ImageView ivActivityBg = holder.getView(R.id.iv_activity_bg);
            TextView tvActivityState = holder.getView(R.id.tv_activity_state);
            TextView tvTime = holder.getView(R.id.tv_time);
            TextView tvActivityDes = holder.getView(R.id.tv_activity_des);
            ImageView ivStateBg = holder.getView(R.id.iv_state_bg);
            ImageLoader.loadRoundedImage(context, activityBean.getBannerPic(), ivActivityBg, 8);
            tvTime.setText(DateUtil.formatDate(activityBean.getStartTime(), "MM-dd") + " - " + DateUtil.formatDate(activityBean.getEndTime(), "MM-dd"));
            // Statuses 0 and 1 share the running icon but use different text. Every other status,
            // not only 2, is treated as finished and shows the state overlay.
            if (activityBean.getBannerStatus() == 0) {
                ivState.setImageResource(R.mipmap.ic_state_ing);
                tvActivityState.setText(context.getResources().getString(R.string.about_to_start));
                ivStateBg.setVisibility(View.GONE);
            } else if (activityBean.getBannerStatus() == 1) {
                ivState.setImageResource(R.mipmap.ic_state_ing);
                tvActivityState.setText(context.getResources().getString(R.string.activitying));
                ivStateBg.setVisibility(View.GONE);
            } else {
                ivState.setImageResource(R.mipmap.ic_state_end);
                tvActivityState.setText(context.getResources().getString(R.string.activity_over));
                ivStateBg.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(view -> {
                if (activityListener != null) {
                    activityListener.onActivityClick(activityBean, holder.getAbsoluteAdapterPosition());
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindGift(BaseViewHolder holder, AppEntity appEntity) {
        GiftInfo giftInfo = appEntity.getGiftInfo();
        if (giftInfo == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            ImageView iv = holder.getView(R.id.gift_image);
            RelativeLayout point = holder.getView(R.id.gift_image_selected);
            ImageView ivEffect = holder.getView(R.id.icon_gift_effect);
            ImageView ivTimeLimit = holder.getView(R.id.icon_gift_limit_time);
            ImageView ivNew = holder.getView(R.id.icon_gift_new);
            TextView tvFreeNum = holder.getView(R.id.tv_free_gift_count);
            TextView gold = holder.getView(R.id.gift_gold);
            TextView tvTimeOut = holder.getView(R.id.tv_time_out);
            TextView giftName = holder.getView(R.id.gift_name);
            // Without a purse timestamp, startTime stays empty and endTime stays null, and both
            // are still passed to compareTime. Only a purse gift gets two real times in the shared
            // pattern.
            String startTime = "";
            String endTime = null;
            if (giftInfo.getUserGiftPurseValidTimestamp() != null) {
                startTime = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
                endTime = DateUtils.formatTimestamp(giftInfo.getUserGiftPurseValidTimestamp() + "", "yyyy-MM-dd HH:mm:ss");
            }
            // When compareTime returns 3, the row becomes a purse entry. The name gains " x" and
            // the valid purse count (for 2 in stock, "<name> x2"), the coin icon is removed, and
            // the price text is replaced by the remaining time.
            if (DateUtils.compareTime(startTime, endTime, "yyyy-MM-dd HH:mm:ss") == 3) {
                holder.setText(R.id.gift_name, giftInfo.getGiftName() + " x" + giftInfo.getUserValidGiftPurseNum());
                gold.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // A failure in getTimeLeft is only printed, so the price view keeps whatever text
                // it had before.
                try {
                    gold.setText(DateUtils.getTimeLeft(startTime, endTime, "yyyy-MM-dd HH:mm:ss"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Group-4 gifts with an end timestamp show a countdown. When a custom number
                // exists, the name is replaced by "ID:" and that number.
                if (giftInfo.getGiftGroup() == 4 && giftInfo.getGiftendValidTimestamp() != null) {
                    tvTimeOut.setVisibility(View.VISIBLE);
                    if (giftInfo.getCustErbanNo() != null) {
                        holder.setText(R.id.gift_name, "ID:" + giftInfo.getCustErbanNo());
                    }
                    // One or more whole days left prints the count followed by the day string, so
                    // 3 days reads "3" plus that string. Anything under 1 shows the soon-expire
                    // text instead.
                    if (DateUtil.getDaysLeft(giftInfo.getGiftendValidTimestamp()) >= 1) {
                        tvTimeOut.setText(DateUtil.getDaysLeft(giftInfo.getGiftendValidTimestamp()) + this.context.getString(R.string.day));
                    } else {
                        tvTimeOut.setText(R.string.soon_expire);
                    }
                } else {
                    tvTimeOut.setVisibility(View.GONE);
                    holder.setText(R.id.gift_name, giftInfo.getGiftName());
                }
                holder.setText(R.id.gift_gold, giftInfo.getGoldPrice() + "");
                // Gift type 5 uses the sign-in coin icon; every other type uses the gold icon.
                Drawable drawable = context.getResources().getDrawable(giftInfo.getGiftType() == 5 ? R.drawable.ic_sign_in_coin : R.drawable.ic_gold);
                drawable.setBounds(0, 0, DensityUtil.dip2px(context, 5.0F), DensityUtil.dip2px(context, 5.0F));
                gold.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            if (giftInfo.getGiftUrl() != null) {
                ImageLoader.loadGiftImage(context, giftInfo.getGiftUrl().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW), iv);
            }

            // Only type 6 shows the lucky button. Its tap goes to giftListener.onLuckyClick,
            // separately from the row tap.
            Button giftLuckyIc = holder.getView(R.id.icon_gift_lucky);
            if (giftInfo.getGiftType() == 6) {
                giftLuckyIc.setVisibility(View.VISIBLE);
            } else {
                giftLuckyIc.setVisibility(View.GONE);
            }
            ImageView imageView = holder.getView(R.id.gift_star_cp);
            // Types 8 to 11 show a corner badge: 9 and 11 use the cp picture, 8 and 10 use the
            // star picture. All other types hide it.
            if (giftInfo.getGiftType() == 8 || giftInfo.getGiftType() == 9 || giftInfo.getGiftType() == 10 || giftInfo.getGiftType() == 11) {
                imageView.setVisibility(View.VISIBLE);
                if (giftInfo.getGiftType() == 9 || giftInfo.getGiftType() == 11) {
                    imageView.setBackgroundResource(R.mipmap.ic_gitf_cp);
                } else {
                    imageView.setBackgroundResource(R.mipmap.ic_gitf_star);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }

            giftLuckyIc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (giftListener != null) {
                        giftListener.onLuckyClick();
                    }
                }
            });
            // A free purse count above zero is shown as "X" followed by the count, for example
            // "X5".
            if (giftInfo.getUserGiftPurseNum() > 0) {
                tvFreeNum.setVisibility(View.VISIBLE);
                tvFreeNum.setText("X" + giftInfo.getUserGiftPurseNum());
            } else {
                tvFreeNum.setVisibility(View.GONE);
            }
            // The selection state lives on the GiftInfo. It swaps the cell background and tints
            // the name and price, and this adapter never changes isSelected itself.
            if (giftInfo.isSelected()) {
                point.setBackgroundResource(R.drawable.shape_gift_all_bottom_nor);
                giftName.setTextColor(context.getResources().getColor(R.color.color_0BDDCE));
                gold.setTextColor(context.getResources().getColor(R.color.color_0BDDCE));
            } else {
                point.setBackgroundResource(R.color.transparent);
                giftName.setTextColor(context.getResources().getColor(R.color.white));
                gold.setTextColor(context.getResources().getColor(R.color.white));
            }
            if (giftInfo.isHasEffect()) {
                ivEffect.setVisibility(View.VISIBLE);
            } else {
                ivEffect.setVisibility(View.GONE);
            }
            // The badges form a chain. The time-limit badge needs the effect badge to be visible,
            // and the new badge needs either the effect or the time-limit badge to be visible.
            // With no effect, a time limit and a latest flag, all three stay hidden.
            if (giftInfo.isHasTimeLimit()) {
                if (ivEffect.getVisibility() == View.GONE) {
                    ivTimeLimit.setVisibility(View.GONE);
                } else {
                    ivTimeLimit.setVisibility(View.VISIBLE);
                }
            } else {
                ivTimeLimit.setVisibility(View.GONE);
            }
            if (giftInfo.isHasLatest()) {
                if (ivEffect.getVisibility() == View.GONE && ivTimeLimit.getVisibility() == View.GONE) {
                    ivNew.setVisibility(View.GONE);
                } else {
                    ivNew.setVisibility(View.VISIBLE);
                }
            } else {
                ivNew.setVisibility(View.GONE);
            }
            // The selection animation plays only when a listener is set, and only after
            // onGiftClick has run.
            holder.itemView.setOnClickListener(view -> {
                if (giftListener != null) {
                    giftListener.onGiftClick(giftInfo, holder.getAbsoluteAdapterPosition());
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_selece_gift);
                    iv.startAnimation(animation);
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindChatRoom(BaseViewHolder holder, AppEntity appEntity) {
        HomeRoom homeRoom = appEntity.getChatRoom();
        if (homeRoom == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            TextView tvRoomTag = holder.itemView.findViewById(R.id.tv_room_tag);
            TextView roomCount = holder.itemView.findViewById(R.id.tv_room_count);
            TextView roomTitle = holder.itemView.findViewById(R.id.tv_room_title);
            UserImageView viewUserHead = holder.itemView.findViewById(R.id.view_user_head);
            ImageView ivHotType = holder.itemView.findViewById(R.id.iv_hot_type);
            ImageView imageView = holder.itemView.findViewById(R.id.iv_room_bg);
            ImageView ivTag = holder.itemView.findViewById(R.id.iv_room_tag);

            // Unlike search rooms, this row sets the animation-list background itself before
            // casting and starting it.
            ImageView onlineAnim = holder.itemView.findViewById(R.id.iv_online_anim);
            onlineAnim.setBackgroundResource(R.drawable.ic_new_online);
            AnimationDrawable animationDrawable = (AnimationDrawable) onlineAnim.getBackground();
            animationDrawable.start();

            // The online count is formatted into the online_user_num string as text, so that
            // string needs one string placeholder.
            roomCount.setText(String.format(context.getString(R.string.online_user_num), String.valueOf(homeRoom.getOnlineNum())));
            roomTitle.setText(homeRoom.getTitle());
            if (LanguageUtils.getLanguage().equals("ar")) {
                ImageLoader.displayImage(context, homeRoom.getTagIconPicAr(), ivTag);
                tvRoomTag.setText(homeRoom.getRoomArTag());
            } else {
                ImageLoader.displayImage(context, homeRoom.getTagIconPicEn(), ivTag);
                tvRoomTag.setText(homeRoom.getRoomEnTag());
            }
            if (homeRoom.getUserAvatarList() != null) {
                viewUserHead.setDataList(homeRoom.getUserAvatarList());
            }
            // The hot icon shows only for rank tag "3". A null rank tag hides it.
            ivHotType.setVisibility((homeRoom.getRankTag() != null && homeRoom.getRankTag().equals("3")) ? View.VISIBLE : View.GONE);
            // A non-empty cover URL is loaded after the host rewrite; otherwise the default avatar
            // drawable is shown.
            if (homeRoom.getRoomCoverColorPic() != null && !homeRoom.getRoomCoverColorPic().equals("")) {
                ImageLoader.displayImage(context, homeRoom.getRoomCoverColorPic().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW), imageView);
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_avatar));
            }
            holder.itemView.setOnClickListener(view -> {
                if (chatRoomListener != null) {
                    chatRoomListener.onChatRoomClick(homeRoom, holder.getAbsoluteAdapterPosition());
                }
            });
        }
    }

    private void bindRoomBg(BaseViewHolder holder, AppEntity appEntity) {
        ChatSelectBgBean roomBg = appEntity.getRoomBg();
        if (roomBg == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            ImageView ivRoomBg = holder.itemView.findViewById(R.id.iv_room_bg);
            ImageView ivChoose = holder.itemView.findViewById(R.id.iv_choose);
            ImageLoader.loadImage(context, roomBg.picUrl, ivRoomBg);
            // The check mark follows the bean's isSelect field. Moving the selection means
            // updating the beans and rebinding, because this method changes neither.
            ivChoose.setVisibility(roomBg.isSelect ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(view -> {
                if (bgSelectListener != null) {
                    bgSelectListener.onBgSelected(roomBg, holder.getAbsoluteAdapterPosition());
                }
            });
        }
    }

    private void bindHomeRoom(BaseViewHolder holder, AppEntity appEntity) {
        HomeRoom room = appEntity.getHomeRoom();
        if (room == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            ConstraintLayout layoutRoom = holder.itemView.findViewById(R.id.layout_room_data);
            CardView scrollableLayout = holder.itemView.findViewById(R.id.mViewCardContainer_chat);
            // Type 5 rooms use the chat card and hide the room card; any other type does the
            // reverse. Both cards live in the same layout, and only their visibility switches.
            if (room.getType() == 5) {
                bindChatRoomCard(holder, room);
                layoutRoom.setVisibility(View.GONE);
                scrollableLayout.setVisibility(View.VISIBLE);
            } else {
                bindRoomCard(holder, room);
                layoutRoom.setVisibility(View.VISIBLE);
                scrollableLayout.setVisibility(View.GONE);
            }
            // Home rooms open directly through RoomRouter; roomClickListener is not called here.
            holder.itemView.setOnClickListener(view -> {
                RoomRouter.INSTANCE.openRoom(context, room.getUid(), room.getAvatar());
            });
        }
    }

    /**
     * Fills the chat card part of the home-room layout. It uses the _chat view ids so the
     * room-card views beside it are untouched.
     */
    private void bindChatRoomCard(BaseViewHolder holder, HomeRoom roomBean) {
        TextView tvRoomTag = holder.itemView.findViewById(R.id.tv_room_tag_chat);
        TextView roomCount = holder.itemView.findViewById(R.id.tv_room_count_chat);
        TextView roomTitle = holder.itemView.findViewById(R.id.tv_room_title);
        UserImageView viewUserHead = holder.itemView.findViewById(R.id.view_user_head_chat);
        ImageView ivHotType = holder.itemView.findViewById(R.id.iv_hot_type);
        ImageView imageView = holder.itemView.findViewById(R.id.iv_room_bg_chat);
        ImageView ivTag = holder.itemView.findViewById(R.id.iv_room_tag_chat);

        ImageView onlineAnim = holder.itemView.findViewById(R.id.iv_online_anim_chat);
        onlineAnim.setBackgroundResource(R.drawable.ic_new_online);
        AnimationDrawable animationDrawable = (AnimationDrawable) onlineAnim.getBackground();
        animationDrawable.start();

        // A null rank tag throws after the count text is set. The catch swallows the exception, so
        // the count still shows while the hot icon keeps its previous visibility.
        try {
            roomCount.setText(String.format(context.getString(R.string.online_user_num), String.valueOf(roomBean.getOnlineNum())));
            ivHotType.setVisibility((roomBean.getRankTag().equals("3")) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {

        }
        roomTitle.setText(roomBean.getTitle());
        if (LanguageUtils.getLanguage().equals("ar")) {
            ImageLoader.displayImage(context, roomBean.getTagIconPicAr(), ivTag);
            tvRoomTag.setText(roomBean.getRoomArTag());
        } else {
            ImageLoader.displayImage(context, roomBean.getTagIconPicEn(), ivTag);
            tvRoomTag.setText(roomBean.getRoomEnTag());
        }
        if (roomBean.getUserAvatarList() != null) {
            viewUserHead.setDataList(roomBean.getUserAvatarList());
        }
        // Without a cover URL nothing is loaded, and the view keeps its last image.
        if (roomBean.getRoomCoverColorPic() != null && !roomBean.getRoomCoverColorPic().equals("")) {
            ImageLoader.displayImage(context, roomBean.getRoomCoverColorPic(), imageView);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void bindHotRank(BaseViewHolder holder, AppEntity appEntity) {
        HomeHotRankBean rankBean = appEntity.getHomeHotRankBean();
        if (rankBean == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            View viewBg = holder.getView(R.id.bg_view);
            TextView tvName = holder.getView(R.id.tv_room_name);
            ImageView ivCountry = holder.getView(R.id.iv_country);
            ImageView ivHead = holder.getView(R.id.iv_head);
            TextView tvTag = holder.getView(R.id.tv_room_tag);
            ImageView ivMedal1 = holder.getView(R.id.iv_room_medal1);
            ImageView ivMedal2 = holder.getView(R.id.iv_room_medal2);
            ImageView ivMedal3 = holder.getView(R.id.iv_room_medal3);
            TextView tvNotice = holder.getView(R.id.tv_room_announcement);
            TextView tvScore = holder.getView(R.id.tv_score);

            LogUtils.debug("setHomeHotRankItem-----> ");
            // Absolute positions 0, 1 and 2 get the first three backgrounds, and all later rows
            // get the shared one. With a header row, the first data row sits at position 1 and
            // takes the second background.
            if (holder.getAbsoluteAdapterPosition() == 0) {
                viewBg.setBackground(context.getResources().getDrawable(R.drawable.bg_home_rank_1));
            } else if (holder.getAbsoluteAdapterPosition() == 1) {
                viewBg.setBackground(context.getResources().getDrawable(R.drawable.bg_home_rank_2));
            } else if (holder.getAbsoluteAdapterPosition() == 2) {
                viewBg.setBackground(context.getResources().getDrawable(R.drawable.bg_home_rank_3));
            } else {
                viewBg.setBackground(context.getResources().getDrawable(R.drawable.bg_home_rank_other));
            }
            tvName.setText(rankBean.getTitle());
            // getAvatar is dereferenced directly, so a null avatar throws here. The host rewrite
            // is the same one the room card uses.
            ImageLoader.displayImage(context, rankBean.getAvatar().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW), ivHead);
            if (!TextUtils.isEmpty(rankBean.getCountryCode())) {
                CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(rankBean.getCountryCode());
                if (countryInfo != null && countryInfo.getIconUrl() != null) {
                    ImageLoader.displayImage(context, countryInfo.getIconUrl().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW), ivCountry);
                } else {
                    ivCountry.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_avatar));
                }
            }

            if (LanguageUtils.getLanguage().equals("ar")) {
                tvTag.setText(rankBean.getRoomArTag());
            } else {
                tvTag.setText(rankBean.getRoomEnTag());
            }
            // Only the first three medal URLs are used; later ones are looped over but ignored.
            // With fewer than three, the remaining medal views keep earlier images.
            for (int i = 0; i < rankBean.getMedalImgs().size(); i++) {
                if (i == 0) {
                    ImageLoader.displayImage(context, rankBean.getMedalImgs().get(i), ivMedal1);
                } else if (i == 1) {
                    ImageLoader.displayImage(context, rankBean.getMedalImgs().get(i), ivMedal2);
                } else if (i == 2) {
                    ImageLoader.displayImage(context, rankBean.getMedalImgs().get(i), ivMedal3);
                }

            }
            tvNotice.setText(rankBean.getRoomNotice() != null ? rankBean.getRoomNotice() : "");
            // The score is cut to an int before formatting and the uid is unboxed for the room
            // call, so both must be non-null.
            tvScore.setText(NumberFormatUtils.format(rankBean.getScore().intValue()));
            holder.itemView.setOnClickListener(view -> {
                RoomRouter.INSTANCE.openRoom(context, rankBean.getUid().longValue(), rankBean.getAvatar());
            });
        }
    }

    private void bindDaySign(BaseViewHolder holder, AppEntity appEntity) {
        V5SignInfo signInfo = appEntity.getV5SignInfo();
        if (signInfo == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            TextView name = holder.getView(R.id.view_gift_name);
            ImageView signBg = holder.getView(R.id.iv_day_sign_stroke);
            ImageView giftImg = holder.getView(R.id.iv_day_sign_src);
            ImageView happiness = holder.getView(R.id.iv_day_sign_complete);
            ImageView completeBg = holder.getView(R.id.iv_day_sign_complete_bg);
            TextView gold = holder.getView(R.id.tv_gold_num);
            ImageView ivGold = holder.getView(R.id.iv_day_sign_gold);
            // A signed day always uses the second background and shows the completed overlays.
            if (signInfo.isV5SignStatus()) {
                signBg.setBackgroundResource(R.mipmap.ic_sign_bg2);
                happiness.setVisibility(View.VISIBLE);
                completeBg.setVisibility(View.VISIBLE);
            } else {
                // An unsigned day gets the first background only when its day equals signNum and
                // its type is 0. For signNum 3, day 3 with type 0 gets bg1, while day 4 gets bg2.
                if (signInfo.getSignNum() == signInfo.getDay() && signInfo.getType() == 0) {
                    signBg.setBackgroundResource(R.mipmap.ic_sign_bg1);
                } else {
                    signBg.setBackgroundResource(R.mipmap.ic_sign_bg2);
                }
                happiness.setVisibility(View.GONE);
                completeBg.setVisibility(View.GONE);
            }
            // The gift image is hidden but keeps its space, and the gold result icon is shown in
            // its place for every day.
            giftImg.setVisibility(View.INVISIBLE);
            ivGold.setVisibility(View.VISIBLE);
            ivGold.setImageResource(R.mipmap.ic_day_sign_result);
            // The label is built in code as "Day " plus the day, so day 3 reads "Day 3" in every
            // language. The award prints as "X" followed by the amount.
            name.setText("Day " + signInfo.getDay());
            gold.setText("X" + signInfo.getV5GoldAward());

            gold.setVisibility(View.VISIBLE);
        }
    }

    private void bindFeaturedRoom(BaseViewHolder holder, AppEntity appEntity) {
        HomeRoom room = appEntity.getFeaturedRoom();
        if (room == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            bindRoomCard(holder, room);
            // Featured rooms open straight through RoomRouter with the owner's uid and avatar.
            holder.itemView.setOnClickListener(view -> {
                RoomRouter.INSTANCE.openRoom(context, room.getUid(), room.getAvatar());
            });
        }
    }

    private void bindFeaturedTops(BaseViewHolder holder, AppEntity appEntity) {
        List<HomeRoom> roomList = appEntity.getFeaturedRoomTops();
        // A null or empty list hides the whole row.
        if (roomList != null && roomList.size() != 0) {
            holder.itemView.setVisibility(View.VISIBLE);
            ImageView ivHead1 = holder.itemView.findViewById(R.id.iv_head1);
            ImageView ivHead2 = holder.itemView.findViewById(R.id.iv_head2);
            ImageView ivHead3 = holder.itemView.findViewById(R.id.iv_head3);
            ImageView ivCountry1 = holder.itemView.findViewById(R.id.iv_country1);
            ImageView ivCountry2 = holder.itemView.findViewById(R.id.iv_country2);
            ImageView ivCountry3 = holder.itemView.findViewById(R.id.iv_country3);
            TextView tvRoomTitle1 = holder.itemView.findViewById(R.id.tv_room_name1);
            TextView tvRoomTitle2 = holder.itemView.findViewById(R.id.tv_room_name2);
            TextView tvRoomTitle3 = holder.itemView.findViewById(R.id.tv_room_name3);
            // Up to three rooms fill the three fixed slots by index, and rooms past the third are
            // skipped. With fewer than three rooms, the unused slots keep whatever an earlier bind
            // left in them.
            for (int i = 0; i < roomList.size(); i++) {
                if (i == 0) {
                    ImageLoader.loadImage(context, roomList.get(i).getAvatar(), ivHead1);
                    tvRoomTitle1.setText(roomList.get(i).getTitle());
                    if (!TextUtils.isEmpty(roomList.get(i).getCountryCode())) {
                        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(roomList.get(i).getCountryCode());
                        if (countryInfo != null && countryInfo.getIconUrl() != null) {
                            ImageLoader.displayImage(context, countryInfo.getIconUrl(), ivCountry1);
                        }
                    }
                    // uid and avatar are copied into locals so each head's click handler opens its
                    // own room rather than reading the list later.
                    long uid = roomList.get(i).getUid();
                    String avatar = roomList.get(i).getAvatar();
                    ivHead1.setOnClickListener(view -> {
                        RoomRouter.INSTANCE.openRoom(context, uid, avatar);
                    });
                } else if (i == 1) {
                    ImageLoader.loadImage(context, roomList.get(i).getAvatar(), ivHead2);
                    tvRoomTitle2.setText(roomList.get(i).getTitle());
                    if (!TextUtils.isEmpty(roomList.get(i).getCountryCode())) {
                        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(roomList.get(i).getCountryCode());
                        if (countryInfo != null && countryInfo.getIconUrl() != null) {
                            ImageLoader.displayImage(context, countryInfo.getIconUrl(), ivCountry2);
                        }
                    }
                    long uid = roomList.get(i).getUid();
                    String avatar = roomList.get(i).getAvatar();
                    ivHead2.setOnClickListener(view -> {
                        RoomRouter.INSTANCE.openRoom(context, uid, avatar);
                    });
                } else if (i == 2) {
                    ImageLoader.loadImage(context, roomList.get(i).getAvatar(), ivHead3);
                    tvRoomTitle3.setText(roomList.get(i).getTitle());
                    if (!TextUtils.isEmpty(roomList.get(i).getCountryCode())) {
                        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(roomList.get(i).getCountryCode());
                        if (countryInfo != null && countryInfo.getIconUrl() != null) {
                            ImageLoader.displayImage(context, countryInfo.getIconUrl(), ivCountry3);
                        }
                    }
                    long uid = roomList.get(i).getUid();
                    String avatar = roomList.get(i).getAvatar();
                    ivHead3.setOnClickListener(view -> {
                        RoomRouter.INSTANCE.openRoom(context, uid, avatar);
                    });
                }

            }

        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    private void bindFansUser(BaseViewHolder holder, AppEntity appEntity) {
        FansInfo fansInfo = appEntity.getSearchFansInfo();
        if (fansInfo == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            ImageView ivAction = holder.getView(R.id.iv_action);
            // The action icon follows isFan: the mutual icon for fans and the follow icon
            // otherwise. It is hidden when the row is the signed-in user.
            if (fansInfo.isFan()) {
                ivAction.setImageResource(R.mipmap.ic_following_friend);
            } else {
                ivAction.setImageResource(R.mipmap.ic_following);

            }
            if (CoreManager.getCore(IAuthCore.class).getCurrentUid() == fansInfo.getUid()) {
                ivAction.setVisibility(View.GONE);
            } else {
                ivAction.setVisibility(View.VISIBLE);
            }

            // Registers the content area and the action icon with the base adapter as child-click
            // views, alongside the listeners set directly below.
            holder.addOnClickListener(R.id.ll_content).addOnClickListener(R.id.iv_action);

            ImageView headImage = holder.getView(R.id.avatar);
            TextView textView = holder.getView(R.id.nickname);
            TextView tvErbanId = holder.getView(R.id.tv_erban_id);
            ImageView ivErbanNoLevel = holder.getView(R.id.iv_erbanNoLevel);
            ImageView iv_country_icon = holder.getView(R.id.iv_country_icon);
            ImageView iv_user_memberlevel = holder.getView(R.id.iv_user_memberlevel);
            TextView iv_online_state = holder.getView(R.id.dt_onlineStatus);
            LevelView levelExperView = holder.getView(R.id.level_exper_view);
            TextView svgaMedalType = holder.getView(R.id.svga_medal_type);
            SVGAImageView svga_bg = holder.getView(R.id.svga_bg);
            ImageLoader.loadImageWithPlaceholder(headImage.getContext(), fansInfo.getAvatar(), headImage, R.drawable.ic_default_circle_avatar);

            holder.setText(R.id.nickname, fansInfo.getNick()).setText(R.id.tv_erban_id, "ID:" + fansInfo.getErbanNo());
            holder.getView(R.id.iv_gender).setBackgroundResource(fansInfo.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
            // An animated background plays only for a non-empty URL. Otherwise stopAnimation(true)
            // stops the animation and clears it, so a reused row shows none.
            if (fansInfo.getVggUrl() != null && !fansInfo.getVggUrl().equals("")) {
                SvgaUtil.INSTANCE.play(svga_bg, fansInfo.getVggUrl(), null, 0, 999, null, false);
            } else {
                svga_bg.stopAnimation(true);
            }

            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.start(context, fansInfo.getUid());
                }
            });
            // The level icon is made visible first, so a reused row that had hidden it shows it
            // again. Levels 1 to 6 give the yellow ID color and the matching icon; any other
            // level, including 0, uses the placeholder color and hides the icon.
            ivErbanNoLevel.setVisibility(View.VISIBLE);
            if (fansInfo.getErbanNoLevel() == 1) {
                tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_01));
            } else if (fansInfo.getErbanNoLevel() == 2) {
                tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_02));
            } else if (fansInfo.getErbanNoLevel() == 3) {
                tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_03));
            } else if (fansInfo.getErbanNoLevel() == 4) {
                tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_04));
            } else if (fansInfo.getErbanNoLevel() == 5) {
                tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_05));
            } else if (fansInfo.getErbanNoLevel() == 6) {
                tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_06));
            } else {
                tvErbanId.setTextColor(context.getResources().getColor(R.color.text_placeholder));
                ivErbanNoLevel.setVisibility(View.GONE);
            }

            // A null medal string hides the medal view. An empty string still shows the view and
            // is passed on to UiUtils.
            if (fansInfo.getMedalImgStr() != null) {
                svgaMedalType.setVisibility(View.VISIBLE);
                UiUtils.setMedalIcons(svgaMedalType, fansInfo.getMedalImgStr());
            } else {
                svgaMedalType.setVisibility(View.GONE);
            }

            // The level view is hidden for levels of 0 or less, but the level is set on it either
            // way.
            int experLevel = fansInfo.getExperLevel();
            if (experLevel > 0) {
                levelExperView.setVisibility(View.VISIBLE);
            } else {
                levelExperView.setVisibility(View.GONE);
            }
            levelExperView.setExperLevel(experLevel);

            if (!TextUtils.isEmpty(fansInfo.getCountryCode())) {
                iv_country_icon.setVisibility(View.VISIBLE);
                UiUtils.setCountryInfo(iv_country_icon, null, fansInfo.getCountryCode());
            } else {
                iv_country_icon.setVisibility(View.GONE);
            }

            // Member level 0 keeps the normal name color. Any other level colors the name and
            // shows the ic_vip_ badge for that level.
            if (fansInfo.getMemberLevelNew() == 0) {
                textView.setTextColor(context.getResources().getColor(R.color.color_3e3e3e));
                iv_user_memberlevel.setVisibility(View.GONE);
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.color_FFC059));
                iv_user_memberlevel.setVisibility(View.VISIBLE);
                setMipmapByName(iv_user_memberlevel, "ic_vip_" + fansInfo.getMemberLevelNew());
            }

            // Status 1 shows the first online text and background, and status 2 shows the in-room
            // text. Any other status hides the label.
            if (fansInfo.getOnlineStatus() == 1) {
                iv_online_state.setVisibility(View.VISIBLE);
                iv_online_state.setText(context.getString(R.string.online_status_01));
                iv_online_state.setBackground(context.getResources().getDrawable(R.drawable.bg_online_status_01));
            } else if (fansInfo.getOnlineStatus() == 2) {
                iv_online_state.setVisibility(View.VISIBLE);
                iv_online_state.setText(context.getString(R.string.online_status_02));
                // Status 2 picks its background by whether gender is 1.
                if (fansInfo.getGender() == 1) {
                    iv_online_state.setBackground(context.getResources().getDrawable(R.drawable.bg_online_status_02));
                } else {
                    iv_online_state.setBackground(context.getResources().getDrawable(R.drawable.bg_online_status_03));
                }
            } else {
                iv_online_state.setVisibility(View.GONE);
            }

            // For a fan, the tap opens the cancel-follow dialog, but only when a FragmentManager
            // is set. For a non-fan, it calls praise on IPraiseCore with the user's uid.
            ivAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fansInfo.isFan()) {
                        if (fragmentManager != null) {
                            CancelFollowDialog.newInstance(fansInfo.getAvatar(),
                                    fansInfo.getNick(),
                                    fansInfo.getUid())
                                    .show(fragmentManager, "CancelFollowDialog");
                        }
                    } else {
                        CoreManager.getCore(IPraiseCore.class).praise(fansInfo.getUid());
                    }
                }
            });
            // The row tap opens a one-to-one chat between the row's user and the signed-in user.
            // For uid 90000000 it returns early instead.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (90000000 == fansInfo.getUid()) {
                        return;
                    }
                    NimUIKit.startP2PSession(context, String.valueOf(fansInfo.getUid()), "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
                }
            });
        }
    }

    private void bindFollowUser(BaseViewHolder holder, AppEntity appEntity) {
        AttentionInfo.FollowListBean followListBean = appEntity.getSearchFollowBean();
        if (followListBean == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            ImageView headImage = holder.getView(R.id.avatar);
            TextView textView = holder.getView(R.id.nickname);
            TextView tvErbanId = holder.getView(R.id.tv_erban_id);
            ImageView ivErbanNoLevel = holder.getView(R.id.iv_erbanNoLevel);
            ImageView iv_country_icon = holder.getView(R.id.iv_country_icon);
            ImageView iv_user_memberlevel = holder.getView(R.id.iv_user_memberlevel);
            ImageView iv_online_state = holder.getView(R.id.iv_online_state);
            DrawableTextView find_him_layout = holder.getView(R.id.find_him_layout);
            LevelView levelExperView = holder.getView(R.id.level_exper_view);
            LevelView levelCharmView = holder.getView(R.id.level_charm_view);
            TextView svgaMedalType = holder.getView(R.id.svga_medal_type);
            SVGAImageView svga_bg = holder.getView(R.id.svga_bg);

            ImageLoader.loadImageWithPlaceholder(headImage.getContext(), followListBean.getAvatar(), headImage, R.drawable.ic_default_circle_avatar);
            ImageView ivAction = holder.getView(R.id.iv_action);
            // Follow rows show the mutual icon for fans and the followed icon otherwise. Unlike
            // fan rows, they never hide it for the signed-in user.
            if (followListBean.isFan()) {
                ivAction.setImageResource(R.mipmap.ic_following_friend);
            } else {
                ivAction.setImageResource(R.mipmap.ic_following_sucess);
            }
            if (followListBean.getVggUrl() != null && !followListBean.getVggUrl().equals("")) {
                SvgaUtil.INSTANCE.play(svga_bg, followListBean.getVggUrl(), null, 0, 999, null, false);
            } else {
                svga_bg.stopAnimation(true);
            }

            holder.setText(R.id.nickname, followListBean.getNick()).setText(R.id.tv_erban_id, "ID:" + followListBean.getErbanNo());
            holder.getView(R.id.iv_gender).setBackgroundResource(followListBean.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.start(context, followListBean.getUid());
                }
            });
            // Uses the same level color and icon mapping as fan rows: levels 1 to 6 show their
            // icon, and anything else hides it and uses the placeholder color.
            ivErbanNoLevel.setVisibility(View.VISIBLE);
            if (followListBean.getErbanNoLevel() == 1) {
                tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_01));
            } else if (followListBean.getErbanNoLevel() == 2) {
                tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_02));
            } else if (followListBean.getErbanNoLevel() == 3) {
                tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_03));
            } else if (followListBean.getErbanNoLevel() == 4) {
                tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_04));
            } else if (followListBean.getErbanNoLevel() == 5) {
                tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_05));
            } else if (followListBean.getErbanNoLevel() == 6) {
                tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_06));
            } else {
                tvErbanId.setTextColor(context.getResources().getColor(R.color.text_placeholder));
                ivErbanNoLevel.setVisibility(View.GONE);
            }

            if (followListBean.getMedalImgStr() != null) {
                svgaMedalType.setVisibility(View.VISIBLE);
                UiUtils.setMedalIcons(svgaMedalType, followListBean.getMedalImgStr());
            } else {
                svgaMedalType.setVisibility(View.GONE);
            }

            int experLevel = followListBean.getExperLevel();
            int charmLevel = followListBean.getCharmLevel();


            // When either level is above zero, only the charm view is shown; the experience view
            // is hidden in both branches. Both levels are still set afterwards.
            if (charmLevel > 0 || experLevel > 0) {
                levelExperView.setVisibility(View.GONE);
                levelCharmView.setVisibility(View.VISIBLE);
            } else {
                levelExperView.setVisibility(View.GONE);
                levelCharmView.setVisibility(View.GONE);
            }

            levelExperView.setExperLevel(experLevel);
            levelCharmView.setCharmLevel(charmLevel);

            // An unknown country, or one without an icon, shows the default avatar drawable as the
            // flag.
            if (!TextUtils.isEmpty(followListBean.getCountryCode())) {
                iv_country_icon.setVisibility(View.VISIBLE);
                CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(followListBean.getCountryCode());
                if (countryInfo != null && countryInfo.getIconUrl() != null) {
                    ImageLoader.displayImage(context, countryInfo.getIconUrl(), iv_country_icon);
                } else {
                    iv_country_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_avatar));
                }

            } else {
                iv_country_icon.setVisibility(View.GONE);
            }
            if (followListBean.getMemberLevelNew() == 0) {
                textView.setTextColor(context.getResources().getColor(R.color.color_3e3e3e));
                iv_user_memberlevel.setVisibility(View.GONE);
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.color_FFC059));
                iv_user_memberlevel.setVisibility(View.VISIBLE);
                setMipmapByName(iv_user_memberlevel, "ic_vip_" + followListBean.getMemberLevelNew());
            }

            // Status 1 shows only the online dot. Status 2 also shows the find-him entry with the
            // in-room text. Any other value hides both.
            switch (followListBean.getOnlineStatus()) {
                case 1:
                    //在线
                    iv_online_state.setVisibility(View.VISIBLE);
                    find_him_layout.setVisibility(View.GONE);
                    break;
                case 2:
                    //在房间
                    iv_online_state.setVisibility(View.VISIBLE);
                    find_him_layout.setVisibility(View.VISIBLE);
                    find_him_layout.setText(context.getString(R.string.online_status_02));
                    find_him_layout.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_white_online1), null, null, null);
                    break;
                default:
                    find_him_layout.setVisibility(View.GONE);
                    iv_online_state.setVisibility(View.GONE);
                    break;
            }

            // The find-him tap checks the target room. A null room uid, or one at or below 0,
            // shows user_info_more_11. The room already open in AvRoomDataManager shows
            // user_info_more_10. Any other uid opens that room with the user's avatar.
            find_him_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (followListBean.getRoomUid() == null || followListBean.getRoomUid() <= 0) {
                        ToastUtils.show(ResUtils.getString(R.string.user_info_more_11));
                    } else {
                        if (roomInfo != null && roomInfo.getUid() == followListBean.getRoomUid().longValue()) {
                            ToastUtils.show(ResUtils.getString(R.string.user_info_more_10));
                        } else {
                            RoomRouter.INSTANCE.openRoom(context, followListBean.getRoomUid().longValue(), followListBean.getAvatar());
                        }
                    }
                }
            });
            // Here the action icon always opens the cancel-follow dialog, whatever isFan is, and
            // only when a FragmentManager is set.
            ivAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fragmentManager != null) {
                        CancelFollowDialog.newInstance(followListBean.getAvatar(),
                                followListBean.getNick(),
                                followListBean.getUid())
                                .show(fragmentManager, "CancelFollowDialog");
                    }
                }
            });
            // Follows the same chat-opening rule as fan rows, with uid 90000000 skipped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (90000000L == followListBean.getUid()) {
                        return;
                    }
                    NimUIKit.startP2PSession(context, String.valueOf(followListBean.getUid()), "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
                }
            });
        }
    }

    /**
     * Several types share one layout: 1 to 3 use the banner layout; 6, 7, 8, 14, 19 and 20 use the
     * room layout; 17 and 18 use the user list layout; 9996 and 9998 use the empty view. A new
     * type needs a case in convert as well, because registration alone only inflates the layout.
     */
    private void registerItemTypes() {
        addItemType(9999, R.layout.view_footer_bottomline);
        addItemType(9998, R.layout.no_content_view_with_button);
        addItemType(9996, R.layout.no_content_view_with_button);

        addItemType(1, R.layout.item_home_hot_banner);
        addItemType(2, R.layout.item_home_hot_banner);
        addItemType(3, R.layout.item_home_hot_banner);

        addItemType(4, R.layout.item_layout_hot_user);

        addItemType(6, R.layout.item_home_new_user_room);
        addItemType(7, R.layout.item_home_new_user_room);
        addItemType(8, R.layout.item_home_new_user_room);

        addItemType(9, R.layout.item_chat_room);

        addItemType(10, R.layout.item_selece_room_bg);

        addItemType(11, R.layout.item_search_room);
        addItemType(12, R.layout.item_search_user);

        addItemType(13, R.layout.item_hawa_activity);

        addItemType(14, R.layout.item_home_new_user_room);
        addItemType(15, R.layout.item_featured_top);
        addItemType(16, R.layout.item_turntable_rank);

        addItemType(17, R.layout.item_common_user_info_list);
        addItemType(18, R.layout.item_common_user_info_list);

        addItemType(19, R.layout.item_home_new_user_room);
        addItemType(20, R.layout.item_home_new_user_room);

        addItemType(21, R.layout.list_item_gift);

        addItemType(22, R.layout.adapter_day_sign_item_layout);

        addItemType(23, R.layout.item_home_hot_rank);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Stops the rank and headwear SVGA on reuse, so an animation does not keep running in a
        // row bound to other data. As in onViewAttachedToWindow, a layout without svga_rank
        // throws, and the catch skips the headwear stop too.
        super.onViewRecycled(holder);
        try {
            SVGAImageView svgaImageView = holder.itemView.findViewById(R.id.svga_rank);
            svgaImageView.stopAnimation();
            SVGAImageView svgaHeadwear = holder.itemView.findViewById(R.id.svga_headwear);
            svgaHeadwear.stopAnimation();
        } catch (Exception e) {

        }
    }

    /**
     * The base adapter calls this for each row. It dispatches on the item type to one binder, and
     * the binder, not this method, hides rows whose payload is null. Types without a case, such as
     * 1, 9998 and 9999, fall to default and bind nothing.
     */
    @Override
    protected void convert(BaseViewHolder holder, AppEntity item) {
        switch (item.getItemType()) {
            case 2:
            case 3:
                bindBanner(holder, item);
                break;
            case 4:
                bindHotUserList(holder, item);
                break;
            case 6:
                bindHotRoom(holder, item);
                break;
            case 7:
                bindListRoom(holder, item);
                break;
            case 8:
                bindRankRoom(holder, item);
                break;
            case 9:
                bindChatRoom(holder, item);
                break;
            case 10:
                bindRoomBg(holder, item);
                break;
            case 11:
                bindSearchRoom(holder, item);
                break;
            case 12:
                bindSearchUser(holder, item);
                break;
            case 13:
                bindActivity(holder, item);
                break;
            case 14:
                bindFeaturedRoom(holder, item);
                break;
            case 15:
                bindFeaturedTops(holder, item);
                break;
            case 16:
                bindTurntableRank(holder, item);
                break;
            case 17:
                bindFansUser(holder, item);
                break;
            case 18:
                bindFollowUser(holder, item);
                break;
            case 19:
            case 20:
                bindHomeRoom(holder, item);
                break;
            case 21:
                bindGift(holder, item);
                break;
            case 22:
                bindDaySign(holder, item);
                break;
            case 23:
                bindHotRank(holder, item);
                break;
            case 9996:
                bindLoadFailed(holder, item);
                break;
            default:
                break;
        }
    }

    private void bindTurntableRank(BaseViewHolder holder, AppEntity appEntity) {
        TurntableRankBean rankListBean = appEntity.getTurntableRankBean();
        if (rankListBean == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            TextView tvNum = holder.itemView.findViewById(R.id.tv_num);
            ImageView ivHead = holder.itemView.findViewById(R.id.iv_head);
            TextView tvName = holder.itemView.findViewById(R.id.tv_name);
            TextView total = holder.itemView.findViewById(R.id.number);
            SVGAImageView svgaImageView = holder.itemView.findViewById(R.id.svga_headwear);
            ImageView ivHeadwear = holder.itemView.findViewById(R.id.iv_headwear);
            svgaImageView.setTag(String.valueOf(rankListBean.getUid()));
            // An animated headwear URL takes precedence over a static picture. The SVGA view stays
            // visible only in that case, which is the condition onViewAttachedToWindow checks
            // before restarting it.
            if (rankListBean.getHeadwearInfo() != null && rankListBean.getHeadwearInfo().getVggUrl() != null && !rankListBean.getHeadwearInfo().getVggUrl().equals("")) {
                svgaImageView.setVisibility(View.VISIBLE);
                ivHeadwear.setVisibility(View.GONE);
                SvgaUtil.INSTANCE.play(svgaImageView, rankListBean.getHeadwearInfo().getVggUrl(), null, 0, 999, null, false);
            } else {
                if (rankListBean.getHeadwearInfo() != null && rankListBean.getHeadwearInfo().getPicUrl() != null && !rankListBean.getHeadwearInfo().getPicUrl().equals("")) {
                    svgaImageView.setVisibility(View.GONE);
                    ivHeadwear.setVisibility(View.VISIBLE);
                    ImageLoader.displayImage(context, rankListBean.getHeadwearInfo().getPicUrl(), ivHeadwear);
                } else {
                    svgaImageView.setVisibility(View.GONE);
                    ivHeadwear.setVisibility(View.GONE);
                }
            }
            // The rank number is the absolute position plus 4, so the row at position 0 shows 4
            // and the row at position 6 shows 10.
            tvNum.setText(String.valueOf(holder.getAbsoluteAdapterPosition() + 4));
            ImageLoader.loadAvatar(context, rankListBean.getAvatar(), ivHead, true);
            tvName.setText(String.valueOf(rankListBean.getNick()));
            total.setText(String.valueOf(rankListBean.getTotalNum()));

            // The signed-in user's own entry is highlighted in the app color; all other entries
            // are white.
            if (rankListBean.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                tvName.setTextColor(context.getResources().getColor(R.color.appColor));
            } else {
                tvName.setTextColor(context.getResources().getColor(R.color.white));
            }

            // Tapping opens the user page through UserRouter with the rank entry's uid.
            holder.itemView.setOnClickListener(view -> {
                UserRouter.openUserPage(context, rankListBean.getUid());

            });
        }

    }
}
