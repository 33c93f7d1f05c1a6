/*
 * Bottom-anchored share dialog that builds a text message with the current user's number and an
 * optional amount. It hands that message to a chosen app through the system share chooser, or
 * opens a separate call-friends dialog. newInstance stores its arguments in static fields, so
 * every instance, including one from createDialog, sees the values from the most recent
 * newInstance call. onCreateView starts two requests: a config fetch that toggles the
 * ivRoomShareFb entry, and an invite-info request whose result is only logged and whose Disposable
 * is disposed in onDestroyView.
 */
package com.vellador.xxm.room.widget.dialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.vellador.xxm.api.ServiceRepository;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.model.InviteInfoBean;
import com.vellador.xxm.room.avroom.widget.dialog.CallFriendsDialog;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 分享
 */
public class RoomShareDialog extends BaseDialog {


    TextView ivRoomShareWhatsApp;
    TextView ivRoomShareDownload;
    TextView ivRoomShareFb;
    TextView ivRoomShareCallFriends;
    private UserInfo meUserInfo;
    /**
     * Set in onSubscribe and disposed either on error or when the view is destroyed.
     */
    Disposable requestDisposable;
    /**
     * These static values are overwritten by each newInstance call and outlive any single dialog
     * instance.
     */
    private static String amount;
    private static long roomId;
    private Unbinder unbinder;
    private static boolean showCallFriends;
    private static String userAccount;
    private static String roomTitle;


    public static RoomShareDialog newInstance(String amount, long roomId, boolean callFriends, String userAccount, String roomTitle) {
        RoomShareDialog.amount = amount;
        RoomShareDialog.roomId = roomId;
        RoomShareDialog.showCallFriends = callFriends;
        RoomShareDialog.userAccount = userAccount;
        RoomShareDialog.roomTitle = roomTitle;
        return new RoomShareDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_room_share, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setCancelable(true);
        loadShareConfig();
        requestInviteInfo();
        // The call-friends entry is only ever made visible here and is never hidden in code.
        if (showCallFriends){
            ivRoomShareCallFriends.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder!=null){
            unbinder.unbind();
        }
        // Cancels an invite request that is still running, so its callback cannot fire after the
        // view is gone.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Window settings are applied on each resume: a transparent background, full width,
        // wrap-content height, bottom gravity and the myMedalstyle animation.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        //设置弹出框的宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Dispatches on the clicked view's id; the download entry passes null, so no app filter is
     * applied and the full system chooser opens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_room_share_whatsApp:
                shareToApp("whatsapp");
                break;
            case R.id.iv_room_share_download:
                shareToApp(null);
                break;
            case R.id.iv_room_share_fb:
                shareToApp("facebook");
                break;

            case R.id.iv_room_share_call_friends:
                // The new dialog receives the static room, account and title values, and this
                // share dialog closes once that dialog is shown.
                new CallFriendsDialog(getContext(), roomId,userAccount,roomTitle).show();
                dismiss();
                break;

        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void shareToApp(String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Sharing needs a cached user for the current uid, and the uid must be non-zero; otherwise
        // the method returns without sharing or dismissing.
        Long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        meUserInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid, true);
        if (meUserInfo == null) {
            CallSiteLogger.error("RoomShareDialog", "fetchTurntableState() mMeUserInfo==null");
            return;
        }
        Long erbanNo = meUserInfo.getErbanNo();
        if (uid == 0) {
            return;
        }
        String text = "";
        // With no amount the message is share_text01 + erbanNo + share_text04 + share_url. With an
        // amount, share_text02 + amount + share_text03 is inserted right after the number.
        if (TextUtils.isEmpty(amount)) {
            text=  getString(R.string.share_text01)+
                    erbanNo+
                    getString(R.string.share_text04)+
                    getString(R.string.share_url);

        }else {
            text=   getString(R.string.share_text01)+
                    erbanNo+
                    getString(R.string.share_text02)+
                    amount+
                    getString(R.string.share_text03)+
                    getString(R.string.share_text04)+
                    getString(R.string.share_url);
        }

        intent.putExtra("android.intent.extra.TITLE", text)
                .putExtra("android.intent.extra.TEXT", text + "\n\n" + getString(R.string.share_url)).setType("text/plain");

        // The first resolved activity whose lowercased package name contains the given name, e.g.
        // "whatsapp", wins, and the intent is pinned to that package.
        if (!TextUtils.isEmpty(packageName)) {//没传人就是跳到系统分享跳转页面
            PackageManager pm = getActivity().getPackageManager();
            boolean isInstalled = false;
            List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
            for (final ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(packageName)) {
                    CallSiteLogger.info("RoomShareDialog", "initShareIntent: " + info.activityInfo.packageName);
                    intent.setPackage(info.activityInfo.packageName);
                    isInstalled = true;
                    break;
                }
            }

            // When no match is found, a toast naming the package is shown and the dialog stays
            // open.
            if (!isInstalled) {
                ToastUtils.showMessage(getString(R.string.share_text05)+ packageName + getString(R.string.share_text06)+ packageName+getString(R.string.share_text07));
                return;
            }
        }

        // The chooser lists every matching app, or only the pinned one when a package was set; the
        // dialog closes after launching it.
        Intent chooser = Intent.createChooser(intent, "Select app to share");
        startActivity(chooser);
        dismiss();
    }

    private void requestInviteInfo() {
        ServiceRepository.getInstance().getInviteInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<InviteInfoBean>>() {
                    @Override
                    public void onSuccess(ServiceResult<InviteInfoBean> result) {
                        // The invite info is only logged; nothing in this dialog uses it.
                        if (result.isSuccess() && null != result.getData()) {
                            CallSiteLogger.info("RoomShareDialog", ": redPacketInfo=" + result.getData().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CallSiteLogger.info("RoomShareDialog", ":e= " + e);
                        requestDisposable.dispose();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposable = d;
                    }
                });
    }

    public static RoomShareDialog createDialog() {
        return new RoomShareDialog();
    }


    //重新设置所支持的平台

    private void loadShareConfig() {
        // Only a reply with code 200 is acted on. A "facebookLoginSwitch" of "0" hides the Fb
        // entry, and any other value, including a missing one, shows it. Errors leave the entry as
        // it is.
        Map<String, String> params = CommonParams.getDefaultParams();
        HttpClient.getInstance().request(UriProvider.getConfigUrl(), params, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                if (response.getInt("code") == 200) {
                    ConfigData configData = response.getObject("data");
                    String iSFaceBookLogin = configData.getString("facebookLoginSwitch");
                    if ("0".equals(iSFaceBookLogin)) {
                        ivRoomShareFb.setVisibility(View.GONE);
                    } else {
                        ivRoomShareFb.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
}
