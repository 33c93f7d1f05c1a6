/*
 * Sends the Me tab's account requests and routes its rows to other screens. uid and params give
 * every request the logged-in uid and ticket, and message turns a missing result into an empty
 * text. Each HTTP answer goes to one callback of the attached BindPhoneView, and only while a view
 * is still attached. User refreshes go through IUserCore, whose answer arrives elsewhere as a core
 * event rather than through the view.
 */
package com.vellador.xxm.ui.profile;

import android.content.Context;
import android.content.Intent;

import com.lannolio.live.R;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.user.bindphone.BindPhoneView;
import com.vellador.xxm.utils.UserRouter;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.Map;

/**
 * The account side of the Me tab and the settings screens: refreshes the logged-in user, asks for
 * the guild, routes the Me rows, checks and binds phones, resets the password, unbinds WhatsApp and
 * sends feedback. Each answer goes back to the attached BindPhoneView.
 */
public class AccountPresenter extends BaseMvpPresenter<BindPhoneView> {

    private static long uid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    /**
     * uid and ticket are read at each call, so they follow the current login; callers then add
     * their own keys to the returned map.
     */
    private static Map<String, String> params() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        return params;
    }

    private static String message(ServiceResult<?> result) {
        // A null result yields an empty text instead of a null dereference.
        return result == null ? "" : result.getMessage();
    }

    /** Shows the cached user at once, then asks the server again (the answer comes as a core event). */
    public void refreshData() {
        IUserCore userCore = CoreManager.getCore(IUserCore.class);
        UserInfo cached = userCore.getCacheLoginUserInfo();
        // With no cached user, or no view attached, only the server request goes out.
        if (cached != null && getMvpView() != null) {
            getMvpView().showUser(cached);
        }
        // The server answer isn't returned here; it reaches listeners as an IUserCore event.
        userCore.requestUserInfo(uid());
    }

    public void requestGuildInfo() {
        // Fetched by GET at UriProvider.getUnionData() with the uid and ticket as parameters.
        HttpClient.getInstance().get(UriProvider.getUnionData(), params(), new HttpClient.ResultCallback<GuildResponse>() {
            @Override
            public void onResponse(GuildResponse response) {
                if (getMvpView() != null) {
                    // A null answer and a failed request both become an empty GuildResponse, so
                    // showGuildInfo is always given an object.
                    getMvpView().showGuildInfo(response == null ? new GuildResponse() : response);
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showGuildInfo(new GuildResponse());
                }
            }
        });
    }

    /** The Me rows and card counts that the fragment doesn't handle itself: each opens the screen its icon or label names. */
    public void onItemClick(int id, Context context) {
        // Gold and charge share one target, as do each count and its label; an id not listed here
        // does nothing.
        if (id == R.id.me_item_gold || id == R.id.me_item_charge) {
            UserRouter.openRecharge(context);
        } else if (id == R.id.me_item_member) {
            // The member and web-test screens live under the com.lannolio.live package, yet open
            // the same way.
            open(context, "com.lannolio.live.ui.page.member.MemberActivity");
        } else if (id == R.id.me_item_store) {
            open(context, "com.vellador.xxm.ui.me.shopping.activity.ShopActivity");
        } else if (id == R.id.me_item_level) {
            open(context, "com.vellador.xxm.ui.rank.activity.UserGradeRuleActivity");
        } else if (id == R.id.me_item_sign) {
            open(context, "com.vellador.xxm.ui.sign.TaskCenterActivity");
        } else if (id == R.id.me_item_recommend) {
            open(context, "com.vellador.xxm.ui.find.activity.InviteAwardActivity");
        } else if (id == R.id.me_item_bills) {
            open(context, "com.vellador.xxm.ui.me.bills.activity.BillActivity");
        } else if (id == R.id.me_item_setting) {
            open(context, "com.vellador.xxm.ui.me.setting.activity.SettingActivity");
        } else if (id == R.id.me_item_web) {
            open(context, "com.lannolio.live.ui.page.me.WebTestActivity");
        } else if (id == R.id.attention_number || id == R.id.tv_attention) {
            open(context, "com.vellador.xxm.ui.message.activity.AttentionListActivity");
        } else if (id == R.id.fans_number || id == R.id.tv_fans) {
            open(context, "com.vellador.xxm.ui.message.activity.FansListActivity");
        }
    }

    /**
     * Screens are named by class string, so this class compiles without them; a name that doesn't
     * resolve to a declared activity makes startActivity throw ActivityNotFoundException.
     */
    private static void open(Context context, String screen) {
        context.startActivity(new Intent().setClassName(context, screen));
    }

    /** Checks (or binds) a phone with its SMS code at url: showLoading on success, showFailure otherwise. */
    public void a(String phone, String code, String url, String areaCode) {
        // The same SMS code is sent under both smsCode and code, and areaCode is passed on as
        // given.
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("smsCode", code);
        params.put("code", code);
        params.put("areaCode", areaCode);
        // The answer's body is ignored; only isSuccess and the message decide the outcome.
        HttpClient.getInstance().post(url, params, new HttpClient.ResultCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                // Every callback first checks that a view is still attached, since the answer may
                // come after the screen has gone.
                if (getMvpView() == null) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    getMvpView().showLoading();
                } else {
                    getMvpView().showFailure(message(response));
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * Resets the password at url with an SMS code, sending the new password under both password
     * and newPwd. Success is reported by enableSubmit, and a refused or failed request by
     * showMessage with its text.
     */
    public void changePassword(String phone, String newPassword, String smsCode, String url) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("password", newPassword);
        params.put("newPwd", newPassword);
        params.put("smsCode", smsCode);
        HttpClient.getInstance().post(url, params, new HttpClient.ResultCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (getMvpView() == null) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    getMvpView().enableSubmit();
                } else {
                    getMvpView().showMessage(message(response));
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showMessage(e.getMessage());
                }
            }
        });
    }

    /** Clears the WhatsApp account of the logged-in user: onUnbindWhatsAccount, or showQuery with the failure. */
    public void unbindWhatsAccount() {
        Map<String, String> params = params();
        params.put("whatsAccount", "");
        // The answer is typed as a UserInfo result, but only its success flag and message are
        // read.
        HttpClient.getInstance().post(UriProvider.getUpdateUserInfoUrl(), params, new HttpClient.ResultCallback<ServiceResult<UserInfo>>() {
            @Override
            public void onResponse(ServiceResult<UserInfo> response) {
                if (getMvpView() == null) {
                    return;
                }
                // On success the view gets onUnbindWhatsAccount first, then showQuery with the
                // server's message. The user is then fetched anew, and the fresh profile arrives
                // as a core event.
                if (response != null && response.isSuccess()) {
                    getMvpView().onUnbindWhatsAccount();
                    getMvpView().showQuery(message(response));
                    CoreManager.getCore(IUserCore.class).requestUserInfo(uid());
                } else {
                    getMvpView().showQuery(message(response));
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showQuery(e.getMessage());
                }
            }
        });
    }

    /** Sends feedback (photo urls joined by commas, or null): startCountdown on success, showBindFailure otherwise. */
    public void commitFeedback(String content, String contact, int feedbackType, int contactType, String imgUrls) {
        Map<String, String> params = params();
        // feedbackType and contactType go as decimal text, so 2 becomes "2".
        params.put("feedbackDesc", content);
        params.put("contact", contact);
        params.put("feedbackType", String.valueOf(feedbackType));
        params.put("contactType", String.valueOf(contactType));
        // With null photo urls the imgUrl key is left out rather than sent empty.
        if (imgUrls != null) {
            params.put("imgUrl", imgUrls);
        }
        // The endpoint is fixed under JAVA_WEB_URL, unlike the phone and password calls, which
        // take their url as a parameter.
        HttpClient.getInstance().post(UriProvider.JAVA_WEB_URL + "feedback", params, new HttpClient.ResultCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (getMvpView() == null) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    getMvpView().startCountdown();
                } else {
                    getMvpView().showBindFailure(message(response));
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showBindFailure(e.getMessage());
                }
            }
        });
    }
}
