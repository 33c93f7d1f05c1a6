/*
 * Drives the signed-in user's profile screen: it inflates a data-bound layout, fills it from a
 * UserInfo, and routes taps to activities, a language menu or the presenter. User data comes in
 * through onRequestUserInfo, onCurrentUserInfoUpdate and the presenter's showUser callback, and
 * each of these ends in showUser. showUser stores the object, publishes it to an activity-scoped
 * LiveRoomViewModel and redraws the labels and badges. Praise events and visibility changes ask
 * IUserCore for the current user's info again. The bind-phone view callbacks all forward to
 * BindPhonePresenterKt helpers with this fragment as the receiver, and EventBus registration made
 * in onCreate is undone in onDestroyView.
 */
package com.vellador.xxm.ui.profile;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lannolio.live.HawaApplication;
import com.lannolio.live.R;
import com.lannolio.live.event.AccountEvent;
import com.lannolio.live.shop.LiveRoomViewModel;
import com.lannolio.live.viewmodel.mall.NumberGiveViewModel;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.me.guild.activity.GuildActivity;
import com.vellador.xxm.ui.me.guild.activity.MyGuildHomeActivity;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.me.medal.activity.MedalActivity;
import com.vellador.xxm.ui.me.setting.activity.SettingActivity;
import com.vellador.xxm.ui.me.visitors.activity.VisitorsActivity;
import com.vellador.xxm.ui.user.bindphone.BindPhonePresenterKt;
import com.vellador.xxm.ui.user.bindphone.BindPhoneView;
import com.vellador.xxm.ui.widget.RechargeEntryLayout;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.UserRouter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.binding.AbstractRoomCardBinding;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.widget.PopupItem;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.praise.IPraiseClient;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.bean.UserInfo;

import io.reactivex.disposables.Disposable;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：新版 我的部分
 */
@RequiresPresenter(AccountPresenter.class)
public class ProfileFragment extends BaseMvpFragment<BindPhoneView, AccountPresenter> implements View.OnClickListener
        ,BindPhoneView {

    /**
     * Set in createView and unbound in onDestroyView; every screen update goes through it, so the
     * view-touching methods below need the view to exist.
     */
    private AbstractRoomCardBinding binding;
    /**
     * Disposed in onDestroyView, but only when it is non-null and not already disposed.
     */
    private Disposable disposable ;
    /**
     * The last non-null UserInfo handed to showUser; the edit button reads its uid and does
     * nothing while this is still null.
     */
    private UserInfo userInfo;
    /**
     * Holds the last guild response whose data was non-null, and is sent as the "guildBean" extra
     * to MyGuildHomeActivity.
     */
    private GuildResponse guildBean;
    /**
     * Created lazily by getViewModel and scoped to the host activity, then reused for every later
     * lookup.
     */
    private ViewModelProvider viewModelProvider;
    /**
     * Activity-scoped model obtained through the application's provider; showUser writes each new
     * user into its userInfo field, so other holders of the same model see the current user.
     */
    private LiveRoomViewModel userViewModel;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the root is returned to the caller, which attaches it
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me_new_blue, container, false);
        // The layout's click bindings all land in onClick through this listener.
        binding.setClickListener(this);
        // Uses getActivity() as the scope, so this model is shared with anything else in the same
        // activity that asks the application's provider for LiveRoomViewModel.
        userViewModel = ((HawaApplication) getContext().getApplicationContext()).createViewModelProvider(getActivity()).get(LiveRoomViewModel.class);
        return binding.getRoot();
    }


    @Override
    public void showSent(String uid) {
        // Clears the loading state and any dialog, then shows the passed string as a toast.
        hideLoading();
        getDialogManager().dismissDialog();
        toast(uid);
    }

    /**
     * Runs on the main thread because it changes view visibility. Row six shows only when
     * inviteAndroidSwitch is exactly 1 (1 gives VISIBLE; 0 or 2 gives GONE), and any exception
     * while reading the config leaves the row as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getConfigDataEvent(AccountEvent accountEvent) {
        try {
            ConfigData configData = CoreManager.getCore(VersionsCore.class).getConfigData();
            LogUtils.debug("json-------> " + configData.toString());
            int inviteSwitch = configData.getInt("inviteAndroidSwitch");
            binding.layoutRowSix.setVisibility(inviteSwitch == 1 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }
    }

    public void copyText() {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    }



    /**
     * Returns true to opt into the base fragment's lazy loading.
     */
    @Override
    protected boolean shouldLazyLoad() {
        return true;
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onCanceledPraise(long uid, boolean isCanceled) {
        // Ignores both arguments and re-requests the current user's info, so fresh data can come
        // back through onRequestUserInfo to showUser.
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @Override
    public void onClick(View v) {
        // Ids not matched below fall to the default branch, which hands the view id and context to
        // the presenter's onItemClick.
        switch (v.getId()) {
            case R.id.iv_userinfo_edit:
                if (userInfo != null) {
                    UserRouter.startEditUserInfo(getContext(), userInfo.getUid());
                }
                break;
            case R.id.iv_userinfo_setting:
                SettingActivity.start(mContext);
                break;
            case R.id.layout_language_select:
                // Builds one entry for each of six language codes, skipping the active one; with
                // "ar" active the menu lists en, tr, in, hi and zh in that order. Each entry
                // passes the same code for both language arguments together with
                // MainActivity.class.
                List<PopupItem> selectList = new ArrayList<>();
                String lauguage = LanguageUtils.getLanguage();
                if(!lauguage.equals("en")){
                    selectList.add(new PopupItem(getString(R.string.me_lauguage_en), new PopupItem.BottomMenuItemClickListener() {
                        @Override
                        public void onClick() {
                            LanguageUtils.changeLanguage("en","en",getContext(),MainActivity.class);
                        }
                    }));
                }

                if(!lauguage.equals("ar")){
                    selectList.add(new PopupItem(getString(R.string.me_lauguage_ar), new PopupItem.BottomMenuItemClickListener() {
                        @Override
                        public void onClick() {
                            LanguageUtils.changeLanguage("ar","ar",getContext(),MainActivity.class);
                        }
                    }));
                }
                if(!lauguage.equals("tr")){
                    selectList.add(new PopupItem(getString(R.string.me_lauguage_tr), new PopupItem.BottomMenuItemClickListener() {
                        @Override
                        public void onClick() {
                            LanguageUtils.changeLanguage("tr","tr",getContext(),MainActivity.class);
                        }
                    }));
                }
                if(!lauguage.equals("in")){
                    selectList.add(new PopupItem(getString(R.string.me_lauguage_in), new PopupItem.BottomMenuItemClickListener() {
                        @Override
                        public void onClick() {
                            LanguageUtils.changeLanguage("in","in",getContext(),MainActivity.class);
                        }
                    }));
                }
                if(!lauguage.equals("hi")){
                    selectList.add(new PopupItem(getString(R.string.me_lauguage_hi), new PopupItem.BottomMenuItemClickListener() {
                        @Override
                        public void onClick() {
                            LanguageUtils.changeLanguage("hi","hi",getContext(),MainActivity.class);
                        }
                    }));
                }
                if(!lauguage.equals("zh")){
                    selectList.add(new PopupItem(getString(R.string.me_lauguage_zh), new PopupItem.BottomMenuItemClickListener() {
                        @Override
                        public void onClick() {
                            LanguageUtils.changeLanguage("zh","zh",getContext(),MainActivity.class);
                        }
                    }));
                }
                // The menu is shown by the base activity's dialog manager, with the charge_cancel
                // string as the cancel label.
                getBaseActivity().getDialogManager().showBottomMenu(selectList, getString(R.string.charge_cancel), false);
                break;
            // The visitor count badge and the visitor label share one action.
            case R.id.tv_tipNumber_visitors:
            case R.id.tv_visitors:
                startActivity(new Intent(getActivity(), VisitorsActivity.class));
                break;
            case R.id.me_item_guild:
                // showLoading is overridden below to call BindPhonePresenterKt.onVerify;
                // showGuildInfo undoes it with hideLoading and dismissDialog.
                showLoading();
                // showGuildInfo is the view callback that handles a guild response.
                getMvpPresenter().requestGuildInfo();
                break;
            case R.id.layout_item_medal:
                startActivity(new Intent(getActivity(), MedalActivity.class));
                break;
            default:
                getMvpPresenter().onItemClick(v.getId(), getContext());
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches this fragment as the presenter's view before any callback can use it.
        getMvpPresenter().attachMvpView(this);
        // Registration lets getConfigDataEvent receive AccountEvents; it is undone in
        // onDestroyView.
        EventBus.getDefault().register(this);
        // The first getViewModel call also creates the activity-scoped provider that later calls
        // reuse.
        NumberGiveViewModel numberGiveViewModel = getViewModel(NumberGiveViewModel.class);

    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        // Draws whatever it receives without the uid check that onRequestUserInfo applies.
        showUser(userInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding first, then stops EventBus delivery, then ends any pending
        // subscription.
        binding.unbind();
        EventBus.getDefault().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden flag is not checked, so the user info is re-requested both when the fragment
        // is hidden and when it is shown again.
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid) {
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo userInfo) {
        // Only info for the signed-in uid is drawn; a reply for uid 42 while the current uid is 7
        // is ignored.
        if (userInfo.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
            showUser(userInfo);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a current uid of 0 nothing below runs, including the presenter refresh and the
        // invite-row update.
        if (CoreManager.getCore(IAuthCore.class).getCurrentUid() != 0) {
            getMvpPresenter().refreshData();
            // Debug builds show row thirteen; in other builds its visibility is left as the layout
            // set it.
            if (BasicConfig.INSTANCE.isDebuggable()) {
                binding.layoutRowThirteen.setVisibility(View.VISIBLE);
            }
            Log.e("MeFragment", "======onResume");
            try {
                // Repeats the getConfigDataEvent logic so the invite row matches the config on
                // every resume.
                ConfigData configData = CoreManager.getCore(VersionsCore.class).getConfigData();
                LogUtils.debug("json-------> " + configData.toString());
                int inviteSwitch = configData.getInt("inviteAndroidSwitch");
                binding.layoutRowSix.setVisibility(inviteSwitch == 1 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
            }

        }
    }

    public void setViewBg(ImageView imageView,String imageName){
        // Resolves the mipmap by name at runtime; "ic_vip_3" gives that mipmap's id, and a missing
        // name gives 0, which leaves the ImageView without a drawable.
        imageView.setImageResource(getResources().getIdentifier(imageName, "mipmap", mContext.getPackageName()));
    }


    @Override
    public void showGuildInfo(GuildResponse response) {
        // Loading is cleared before the null check, so an empty response still removes the
        // spinner.
        hideLoading();
        getDialogManager().dismissDialog();
        if (response.getData() != null) {
            guildBean = response;
            Log.e("GuildBean=====>>", guildBean.getData().getUnionBank() + "");
            // unionBank 1 opens MyGuildHomeActivity with the whole response; any other value opens
            // GuildActivity. A value of 4 also shows a toast after GuildActivity starts, and a
            // value of 0 only opens GuildActivity.
            if (guildBean.getData().getUnionBank() == 1) {
                Intent intent = new Intent(mContext, MyGuildHomeActivity.class);
                intent.putExtra("guildBean", guildBean);
                startActivity(intent);
            } else {
                startActivity(new Intent(mContext, GuildActivity.class));
            }

            if (response.getData().getUnionBank() == 4) {
                toast(getString(R.string.anchor_application_tips_04));
            }
        }

    }

    @SuppressLint({"StringFormatMatches","UseCompatLoadingForDrawables"})
    @Override
    public void showUser(UserInfo userInfo) {
        // The null branch resets the name, ID text and follow and fan counts, but it keeps the
        // stored userInfo and leaves the badges and other labels unchanged.
        if (userInfo != null) {
            this.userInfo = userInfo;
            // The recharge entry is found by id on the root view instead of through a binding
            // field.
            RechargeEntryLayout rechargeEntryLayout=binding.getRoot().findViewById(R.id.recharge_entry_layout);
            rechargeEntryLayout.setFirstCharge(userInfo.isFirstCharge());
            userViewModel.userInfo.setValue(userInfo);
            binding.textLabelTen.setText(userInfo.getNick());
            binding.textLabelNine.setText("ID: " + userInfo.getErbanNo());

            ImageLoader.loadAvatar(mContext, userInfo.getAvatar(), binding.imageAvatar,
                    R.drawable.ic_default_circle_avatar);

            //动画加载
            if (userInfo.getVggUrl() != null && !userInfo.getVggUrl().equals("")) {
                // A non-empty vgg URL takes priority and plays as SVGA with the static headwear
                // hidden. Otherwise a non-empty headwear URL shows the static image, and with
                // neither both views are hidden.
                loadVggAnimation(userInfo.getVggUrl(), binding.svgaEffect);
                binding.svgaEffect.setVisibility(View.VISIBLE);
                binding.imageBadgeFour.setVisibility(View.GONE);
            } else if (userInfo.getHeadwearUrl() != null && !userInfo.getHeadwearUrl().equals("")) {
                binding.imageBadgeFour.setVisibility(View.VISIBLE);
                binding.svgaEffect.setVisibility(View.GONE);
                ImageLoader.loadImage(mContext, userInfo.getHeadwearUrl(),
                        binding.imageBadgeFour);
            }else{
                binding.imageBadgeFour.setVisibility(View.GONE);
                binding.svgaEffect.setVisibility(View.GONE);
            }

            // Every branch leaves drawableTextLeft hidden. Statuses 1 and 2 still set its text and
            // background, and status 2 picks the background by gender (1 or 2), so any other
            // gender keeps the previous background.
            if (userInfo.getOnlineStatus() == 1) {
                binding.drawableTextLeft.setVisibility(View.GONE);
                binding.drawableTextLeft.setText(getContext().getString(R.string.online_status_01));
                binding.drawableTextLeft.setBackground(getContext().getResources().getDrawable(R.drawable.bg_online_status_01));
            } else if (userInfo.getOnlineStatus() == 2) {
                binding.drawableTextLeft.setVisibility(View.GONE);
                binding.drawableTextLeft.setText(getContext().getString(R.string.online_status_02));
                if (userInfo.getGender() == 1) {
                    binding.drawableTextLeft.setBackground(getContext().getResources().getDrawable(R.drawable.bg_online_status_02));
                } else if (userInfo.getGender() == 2) {
                    binding.drawableTextLeft.setBackground(getContext().getResources().getDrawable(R.drawable.bg_online_status_03));
                }
            }else{
                binding.drawableTextLeft.setVisibility(View.GONE);
            }

            binding.levelViewSecond.setExperLevel(userInfo.getExperLevel());
            binding.levelViewFirst.setCharmLevel(userInfo.getCharmLevel());

            binding.textLabelSix.setText(String.valueOf(userInfo.getFollowNum()));
            binding.textLabelSeven.setText(String.valueOf(userInfo.getFansNum()));
            // The gold count goes into the gold_num format string; the StringFormatMatches
            // suppression on this method covers this call.
            binding.textLabelOne.setText(String.format(getString(R.string.gold_num),String.valueOf(userInfo.getGoldNum())));
            // Gives, for example, "VIP3" for level 3 and "VIP0" for level 0.
            binding.textLabelTwo.setText("VIP"+userInfo.getMemberLevelNew());
            if(userInfo.getVisitorData() != null){
                // Expects "<new>_<total>": "3_120" shows badge "3" and total "120", while "0_120"
                // hides the badge. A value without an underscore throws
                // ArrayIndexOutOfBoundsException at data[1], and non-numeric parts throw
                // NumberFormatException; neither is caught here.
                String[] data = userInfo.getVisitorData().split("_");
                int visitorsNum = Integer.parseInt(data[0]);
                int visitorsTotalNum = Integer.parseInt(data[1]);
                binding.textLabelEleven.setText(""+visitorsTotalNum);

                if (visitorsNum == 0) {
                    binding.drawableTextRight.setVisibility(View.GONE);
                } else {
                    binding.drawableTextRight.setVisibility(View.VISIBLE);
                    binding.drawableTextRight.setText(""+visitorsNum);
                }
            }else {
                binding.drawableTextRight.setVisibility(View.GONE);
                binding.textLabelEleven.setText("0");
            }

            // Row three is visible only when isProxy is exactly 1.
            binding.layoutRowThree.setVisibility(userInfo.getIsProxy() == 1 ? View.VISIBLE : View.GONE);

            // Gender 1 gets ic_gender_1; every other value, including 0, gets ic_gender_2.
            if (userInfo.getGender() == 1) {
                binding.imageBadgeTwo.setBackground(getResources().getDrawable(R.drawable.ic_gender_1));
            } else {
                binding.imageBadgeTwo.setBackground(getResources().getDrawable(R.drawable.ic_gender_2));
            }

            if (!TextUtils.isEmpty(userInfo.getCountryCode())) {
                ImageView countryImage = binding.imageBadgeThree;
                // The flag is drawn by UiUtils; this branch does not itself set the view back to
                // visible after an earlier INVISIBLE.
                UiUtils.setCountryInfo(countryImage, null, userInfo.getCountryCode());
            } else {
                // INVISIBLE keeps the flag's space in the layout, unlike GONE.
                binding.imageBadgeThree.setVisibility(View.INVISIBLE);
            }

            //vip 等级
            if (userInfo.getMemberLevelNew() == 0) {
                // Level 0 gives a white name and no VIP badge. Any other level colours the name
                // and loads the mipmap "ic_vip_" plus the level, so level 5 loads ic_vip_5.
                binding.textLabelTen.setTextColor(mContext.getResources().getColor(R.color.white));
                binding.imageBadgeFive.setVisibility(View.GONE);
            }else{
                binding.textLabelTen.setTextColor(mContext.getResources().getColor(R.color.color_FFC059));
                binding.imageBadgeFive.setVisibility(View.VISIBLE);
                setViewBg(binding.imageBadgeFive,"ic_vip_"+userInfo.getMemberLevelNew());
            }
            //ID等级
            binding.imageBadgeOne.setVisibility(View.VISIBLE);
            // The badge is made visible just before this chain, so a user whose level changes back
            // to 1–6 gets it shown again. Levels 1 to 6 share one text colour and use the matching
            // ic_erban_no_level_0N icon; any other level gives white text and hides the badge.
            if(userInfo.getErbanNoLevel() == 1){
                binding.textLabelNine.setTextColor(getResources().getColor(R.color.dk_color_FEEA56));
                binding.imageBadgeOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_erban_no_level_01));
            }else if(userInfo.getErbanNoLevel() == 2){
                binding.textLabelNine.setTextColor(getResources().getColor(R.color.dk_color_FEEA56));
                binding.imageBadgeOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_erban_no_level_02));
            }else if(userInfo.getErbanNoLevel() == 3){
                binding.textLabelNine.setTextColor(getResources().getColor(R.color.dk_color_FEEA56));
                binding.imageBadgeOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_erban_no_level_03));
            }else if(userInfo.getErbanNoLevel() == 4){
                binding.textLabelNine.setTextColor(getResources().getColor(R.color.dk_color_FEEA56));
                binding.imageBadgeOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_erban_no_level_04));
            }else if(userInfo.getErbanNoLevel() == 5){
                binding.textLabelNine.setTextColor(getResources().getColor(R.color.dk_color_FEEA56));
                binding.imageBadgeOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_erban_no_level_05));
            }else if(userInfo.getErbanNoLevel() == 6){
                binding.textLabelNine.setTextColor(getResources().getColor(R.color.dk_color_FEEA56));
                binding.imageBadgeOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_erban_no_level_06));
            }else{
                binding.textLabelNine.setTextColor(getResources().getColor(R.color.white));
                binding.imageBadgeOne.setVisibility(View.GONE);
            }

            binding.textLabelThree.setVisibility(userInfo.getIsNewer() ? View.VISIBLE : View.GONE);
        }else{
            binding.textLabelTen.setText("");
            binding.textLabelNine.setText(getString(R.string.me_user_id_null));
            binding.textLabelSix.setText("0");
            binding.textLabelSeven.setText("0");
        }
    }

    @Override
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Getting the provider from getActivity() means the models outlive this fragment and are
        // shared across the activity; getActivity must be non-null at the first call.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(getActivity());

        }
        return viewModelProvider.get(modelClass);
    }

    public void loadVggAnimation(String vggAnimationUrl,SVGAImageView vggAnimation){
        // Null or empty URLs return before a parser is created.
        if (vggAnimationUrl == null || vggAnimationUrl.equals(""))return;
        SVGAParser parser = new SVGAParser(getContext());
        try {
            // Every occurrence of DATA_IMG_URL is replaced with DATA_IMG_URL_NEW before decoding.
            // A malformed result makes the URL constructor throw, and that is caught and printed
            // below.
            parser.decodeFromURL(new URL(vggAnimationUrl.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW)), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // The drawable is built only after decoding finishes; showUser has already
                    // made the view visible before this completes.
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    vggAnimation.setImageDrawable(drawable);
                    // A count of 999999 loops keeps the animation playing for as long as the
                    // screen stays up.
                    vggAnimation.setLoops(999999);
                    vggAnimation.startAnimation();
                    vggAnimation.setVisibility(View.VISIBLE);

                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //绑定手机和修改手机
    public void showTip(String tip) {
        // Like every BindPhoneView callback below, this forwards straight to a
        // BindPhonePresenterKt helper with this fragment as receiver. Callback and helper names do
        // not pair up (showTip calls showStartError, showLoading calls onVerify), so follow the
        // calls rather than the names.
        BindPhonePresenterKt.showStartError(this, tip);
    }

    @Override
    public void showBindFailure(String message) {
        BindPhonePresenterKt.showCode(this, message);
    }

    @Override
    public void hideSending() {
        BindPhonePresenterKt.onConfirm(this);
    }

    @Override
    public void startCountdown() {
        BindPhonePresenterKt.onStart(this);
    }

    @Override
    public void enableSubmit() {
        BindPhonePresenterKt.onSubmit(this);
    }

    @Override
    public void hideProgress() {
        BindPhonePresenterKt.onCancel(this);
    }

    @Override
    public void showFailure(String failure) {
        BindPhonePresenterKt.showSubmitError(this, failure);
    }

    @Override
    public void showLoading() {
        // This override also handles the showLoading call made when the guild row is tapped.
        BindPhonePresenterKt.onVerify(this);
    }

    @Override
    public void showSuccess(String success) {
        BindPhonePresenterKt.showPhoneError(this, success);
    }

    @Override
    public void finishView() {
        BindPhonePresenterKt.onFinish(this);
    }

    @Override
    public void resetView() {
        BindPhonePresenterKt.onSendCode(this);
    }

    @Override
    public void showMessage(String message) {
        BindPhonePresenterKt.showCancelError(this, message);
    }

    @Override
    public void onBinderPhone() {
        BindPhonePresenterKt.onResend(this);
    }

    @Override
    public void onBinderPhoneFail(String messsage) {
        BindPhonePresenterKt.showVerifyError(this, messsage);
    }

    @Override
    public void showPhone(String mPhoneNum) {
        BindPhonePresenterKt.showCountdown(this, mPhoneNum);
    }

    @Override
    public void showQuery(String query) {
        BindPhonePresenterKt.showFinishError(this, query);
    }

    @Override
    public void showWarning(String warning) {
        BindPhonePresenterKt.showResendError(this, warning);
    }

}
