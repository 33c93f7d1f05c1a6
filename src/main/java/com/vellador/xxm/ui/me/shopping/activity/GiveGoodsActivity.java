/*
 * Lets the user pick a friend and send them an item, with the send path chosen by the "from"
 * intent extra. onCreate copies the intent extras into fields and hosts one GiveFriendFragment in
 * a ViewPager. That fragment's send callback is wired to sendGoods. From there "vip" requests a
 * member action and then confirms through VipGiftConfirmCallback, "mall" goes to confirmMallGift,
 * and any other source uses sendByPurse when the LiveRoomViewModel holds a room detail, or else
 * the presenter's giveGift. Every request stores its subscription in the shared disposable field,
 * which onStop disposes while also clearing the room detail.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.lannolio.live.HawaApplication;
import com.lannolio.live.R;
import com.lannolio.live.data.bean.ContentMessageBean;
import com.lannolio.live.home.api.MallNumberRequest;
import com.lannolio.live.home.api.MemberRequest;
import com.lannolio.live.approach.ApproachItem;
import com.lannolio.live.approach.BuyNumberSuccessDialog;
import com.lannolio.live.shop.LiveRoomViewModel;
import com.lannolio.live.api.ApiService;
import com.lannolio.live.api.RetrofitManager;
import com.lannolio.live.ui.page.member.MemberActivity;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.presenter.shopping.DressUpFragmentPresenter;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.ui.shop.dressup.GiveFriendFragment;
import com.vellador.xxm.ui.user.dressup.DressUpPresenterKt;
import com.vellador.xxm.ui.user.dressup.DressUpView;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;
import com.vellador.xxm.utils.ToastUtils;
import com.vellador.xxm.utils.UserRouter;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.home.TabInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.DressUpBean;
import com.zalbevia.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RequiresPresenter(DressUpFragmentPresenter.class)
public class GiveGoodsActivity extends BaseMvpActivity<DressUpView, DressUpFragmentPresenter> implements DressUpView {
    /**
     * Assigned by GiveGoodsActivity_ViewBinding during ButterKnife.bind, so both views stay
     * package-visible and are null before onCreate binds them.
     */
    AppToolBar mToolBar;
    ViewPager vpGiveGoods;

    /**
     * Read from the "type" extra with a default of 1, and passed as the gift type to the presenter
     * and success dialogs, and as the VIP level in the vip path.
     */
    private int giftType;
    /**
     * Selects the branch in sendGoods: "vip", "mall", or any other value (including null) for the
     * purse or goods path.
     */
    private String source;
    /**
     * Package-visible because VipGiftConfirmCallback reads it; an empty value stops sendGift
     * before any request.
     */
    String goodsId;
    /**
     * Both headwear URLs are set only when source is "car"; otherwise they stay null when
     * hideLoading passes them to the success dialog.
     */
    private String headWearPicUrl;
    private String headWearSvgaUrl;
    private String carName;
    /**
     * Read by VipGiftResultCallback for the VIP success dialog.
     */
    String rightNum;
    private LiveRoomViewModel giftViewModel;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Each request overwrites this field, so it references only the most recent subscription,
     * which is the one onStop disposes.
     */
    Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_goods);
        // Binding must run before mToolBar and vpGiveGoods are used below, or those calls would
        // hit null views.
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);
        // The roomDetail value of this view model decides in sendGoods whether the purse path is
        // taken.
        giftViewModel = ((HawaApplication) getApplicationContext()).createViewModelProvider(this).get(LiveRoomViewModel.class);
        giftType = getIntent().getIntExtra("type", 1);
        source = getIntent().getStringExtra("from");
        if ("car".equals(source)) {
            headWearPicUrl = getIntent().getStringExtra("headWearPicUrl");
            headWearSvgaUrl = getIntent().getStringExtra("headWearSvgaUrl");
            getIntent().getStringExtra("headUrl");
        }
        carName = getIntent().getStringExtra("carName");
        goodsId = getIntent().getStringExtra("goodsId");
        rightNum = getIntent().getStringExtra("rightNum");

        GiveFriendFragment friendFragment = new GiveFriendFragment();
        // The fragment reports the chosen friend's uid and name, which go straight into sendGoods.
        friendFragment.onSendListener = this::sendGoods;
        fragments.add(friendFragment);

        // The adapter reads the fragments list on demand, so with the single fragment added above
        // getCount returns 1.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        ArrayList<TabInfo> arrayList = new ArrayList<>();
        arrayList.add(new TabInfo(1, getString(R.string.give_good_friend)));
        vpGiveGoods.setAdapter(adapter);
        mToolBar.setOnBackBtnListener(view -> finish());
    }

    /**
     * Shows the error toast and sends nothing when either id is empty. Otherwise the progress
     * shown here is dismissed later by hideLoading or showNotice, which both call dismissDialog.
     */
    private void sendGift(String targetUid) {
        if (TextUtils.isEmpty(targetUid) || TextUtils.isEmpty(goodsId)) {
            toast(getString(R.string.toast_fetch_data_error));
        } else {
            getDialogManager().showProgressDialog(this);
            getMvpPresenter().giveGift(giftType, targetUid, goodsId);
        }
    }

    /**
     * Reads the room detail at call time; sendGoods only calls this after checking that value is
     * non-null. The confirm text is the send_into_tips string followed by the approach name.
     */
    public void sendByPurse(String targetUid) {
        final ApproachItem approach = giftViewModel.roomDetail.getValue();
        final String purseDesc = getString(R.string.send_into_tips) + approach.getApproachName();
        getDialogManager().showOkCancelDialog(purseDesc, true, 3, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                getDialogManager().showProgressDialog((Activity) GiveGoodsActivity.this, getString(R.string.loading_toast_02));
                // Request parameters are the common defaults plus approachId (turned into a string
                // by the + "" concatenation), targetUid and the current auth ticket.
                Map<String, String> params = CommonParams.getDefaultParams();
                params.put("approachId", approach.getApproachId() + "");
                params.put("targetUid", targetUid);
                params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
                // signParams builds a second map from the give endpoint URL and the params, and
                // both maps are passed to giveApproach.
                Map<String, String> fillStr = HttpClient.getInstance().signParams(UriProvider.IM_SERVER_URL + "/approach/give", null, params);
                RetrofitManager.ApiCreator
                        .createService(ApiService.class)
                        .giveApproach(params, fillStr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<ServiceResult>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Kept so onStop can cancel this request if the screen stops
                                // before the reply.
                                disposable = d;
                            }

                            @Override
                            public void onSuccess(ServiceResult serviceResult) {
                                // Code 2103 opens the recharge dialog. Other failures show the
                                // server message only when it is non-empty. The progress dialog is
                                // dismissed on every outcome, including errors.
                                if (serviceResult.isSuccess()) {
                                    BuyNumberSuccessDialog dialog = new BuyNumberSuccessDialog();
                                    dialog.show(getSupportFragmentManager(), "numberBuy");
                                } else if (serviceResult.getCode() == 2103) {
                                    ChargeEnterRoom enterRoom = ChargeEnterRoom.newInstance();
                                    enterRoom.show(getSupportFragmentManager(), "chargeEnterRoom");
                                    enterRoom.setTexts(getString(R.string.charm_gold_tips), getString(R.string.recharge));
                                    enterRoom.setConfirmListener(() -> UserRouter.openRechargePage(GiveGoodsActivity.this));
                                } else if (!TextUtils.isEmpty(serviceResult.getMessage())) {
                                    ToastUtils.showToast(serviceResult.getMessage());
                                }
                                getDialogManager().dismissDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (!TextUtils.isEmpty(e.getMessage())) {
                                    ToastUtils.showToast(e.getMessage());
                                }
                                getDialogManager().dismissDialog();
                            }
                        });
            }

            @Override
            public void onCancel() {
                ConfirmDialog.ConfirmListener.super.onCancel();
            }
        });
    }

    /**
     * Disposing the latest request stops its callbacks from opening dialogs after the screen
     * stops. Clearing roomDetail means a later sendGoods uses the goods confirmation instead of
     * the purse path until a room detail is set again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        giftViewModel.roomDetail.setValue((ApproachItem) null);
    }

    /**
     * The vip path passes giftType here as vipLevel. With vipLevel 3 the text is the
     * ensure_vip_member string, then "VIP3", then the send_vip_tips string. Confirming hands off
     * to VipGiftConfirmCallback.
     */
    public void confirmVipGift(int vipLevel, String uid) {
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.ensure_vip_member)).append("VIP").append(vipLevel).append(getString(R.string.send_vip_tips));
        getDialogManager().showOkCancelDialog(builder.toString(), true, 3, new VipGiftConfirmCallback(this, uid, vipLevel));
    }

    /**
     * Besides closing progress, builds a "car" success dialog from the headwear URLs, the current
     * user's cached avatar and giftType.
     */
    @Override
    public void hideLoading() {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(CoreManager.getCore(IAuthCore.class).getCurrentUid(), true);
        BuyNumberSuccessDialog.newCarInstance(getString(R.string.send_success), headWearSvgaUrl, headWearPicUrl, userInfo.getAvatar(), null, "car", giftType)
                .show(getSupportFragmentManager(), "buy");
    }

    /**
     * The giftType parameter shadows the field; sendGoods passes the field's value. The confirm
     * text is carName alone.
     */
    public void confirmMallGift(int giftType, String targetUid) {
        getDialogManager().showOkCancelDialog(carName, true, 1, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                getDialogManager().showProgressDialog((Activity) GiveGoodsActivity.this, getString(R.string.loading_toast_02));
                // Queries with goodsId, the constant 2 and targetUid; the answer decides which
                // dialog follows.
                new MallNumberRequest().queryContentMessage(goodsId, 2, targetUid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<ServiceResult<ContentMessageBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onSuccess(ServiceResult<ContentMessageBean> serviceResult) {
                                // Progress is dismissed before branching, so the dialogs below
                                // open on a clear screen; on error it is dismissed after the
                                // toast.
                                getDialogManager().dismissDialog();
                                if (serviceResult.isSuccess()) {
                                    // Here 2103 is read from the payload's own code, not from the
                                    // result code as in sendByPurse. Note that 1333 instead offers
                                    // to open MemberActivity with the server's message. A null
                                    // payload or any other code counts as a completed purchase.
                                    if (serviceResult.getData() != null && serviceResult.getData().getCode() == 2103) {
                                        ChargeEnterRoom enterRoom = ChargeEnterRoom.newInstance();
                                        enterRoom.show(getSupportFragmentManager(), "chargeEnterRoom");
                                        enterRoom.setTexts(getString(R.string.charm_gold_tips), getString(R.string.recharge));
                                        enterRoom.setConfirmListener(() -> UserRouter.openRechargePage(GiveGoodsActivity.this));
                                    } else if (serviceResult.getData() != null && serviceResult.getData().getCode() == 1333) {
                                        getDialogManager().showOkCancelDialog(serviceResult.getData().getMessage(), true, 1, new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                Intent intent = new Intent(GiveGoodsActivity.this, MemberActivity.class);
                                                startActivity(intent);
                                            }
                                        });

                                    } else {
                                        BuyNumberSuccessDialog dialog = BuyNumberSuccessDialog.newInstance(goodsId, giftType, "number");
                                        dialog.show(getSupportFragmentManager(), "numberBuy");
                                    }
                                } else if (!TextUtils.isEmpty(serviceResult.getMessage())) {
                                    ToastUtils.showToast(serviceResult.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (!TextUtils.isEmpty(e.getMessage())) {
                                    ToastUtils.showToast(e.getMessage());
                                }
                                getDialogManager().dismissDialog();
                            }
                        });
            }

            @Override
            public void onCancel() {
                ConfirmDialog.ConfirmListener.super.onCancel();
            }
        });
    }

    // The page that opened this screen decides how the goods are sent
    private void sendGoods(String targetUid, String targetName) {
        // The vip path makes two requests: requestMemberAction here, and after the user confirms,
        // fetchMemberValidity in VipGiftConfirmCallback.
        if ("vip".equals(source)) {
            getDialogManager().showProgressDialog(this, getString(R.string.loading_toast_02));
            new MemberRequest().requestMemberAction(goodsId, targetUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ServiceResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onSuccess(ServiceResult serviceResult) {
                            getDialogManager().dismissDialog();
                            if (serviceResult.isSuccess()) {
                                // Progress is already dismissed at this point, so the confirmation
                                // dialog replaces it. A failed result toasts its message only when
                                // it is non-empty.
                                confirmVipGift(giftType, targetUid);
                            } else if (!TextUtils.isEmpty(serviceResult.getMessage())) {
                                ToastUtils.showToast(serviceResult.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                ToastUtils.showToast(e.getMessage());
                            }
                            getDialogManager().dismissDialog();
                        }
                    });

        } else if ("mall".equals(source)) {
            confirmMallGift(giftType, targetUid);
        } else {
            // A non-null room detail from the shared view model switches to the purse send.
            // Otherwise the user confirms a plain goods send, which runs sendGift.
            if (giftViewModel.roomDetail.getValue() != null) {
                sendByPurse(targetUid);
            } else {
                // The text is give_goods_send01, a space, carName, give_goods_send02, a space, the
                // friend's name and a full-width question mark.
                String content = getString(R.string.give_goods_send01) + " " + carName + getString(R.string.give_goods_send02) + " " + targetName + "？";
                getDialogManager().showOkCancelDialog(content, true, 1, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        sendGift(targetUid);
                    }
                });
            }
        }
    }

    /**
     * Dismissing first ends any progress dialog left open by sendGift before the message is
     * toasted.
     */
    @Override
    public void showNotice(String msg) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(msg);
    }

    /**
     * This and the remaining DressUpView callbacks forward their arguments, together with this
     * activity, to a helper in DressUpPresenterKt.
     */
    @Override
    public void showToast(String message) {
        DressUpPresenterKt.showHint(this, message);
    }

    @Override
    public void showProgress(int x, int total) {
        DressUpPresenterKt.showPosition(this, x, total);
    }

    @Override
    public void showException(Exception ex) {
        DressUpPresenterKt.showError(this, ex);
    }

    @Override
    public void showDressUps(List<DressUpBean> dressUps) {
        DressUpPresenterKt.showList(this, dressUps);
    }

    @Override
    public void showDressUpResult(ServiceResult<List<DressUpBean>> result) {
        DressUpPresenterKt.showResult(this, result);
    }

    @Override
    public void selectItem(int index) {
        DressUpPresenterKt.showIndex(this, index);
    }

    @Override
    public void showTip(String tipMessage) {
        DressUpPresenterKt.showMessage(this, tipMessage);
    }

    @Override
    public void showWarning(String warningMessage) {
        DressUpPresenterKt.showTitle(this, warningMessage);
    }
}
