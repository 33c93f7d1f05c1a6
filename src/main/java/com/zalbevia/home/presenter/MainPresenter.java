/*
 * Issues the main screen's HTTP requests and hands the results to the attached IMainView. Every
 * request starts from params(), which adds the current user's uid and ticket to the default
 * parameters. Each callback that reports to the view first checks getMvpView(), because the view
 * may have detached before the answer arrives; getIMHost and uploadHotMusic don't report to the
 * view at all. exitRoom is the only step that isn't an HTTP call: it tears down the socket link,
 * voice channel and room state, then tells the view.
 */
package com.zalbevia.home.presenter;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.im.IMProCallBack;
import com.pelridor.xchat_framework.im.IMReportBean;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.RtcEngineManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.home.view.IMainView;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.redpacket.bean.RedPacketInfoV2;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.bean.ActivityHintBean;
import com.zalbevia.user.bean.NewRecommendBean;

import java.util.List;
import java.util.Map;

/** The main screen's requests: the room host, wallet, phone binding, hints, game token, leaving a room. */
public class MainPresenter extends BaseMvpPresenter<IMainView> {

    /**
     * Looked up on each call rather than cached, so params() reads the auth core as it is at
     * request time.
     */
    private static IAuthCore auth() {
        return CoreManager.getCore(IAuthCore.class);
    }

    /**
     * With no auth core, the uid is "0" and the ticket is an empty string, so the request still
     * goes out with both keys set.
     */
    private static Map<String, String> params() {
        Map<String, String> params = CommonParams.getDefaultParams();
        IAuthCore auth = auth();
        params.put("uid", String.valueOf(auth == null ? 0 : auth.getCurrentUid()));
        params.put("ticket", auth == null ? "" : auth.getTicket());
        return params;
    }

    /** Asks which host serves the room API and points {@link UriProvider#IM_SERVER_URL} at it. */
    public void getIMHost() {
        HttpClient.getInstance().get(UriProvider.getImHost(), params(), new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                // Only code 200 changes the host; any other code leaves it unchanged.
                if (response.getInt("code") == 200) {
                    UriProvider.setImHost(response.getString("data"));
                }
            }
        });
    }

    public void refreshWalletInfo(boolean force) {
        HttpClient.getInstance().get(UriProvider.getWalletInfos(), params(), new HttpClient.ResultCallback<ServiceResult<WalletInfo>>() {
            @Override
            public void onResponse(ServiceResult<WalletInfo> response) {
                if (getMvpView() == null) {
                    return;
                }
                // On failure the server message is passed on; a null response gives an empty
                // message instead.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    getMvpView().onWalletInfoUpdate(response.getData());
                } else {
                    getMvpView().onWalletInfoUpdateFail(response == null ? "" : response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                // On a network error, the view gets the exception's message.
                if (getMvpView() != null) {
                    getMvpView().onWalletInfoUpdateFail(e.getMessage());
                }
            }
        });
    }

    public void hasBindPhone() {
        HttpClient.getInstance().get(UriProvider.getIsPhoneUrl(), params(), new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                if (getMvpView() == null) {
                    return;
                }
                // A 200 code with data false also counts as not bound, and goes to
                // hasBindPhoneFail with the server message.
                if (response.getInt("code") == 200 && response.getBoolean("data")) {
                    getMvpView().hasBindPhone();
                } else {
                    getMvpView().hasBindPhoneFail(response.getString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().hasBindPhoneFail(e.getMessage());
                }
            }
        });
    }

    public void getActivityHint() {
        HttpClient.getInstance().get(UriProvider.getActivityHint(), params(), new HttpClient.ResultCallback<ServiceResult<List<ActivityHintBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<ActivityHintBean>> response) {
                // Failures are dropped here: the view hears only of a successful, non-null list.
                if (getMvpView() != null && response != null && response.isSuccess() && response.getData() != null) {
                    getMvpView().getActivityHintData(response.getData());
                }
            }
        });
    }

    /** Fetches the token for the web game of index. */
    public void getLingxianToken(int index) {
        // Adds index to the usual uid and ticket; the token reaches the view only on code 200.
        Map<String, String> params = params();
        params.put("index", String.valueOf(index));
        HttpClient.getInstance().get(UriProvider.getGameToken(), params, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                if (getMvpView() != null && response.getInt("code") == 200) {
                    getMvpView().getLingXianGameToken(response.getString("data"));
                }
            }
        });
    }

    /** Reports a track played half way in the room, for the hot music list. */
    public void uploadHotMusic(String musicId, String musicUrl) {
        Map<String, String> params = params();
        params.put("musicId", musicId);
        params.put("musicUrl", musicUrl);
        // Fire and forget: no answer is read here.
        HttpClient.getInstance().postRequest(UriProvider.uploadHotMusic(), null, params);
    }

    /** Asks for the rooms and users recommended to a new user who got a red packet. */
    public void newUserRecommend(final RedPacketInfoV2 redPacketInfo) {
        HttpClient.getInstance().get(UriProvider.newUserRecommend(), params(), new HttpClient.ResultCallback<ServiceResult<NewRecommendBean>>() {
            @Override
            public void onResponse(ServiceResult<NewRecommendBean> response) {
                if (getMvpView() == null) {
                    return;
                }
                // On any failure, including a network error, the view gets back the red packet the
                // request was made for.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    getMvpView().onNewUserRecommendSuccessView(response.getData());
                } else {
                    getMvpView().onNewUserRecommendFailView(redPacketInfo);
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onNewUserRecommendFailView(redPacketInfo);
                }
            }
        });
    }

    /** Leaves the current room: the socket, the voice link and the room state. */
    public void exitRoom() {
        // Read before the release calls below; with no current room the socket step is skipped,
        // but the channel and state releases still run.
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        if (room != null) {
            // Both callbacks are empty, so the socket exit's outcome is not awaited; the voice
            // channel and room state are released right after the request is made.
            SocketActionManager.get().exitRoom(room.getRoomId(), new IMProCallBack() {
                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onSuccessPro(IMReportBean imReportBean) {
                }
            });
        }
        RtcEngineManager.get().leaveChannel();
        AvRoomDataManager.get().release();
        SocketHandleMsgManager.get().release();
        // The view is told last, after every release, and only if it is still attached.
        if (getMvpView() != null) {
            getMvpView().exitRoom();
        }
    }
}
