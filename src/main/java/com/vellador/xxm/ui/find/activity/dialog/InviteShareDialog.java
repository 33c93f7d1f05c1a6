/*
 * Bottom sheet that lets the signed-in user share an invite text built from their user number and
 * a share link, and shows their nickname and invite code. Creating the view starts three
 * independent steps: a config request that shows or hides the first share button, an invite-info
 * request whose result is only logged, and a cached user lookup that fills the texts. A share
 * button tap runs through onViewClicked to shareToApp, which builds a plain-text send intent, can
 * restrict it to an installed app whose package name contains a given word, then opens the chooser
 * and closes the dialog. InviteShareDialog_ViewBinding sets and clears the view fields through
 * ButterKnife bind and unbind.
 */
package com.vellador.xxm.ui.find.activity.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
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

import java.util.List;
import java.util.Map;

public class InviteShareDialog extends BaseDialog {


    /**
     * Set by the binding and nulled on unbind; the config callback checks it for null to tell
     * whether the view still exists.
     */
    TextView ivRoomShareFb;
    Unbinder unbinder;
    TextView content;
    TextView inviter_nick;
    TextView invitation_code;
    /**
     * Holds the invite-info subscription so onDestroyView can dispose it.
     */
    Disposable disposable;

    private UserInfo mMeUserInfo;

    /**
     * Set by initUserInfo and put into the share text; it stays null when no cached user was
     * found.
     */
    private Long erbanNo;

    private Long currentUid;

    /**
     * Static, so it keeps the code from the latest newInstance call for every instance;
     * initUserInfo reads the argument bundle first and uses this only as a fallback.
     */
    private static int inviteCode;

    private void shareToApp(String packageName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Sharing stops when initUserInfo found no cached user, because the text needs that user's
        // number.
        if (mMeUserInfo == null) {
            CallSiteLogger.error("RoomShareDialog", "fetchTurntableState() mMeUserInfo==null");
            return;
        }
        if (currentUid == 0) return;
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text01) + erbanNo +
                getString(R.string.share_text04) + getString(R.string.share_url));
        shareIntent.setType("text/plain");
        //找到目标包并请求分享
        if (!TextUtils.isEmpty(packageName)) {
            boolean hasInstalledTarget = false;
            final PackageManager pm = getActivity().getPackageManager();
            List<ResolveInfo> matches = pm.queryIntentActivities(shareIntent, 0);
            for (final ResolveInfo info : matches) {
                // Only the installed package name is lower-cased, so the word passed must already
                // be lower case; the first package containing it is picked and the search stops.
                if (info.activityInfo.packageName.toLowerCase().contains(packageName)) {
                    CallSiteLogger.info("RoomShareDialog", "initShareIntent: " + info.activityInfo.packageName);
                    shareIntent.setPackage(info.activityInfo.packageName);
                    hasInstalledTarget = true;
                    break;
                }
            }
            // 未安装
            if (!hasInstalledTarget) {
                ToastUtils.showToast(getString(R.string.share_text05) + packageName + getString(R.string.share_text06) + packageName + getString(R.string.share_text07));
                return;
            }
        }
        // The chooser opens even when a package was set, and the dialog closes only after a share
        // was started.
        startActivity(Intent.createChooser(shareIntent, "Select app to share"));
        dismiss();
    }

    /**
     * The code is also kept in the arguments, so a dialog restored by the system still shows the
     * value it was created with.
     */
    public static InviteShareDialog newInstance( final int _inviteCode) {
        inviteCode = _inviteCode;
        InviteShareDialog dialog = new InviteShareDialog();
        Bundle args = new Bundle();
        args.putInt("inviteCode", _inviteCode);
        dialog.setArguments(args);
        return dialog;
    }



    private void requestInviteInfo() {
        // Runs on the io scheduler and reports on the main thread; a successful result is only
        // logged and nothing on screen changes.
        ServiceRepository.getInstance().getInviteInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ServiceResult<InviteInfoBean>>() {
            @Override
            public void onSuccess(ServiceResult<InviteInfoBean> result) {
                if (result.isSuccess() && result.getData() != null) {
                    CallSiteLogger.info("RoomShareDialog", ": redPacketInfo=" + result.getData().toString());
                }
            }

            @Override
            public void onError(Throwable e) {
                CallSiteLogger.info("RoomShareDialog", ":e= " + e);
                disposable.dispose();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroyView can dispose the request if the view goes away first.
                disposable = d;
            }
        });
    }

    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    private void initUserInfo() {
        // The uid and cached user read here feed both the visible texts and the later share text
        // in shareToApp.
        currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        mMeUserInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(currentUid, true);
        if (mMeUserInfo == null) {
            CallSiteLogger.error("RoomShareDialog", "mMeUserInfo==null");
            return;
        }
        erbanNo = mMeUserInfo.getErbanNo();
        if (currentUid == 0) return;
        content.setText(getString(R.string.share_text01) + erbanNo + getString(R.string.share_text04) +
                getString(R.string.share_url));
        inviter_nick.setText(getString(R.string.inviter)+"："+mMeUserInfo.getNick());
        // The bundle value wins and the static code is used only when the key is absent; arguments
        // holding 1234 show 1234 even if another dialog was created later.
        invitation_code.setText(""+(getArguments() != null ? getArguments().getInt("inviteCode", inviteCode) : inviteCode));
    }


    private void loadFacebookSwitch() {
        Map<String, String> systemParams = CommonParams.getDefaultParams();
        // The config reply decides whether the first share button is visible: a flag of "0" in
        // data hides it, any other value shows it, and a non-200 code or a failed request leaves
        // it as laid out.
        HttpClient.getInstance().request(UriProvider.getConfigUrl(), systemParams, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                // The field is null once unbind has run, so a reply arriving after the view is
                // destroyed is ignored.
                if (ivRoomShareFb == null) return;
                if (response.getInt("code") == 200) {
                    if ("0".equals(response.getJson("data").getString("facebookLoginSwitch"))) { //0 关 1开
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_invite_share, container, false);
        // Binding must come before initUserInfo, which writes into the bound text views.
        unbinder = ButterKnife.bind(this, view);
        setCancelable(true);
        loadFacebookSwitch();
        requestInviteInfo();
        initUserInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Disposes a still-running invite-info request so its callbacks do not run after the view
        // is gone.
        if (disposable != null&&!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is styled on each resume: transparent background, full width, wrap-content
        // height, pinned to the bottom with the dialog animation style.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.BOTTOM);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_room_share_fb:
                shareToApp("facebook");
                break;
            case R.id.iv_room_share_download:
                // null skips the package filter and offers every share target.
                shareToApp(null);
                break;
            case R.id.iv_room_share_whatsApp:
                shareToApp("whatsapp");
                break;
            case R.id.tv_room_share_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
