/*
 * Shows the signed-in user's invite reward page: their own invite code, gold earned, an
 * invite-count progress bar, a rank list, reward images and threshold labels, all filled from one
 * server request in loadInviteInfo. onCreate binds the layout, initViews shows a progress dialog
 * and wires the list adapter, the presenter is attached, and initData starts the request whose
 * callbacks dismiss that dialog. The loaded userInviteInfo gates the click actions (share, record,
 * people count, withdraw), so they do nothing until a successful load. Binding an inviter's code
 * and withdrawing gold each send their own request and reload the page info on success, while
 * core-event and presenter callbacks update parts of the same binding.
 */
package com.vellador.xxm.ui.find.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONException;
import com.lannolio.live.R;
import com.vellador.xxm.api.ServiceRepository;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.presenter.invite.IInviteFriendView;
import com.vellador.xxm.presenter.invite.InviteFriendPresenter;
import com.vellador.xxm.room.widget.dialog.InviteCodeDialog;
import com.vellador.xxm.ui.find.activity.Bean.InviteBaen;
import com.vellador.xxm.ui.find.activity.adapter.InviteRankListAdapter;
import com.vellador.xxm.ui.find.activity.dialog.InviteShareDialog;
import com.vellador.xxm.ui.find.activity.dialog.WithdrawGoldCoinsDialog;
import com.vellador.xxm.ui.me.setting.activity.BindPhoneNumberActivity;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.erban.binding.RedPacketBinding;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.redpacket.bean.RedPacketInfo;
import com.zalbevia.share.InviteBean;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 邀请奖励页面
 */
@RequiresPresenter(InviteFriendPresenter.class)
public class InviteAwardActivity extends BaseMvpActivity<IInviteFriendView, InviteFriendPresenter>
        implements IInviteFriendView, View.OnClickListener, InviteCodeDialog.InviteCodeListener, WithdrawGoldCoinsDialog.OnWithdrawListener {

    /**
     * Data-binding object for the layout set in onCreate; every view update goes through it, so it
     * must exist before initViews or any network callback runs.
     */
    private RedPacketBinding binding;
    /**
     * Created in initViews; loadInviteInfo replaces its rows only when the server sends a
     * non-empty rank list, so an empty list leaves earlier rows in place.
     */
    private InviteRankListAdapter rankAdapter;

    /**
     * Last non-empty rank list received from the server.
     */
    private List<InviteBaen.InviteRankBean> inviteRankList;
    /**
     * Cached login user from initData, replaced in onSaveShareCode; while it is null onCodeEntered
     * ignores entered codes.
     */
    private UserInfo userInfo;
    /**
     * Set only by a successful loadInviteInfo; null until then, and the share, record, people and
     * withdraw clicks return early while it or its invite code is null.
     */
    private InviteBaen.UserInviteInfoBean userInviteInfo;
    /**
     * Handle of the most recent withdraw request; a newer request overwrites it, and onDestroy
     * disposes it so its callbacks stop after the screen is gone.
     */
    private Disposable withdrawDisposable;

    /**
     * Sends a withdraw for userNum on the io scheduler and handles the result on the main thread,
     * closing the progress dialog opened by onWithdraw in both outcomes. Code 200 toasts success
     * and reloads the invite info so the gold count refreshes; any other code toasts the server's
     * message.
     */
    private void postInviteRequest(String userNum){
        ServiceRepository.getInstance().extractYield(userNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ServiceResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                withdrawDisposable = d;
            }

            @Override
            public void onSuccess(ServiceResult serviceResult) {
                if (getDialogManager() != null) {
                    getDialogManager().dismissDialog();
                }
                if (serviceResult.getCode() == 200) {
                    toast(getString(R.string.operate_success));
                    loadInviteInfo();
                } else {
                    toast(serviceResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, so the user sees the dialog close without a message.
                CallSiteLogger.info(TAG, ":e= " + e);
                if (getDialogManager() != null) {
                    getDialogManager().dismissDialog();
                }
            }
        });
    }

    /**
     * Null or empty URLs are ignored, so no web page is opened for them.
     */
    private void openWebPage(String startUrl) {
        if (TextUtils.isEmpty(startUrl)) {
            return;
        }
        CommonWebViewActivity.start(this, startUrl);
    }

    /**
     * Posts uid, ticket and the entered code to the addInviteCode endpoint. On success the code is
     * shown at once and the page info is reloaded; on failure the server message is toasted. A
     * null response only closes the dialog.
     */
    private void bindInviteCode(final String inviteCode){
        Map<String,String> map = CommonParams.buildDefaultParams();
        map.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        map.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        map.put("inviteCode",inviteCode);
        HttpClient.getInstance().sendRequest(UriProvider.JAVA_WEB_URL + "/user/invite/addInviteCode",
                map, new HttpClient.ResultCallback<ServiceResult<Boolean>>() {
                    @Override
                    public void onError(Exception e) {
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                        }
                        toast(e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<Boolean> response) {
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                        }
                        if (response != null) {
                            if (response.isSuccess()) {
                                toast(getString(R.string.invite_friend_tips_013));
                                showInviteCode(inviteCode);
                                loadInviteInfo();
                            } else {
                                toast(response.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Switches the red packet area between the filled code and the tip text: a non-empty code is
     * shown and the tip hidden, while an empty or null code clears and hides the code view and
     * shows the tip.
     */
    private void showInviteCode(String inviteCode){
        if (StringCheckUtils.isNotEmpty(inviteCode)) {
            binding.tvRedPacketOpen.setText(inviteCode);
            binding.tvRedPacketOpen.setVisibility(View.VISIBLE);
            binding.tvRedPacketTips.setVisibility(View.GONE);
        } else {
            binding.tvRedPacketOpen.setText("");
            binding.tvRedPacketOpen.setVisibility(View.GONE);
            binding.tvRedPacketTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the page request and reads the cached login user; that user may be null, which makes
     * onCodeEntered ignore codes.
     */
    private void initData() {
        loadInviteInfo();
        userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
    }

    /**
     * 邀请页信息
     */
    private void loadInviteInfo() {
        Map<String, String> params = CommonParams.buildDefaultParams();
        // uid and ticket identify the current session to the server.
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        HttpClient.getInstance().sendRequest(UriProvider.getUserInviteInfo(),
                params, new HttpClient.ResultCallback<ServiceResult<InviteBaen>>() {
                    @Override
                    public void onError(Exception e) {
                        toast(getString(R.string.invite_friend_tips_014));
                        // Closes the progress dialog shown by initViews, onWithdraw or
                        // onCodeEntered, since this method is also called after those requests.
                        getDialogManager().dismissDialog();
                    }

                    @Override
                    public void onResponse(ServiceResult<InviteBaen> response) throws JSONException {
                        getDialogManager().dismissDialog();
                        if (response.getCode() == 200) {
                            // The rank list is swapped only when non-empty, so a missing or empty
                            // list keeps what is already shown.
                            if (response.getData().getInviteRank() != null && response.getData().getInviteRank().size() != 0) {
                                inviteRankList = response.getData().getInviteRank();
                                rankAdapter.setNewData(inviteRankList);
                            }
                            // Every remaining update sits inside this check, so a response without
                            // user invite info leaves labels, images and the progress bar
                            // unchanged.
                            if (response.getData().getUserInviteInfo() != null) {
                                userInviteInfo = response.getData().getUserInviteInfo();
                                binding.tvRedPacketAmount.setText("" + userInviteInfo.getInviteCode());
                                // RedPacketInfo is reused as the binding model: packetNum carries
                                // the gold count and shareCount the invited count for the layout
                                // to read.
                                RedPacketInfo redPacketInfo = new RedPacketInfo();
                                redPacketInfo.setPacketNum(userInviteInfo.getGoldNum());
                                redPacketInfo.setShareCount(userInviteInfo.getInvitedNum());
                                binding.setRedPacketInfo(redPacketInfo);

                                // Each image URL is passed with its index; loadRewardImage uses
                                // only positions 0 to 2, so extra images are ignored.
                                if (response.getData().getRewardImgs() != null && response.getData().getRewardImgs().size() > 0) {
                                    List<String> imgList = response.getData().getRewardImgs();
                                    for (int i = 0; i < imgList.size(); i++) {
                                        loadRewardImage(i, imgList.get(i));
                                    }
                                }
                                if (response.getData().getInviteUserNumParams() != null) {
                                    // The thresholds come as one comma-separated string; for
                                    // example "5,10,20" yields three labels built from the invite
                                    // text, 5, 10 or 20, and the suffix text, and entries past the
                                    // third are ignored.
                                    String[] inviteNums = response.getData().getInviteUserNumParams().split(",");
                                    for (int i = 0; i < inviteNums.length; i++) {
                                        showInviteNum(i, inviteNums[i]);
                                    }
                                }

                                // The bar's maximum is the total and its progress the invited
                                // count; for example a total of 20 with 7 invited gives a bar at 7
                                // of 20, a title starting with 7 and the note "7/20".
                                if (response.getData().getInviteTotalNum() != null && response.getData().getUserInviteInfo().getInvitedNum() != null) {
                                    binding.pbRedPacket.setMax(response.getData().getInviteTotalNum());
                                    binding.pbRedPacket.setProgress(response.getData().getUserInviteInfo().getInvitedNum());
                                    binding.tvRedPacketTitle.setText(response.getData().getUserInviteInfo().getInvitedNum() + getString(R.string.room_manager_tips_04));
                                    binding.tvRedPacketNote.setText(response.getData().getUserInviteInfo().getInvitedNum() + "/" + response.getData().getInviteTotalNum());

                                }

                                // A non-zero filled code means the user already bound an inviter,
                                // so the entry area stops taking clicks and shows that code;
                                // otherwise the area is visible only when the server's fill switch
                                // is on.
                                if (response.getData() != null && response.getData().getUserInviteInfo() != null && response.getData().getUserInviteInfo().getFilledInviteCode() != 0) {
                                    binding.flRedPacketRoot.setClickable(false);
                                    showInviteCode(String.valueOf(response.getData().getUserInviteInfo().getFilledInviteCode()));
                                } else {
                                    binding.flRedPacketRoot.setVisibility(response.getData().isFillInviteSwtitch() ? View.VISIBLE : View.GONE);
                                }
                                // Gold of six or more digits, e.g. 100000, sets the status text
                                // size to 20; smaller values leave the size as it was.
                                if(redPacketInfo.getPacketNum() > 99999){
                                    binding.tvRedPacketStatus.setTextSize(20);
                                }
                            }
                        } else {
                            // Any non-200 code shows a generic load-failure toast, with the dialog
                            // already closed above.
                            toast(getString(R.string.invite_friend_tips_014));
                        }
                    }
                });

    }

    /**
     * Opens the progress dialog that loadInviteInfo's callbacks close, routes bound clicks to
     * onClick, and creates the rank adapter before initData so the first response has a list to
     * fill.
     */
    private void initViews() {
        getDialogManager().showProgressDialog(this);
        binding.setClickListener(this);
        // The toolbar's back button closes this screen.
        binding.toolBarRedPacket.setOnBackBtnListener(v -> finish());
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        binding.rvRedPacket.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new InviteRankListAdapter(this);
        binding.rvRedPacket.setAdapter(rankAdapter);
    }

    /**
     * Opens the code entry dialog; the entered code comes back through onCodeEntered.
     */
    private void showMessageDialog() {
        InviteCodeDialog inviteCodeDialog = new InviteCodeDialog(this);
        inviteCodeDialog.setListener(this);
        inviteCodeDialog.show();
    }

    /**
     * Called by the withdraw dialog; the progress dialog is shown first so postInviteRequest's
     * callbacks have one to close.
     */
    @Override
    public void onWithdraw(String userNum) {
        getDialogManager().showProgressDialog(this);
        postInviteRequest(userNum);
    }

    /**
     * Codes are sent only when a cached user exists; otherwise the entry is dropped without
     * feedback.
     */
    @Override
    public void onCodeEntered(final String inviteCode) {
        if (userInfo != null) {
            getDialogManager().showProgressDialog(this);
            bindInviteCode(inviteCode);
        }
    }

    @Override
    public void checkFailure(String msg) {
        toast(msg);
    }

    /**
     * Asks the auth core whether the current uid has a phone bound; the answer arrives through the
     * IAuthClient events below.
     */
    @Override
    public void checkSucceed() {
        CoreManager.getCore(IAuthCore.class).isPhone(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onIsPhone(int value) {

    }

    /**
     * When the phone check fails the user is sent to the bind phone screen.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onIsphoneFail(String error) {
        startActivity(new Intent(this, BindPhoneNumberActivity.class));
    }

    /**
     * Dispatches by view id; the branches that need the user's invite code stop early until
     * loadInviteInfo has stored userInviteInfo with a code.
     */
    @Override
    public void onClick(View v) {
        String url = null;
        switch (v.getId()) {
            case R.id.invite_msg: //填写邀请码
                showMessageDialog();
                break;
            case R.id.invite: //立即邀请
                if (userInviteInfo == null)
                    return;
                if (userInviteInfo.getInviteCode() == null)
                    return;
                // The share dialog is built from the user's own invite code.
                InviteShareDialog.newInstance(userInviteInfo.getInviteCode()).show(getSupportFragmentManager(), "InviteShareDialog");
                break;
            case R.id.invite_record: //查看邀请记录
                if (userInviteInfo == null)
                    return;
                if (userInviteInfo.getInviteCode() == null)
                    return;
                // The record and people screens both receive the invite code under the
                // "inviteCode" extra.
                Intent intent = new Intent(InviteAwardActivity.this, CheckIncomeActivity.class);
                intent.putExtra("inviteCode", userInviteInfo.getInviteCode());
                startActivity(intent);
                break;
            case R.id.rly_people:
                if (userInviteInfo == null)
                    return;
                if (userInviteInfo.getInviteCode() == null)
                    return;
                Intent intent1 = new Intent(InviteAwardActivity.this, InvitationsNumberActivity.class);
                intent1.putExtra("inviteCode", userInviteInfo.getInviteCode());
                startActivity(intent1);
                break;
            case R.id.ll_invite_rule: //邀请规则
                // Rules are shown by revealing the web view already in this layout rather than
                // opening a new screen.
                binding.webRedPacketRule.setVisibility(View.VISIBLE);
                break;
            case R.id.withdraw://提现
                if (userInviteInfo == null)
                    return;
                if (userInviteInfo.getInviteCode() == null)
                    return;
                // The withdraw dialog starts from the current gold count and reports the chosen
                // value back to onWithdraw.
                WithdrawGoldCoinsDialog withdrawGold=WithdrawGoldCoinsDialog.newInstance(userInviteInfo.getGoldNum());
                withdrawGold.setOnWithdrawListener(this);
                withdrawGold.show(getSupportFragmentManager(),"WithdrawGoldCoinsDialog");
                break;
        }
        if (TextUtils.isEmpty(url)) return;
        openWebPage(url);
    }

    /**
     * Order matters: the layout is bound before initViews uses binding, and the presenter is
     * attached before initData starts loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_invite_award);
        initViews();
        getMvpPresenter().attachMvpView(this);
        initData();

    }

    /**
     * Maps image positions 0, 1 and 2 to three fixed image views; any other position does nothing.
     */
    private void loadRewardImage(int pos, String url) {
        switch (pos) {
            case 0:
                ImageLoader.loadImage(this, url, binding.ivRedPacketCover);
                break;
            case 1:
                ImageLoader.loadImage(this, url, binding.ivRedPacketAvatar);
                break;
            case 2:
                ImageLoader.loadImage(this, url, binding.ivRedPacketClose);
                break;
        }
    }

    /**
     * Builds each threshold label as invite text, number and suffix text for positions 0 to 2;
     * other positions are ignored.
     */
    private void showInviteNum(int pos, String num) {
        switch (pos) {
            case 0:
                binding.tvRedPacketRule.setText(getString(R.string.invite) + num + getString(R.string.room_manager_tips_04));
                break;
            case 1:
                binding.tvRedPacketCount.setText(getString(R.string.invite) + num + getString(R.string.room_manager_tips_04));
                break;
            case 2:
                binding.tvRedPacketUser.setText(getString(R.string.invite) + num + getString(R.string.room_manager_tips_04));
                break;
        }
    }


    /**
     * Core-event path for invite info: fills the gold and invited-count labels and shows the code;
     * a null bean is ignored.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onInviteInfoSuccess(InviteBean inviteBean) {
        if (inviteBean == null) return;
        binding.tvRedPacketStatus.setText(inviteBean.getGold() + getString(R.string.invite_friend_tips_20));
        binding.tvRedPacketTime.setText(inviteBean.getInvitedNum() + getString(R.string.invite_friend_tips_21));
        showInviteCode(inviteBean.getInviteCode());
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onInviteInfoFail(String error) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(error);
    }

    /**
     * Stores the returned user and asks the user core for that uid's cached info, then shows the
     * invite code, falling back to the share code when the invite code is empty.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onSaveShareCode(UserInfo userInfo) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(getString(R.string.invite_friend_tips_019));
        this.userInfo = userInfo;
        CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(userInfo.getUid(), true);
        String show = TextUtils.isEmpty(userInfo.getInviteCode()) ? userInfo.getShareCode() : userInfo.getInviteCode();

        showInviteCode(show);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onSaveShareCodeFail(String error) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(error);
    }

    /**
     * Presenter result: a non-null red packet replaces the binding model, so the labels bound to
     * it update.
     */
    @Override
    public void onGetRedPacketSuccessView(RedPacketInfo redPacketInfo) {
        if (redPacketInfo != null) {
            binding.setRedPacketInfo(redPacketInfo);
        }
    }

    @Override
    public void onGetRedPacketFailView(String msg) {
        toast(msg);
    }

    /**
     * Presenter success for saving a code shows the same toast as bindInviteCode and closes the
     * dialog.
     */
    @Override
    public void onSaveInviteCodeSuccessView(String msg) {
        toast(getString(R.string.invite_friend_tips_013));
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
    }

    @Override
    public void onSaveInviteCodeFailView(String msg) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(msg);
    }

    @Override
    public void onRemindToastError(String error) {
        toast(error);
    }

    @Override
    public void onRemindToastSuc() {
    }

    /**
     * The pending withdraw subscription is disposed before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (withdrawDisposable != null) {
            withdrawDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Launches this screen; it reads no extras, so none are needed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteAwardActivity.class);
        context.startActivity(intent);
    }


}
