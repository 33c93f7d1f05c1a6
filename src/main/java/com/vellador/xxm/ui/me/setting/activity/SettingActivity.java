/*
 * A settings screen that sends each row tap to another screen, a web page or a background request.
 * onCreate inflates the layout into binding and makes this activity its click listener, so all
 * taps reach onClick. The phone and guild rows show a loading dialog first. Results come back
 * later: the phone check through the @CoreEvent methods onIsPhone and onIsphoneFail, and the guild
 * lookup through the callback in loadGuildInfo. Each of these paths hides the loading dialog
 * before it opens a page or shows a toast.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.facebook.login.LoginManager;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.setting.MemberPrivilegeActivity;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.me.guild.activity.GuildActivity;
import com.vellador.xxm.ui.me.guild.activity.MyGuildHomeActivity;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.me.wallet.activity.SetPasswordActivity;
import com.vellador.xxm.ui.profile.AccountPresenter;
import com.vellador.xxm.ui.profile.GuildInfoPresenter;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.utils.UserRouter;
import com.pelridor.erban.binding.SettingsBinding;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.DrawableUtils;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.WebUrl;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.VersionsCoreClient;
import com.zalbevia.user.bean.CheckUpdataBean;

/**
 * 设置页面
 */
@RequiresPresenter(AccountPresenter.class)
public class SettingActivity extends BaseActivity {
    /**
     * Created in initViews. loadGuildInfo checks it for null, so a guild tap made before then
     * sends no request.
     */
    private GuildInfoPresenter guildInfoPresenter;
    /**
     * Set once in onCreate. Every view access in this class goes through it, so it must exist
     * before initViews or initData runs.
     */
    private SettingsBinding binding;

    /**
     * Shows the loading dialog and asks the auth core whether the current uid has a phone bound.
     * The answer comes back asynchronously in onIsPhone or onIsphoneFail, and both of them dismiss
     * the dialog.
     */
    private void checkPhoneBinding(boolean flag) {
        getDialogManager().showLoading(this, getString(R.string.check_loadding_tips));
        CoreManager.getCore(IAuthCore.class).isPhone(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    private void initData() {
        // Prefixes the local version name with "V". For example, version name 2.3.1 is shown as
        // V2.3.1.
        binding.seventhValue.setText("V" + BasicConfig.getLocalVersionName(getApplicationContext()));
    }

    private void initViews() {
        guildInfoPresenter = new GuildInfoPresenter();
        // Whether the fourth label is shown is decided only once, at creation. It is not checked
        // again if the answer changes later.
        updatePhoneBindVisibility();
        binding.toolBar.setOnBackBtnListener(view -> finish());
    }


    private void updatePhoneBindVisibility() {
        if (DrawableUtils.isShowFourthLabel(this)) {
            binding.fourthLabel.setVisibility(View.VISIBLE);
        } else {
            binding.fourthLabel.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the ids listed here do anything. Any other clicked view falls through to the
        // default case with no effect.
        switch (v.getId()) {
            // The bind-phone row and the binder row lead to the same phone check, and its result
            // opens AccountActivity.
            case R.id.rly_bind_phone:
                checkPhoneBinding(false);
                break;
            case R.id.rly_binder:
                checkPhoneBinding(true);
                break;
            case R.id.rly_check:
                // The version check runs in the versions core, and its result is delivered as a
                // VersionsCoreClient event.
                CoreManager.getCore(VersionsCore.class).checkVersion();
                break;
            case R.id.rly_update:
                Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rly_lab:
                startActivity(new Intent(getApplicationContext(), LabActivity.class));
                break;
            case R.id.rly_privacy_policy:
                CommonWebViewActivity.start(this, WebUrl.USER_AGREEMENT);                break;
            case R.id.rly_return_policy:
                CommonWebViewActivity.start(this, WebUrl.ReturnPolicy);
                break;
            case R.id.rly_terms_policy:
                CommonWebViewActivity.start(this, WebUrl.Termsofservice);
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.btn_login_out:
                //退出登陆
                CoreManager.getCore(IAuthCore.class).logout();
                // The screen closes right after the logout request. The Facebook session is
                // cleared separately, in onLogout, when the auth core reports the logout event.
                finish();
                break;
            case R.id.rly_contact_us:
                startActivity(new Intent(getApplicationContext(), ContactUsActivity.class));
                break;
            case R.id.rly_help:
                UserRouter.openHelp(this);
                break;
            case R.id.rly_setting_member_privilege:
                startActivity(new Intent(getApplicationContext(), MemberPrivilegeActivity.class));
                break;
            case R.id.me_item_guild:
                // The loading dialog shown here is hidden by whichever callback in loadGuildInfo
                // runs.
                getDialogManager().showLoading(this, getString(R.string.check_loadding_tips));
                loadGuildInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // Routes every click wired in the layout to onClick.
        binding.setClickListener(this);
        initViews();
        initData();
    }

    @CoreEvent(coreClientClass = VersionsCoreClient.class)
    public void onVersionUpdataDialog(CheckUpdataBean checkUpdataBean) {
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onIsPhone(int code) {
        // Code 200 opens AccountActivity with isBindPhone true, and 4002 opens it with isBindPhone
        // false. Any other code only hides the loading dialog and opens no page.
        getDialogManager().hideLoading();
        //手机号绑定是否
        if (code == 200) {
            Intent intent = new Intent(this, AccountActivity.class);
            intent.putExtra("isBindPhone",true);
            startActivity(intent);
        } else if (code == 4002) {
            Intent intent = new Intent(this, AccountActivity.class);
            intent.putExtra("isBindPhone",false);
            startActivity(intent);
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onIsphoneFail(String error) {
        getDialogManager().hideLoading();
        // Shows the failure text from the auth core as a toast.
        toast(error);
    }


    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        Log.e("reset=11=======>>", "退出了！！！！");
        // Also logs out of the Facebook login SDK, so a later login does not reuse that session.
        LoginManager.getInstance().logOut();
    }



    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSetPassWord(boolean isSet) {
        //有密码就修改
        getDialogManager().hideLoading();
        // Passes isSet straight through as the flag for SetPasswordActivity.
        if (isSet) {
            SetPasswordActivity.start(this, true);
        } else {
            SetPasswordActivity.start(this, false);
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSetPassWordFail(String error) {
        getDialogManager().hideLoading();
        toast(error);
    }


    /**
     * Requests the user's guild info. Both callbacks hide the loading dialog first. A null
     * response does nothing more. A non-200 response shows its message as a toast. A 200 response
     * with null data opens no page.
     */
    public void loadGuildInfo() {
        if (guildInfoPresenter != null) {
            guildInfoPresenter.requestGuildInfo(new HttpClient.ResultCallback<GuildResponse>() {
                @Override
                public void onResponse(GuildResponse guildResponse) {
                    getDialogManager().hideLoading();
                    if (guildResponse != null && guildResponse.getCode() == 200) {
                        // 通过UnionBank关键字段判断用户是否加入公会 1：加入公会 0：未加入
                        if (guildResponse.getData() != null) {
                            // Values other than 1 and 0 open no page and are only logged.
                            if (guildResponse.getData().getUnionBank() == 1) {
                                Intent intent = new Intent(SettingActivity.this, MyGuildHomeActivity.class);
                                // Passes the whole response to the guild home page under the key
                                // guildBean.
                                intent.putExtra("guildBean", guildResponse);
                                startActivity(intent);
                            } else if (guildResponse.getData().getUnionBank() == 0) {
                                startActivity(new Intent(SettingActivity.this, GuildActivity.class));
                            } else {
                                Log.i("SettingActivity", "unionBank " + guildResponse.getData().getUnionBank());
                            }
                        }
                    } else if (guildResponse != null) {
                        toast(guildResponse.getMessage());
                    }
                }

                @Override
                public void onError(Exception e) {
                    getDialogManager().hideLoading();
                    // Shows the exception message as a toast.
                    toast(e.getMessage());
                }
            });
        }
    }
}
