/*
 * Sends the attention-page requests for the logged-in user through AttentionModel and reports each
 * outcome to the attached IHomeAttentionView. Every request method has the same shape: the current
 * uid from IAuthCore is passed as a String. Its callback sends a transport error, a null result or
 * an unsuccessful result to the matching fail method, and a successful result to the success
 * method. Each view call is guarded by a null check, because the view may have detached before the
 * reply arrives. Follow and unfollow pass the list position back so the view can update that row.
 */
package com.vellador.xxm.presenter.home;

import android.util.Log;

import com.vellador.xxm.model.attention.AttentionModel;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient.ResultCallback;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.bean.AttentionInfo;
import com.zalbevia.user.bean.RecommendAllInfo;

import java.util.List;

/**
 * 关注逻辑层
 */
public class HomeAttentionPresenter extends BaseMvpPresenter<IHomeAttentionView> {
    /**
     * Created in the constructor and shared by all the request methods.
     */
    private AttentionModel attentionModel;

    public HomeAttentionPresenter() {
        // The field has no initializer, so this check always passes and each presenter gets its
        // own model.
        if (attentionModel == null) {
            attentionModel = new AttentionModel();
        }

    }

    public void getRecommendAll() {
        // Success hands the whole ServiceResult to the view. Failures reduce to a message string:
        // the server message when the result is unsuccessful, and a fixed data-error text when it
        // is null.
        attentionModel.getRecommendAll(CoreManager.getCore(IAuthCore.class).getCurrentUid() + "", new ResultCallback<ServiceResult<RecommendAllInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().userRecommendAllFail(e.getMessage());
                }

            }

            @Override
            public void onResponse(ServiceResult<RecommendAllInfo> attentionInfoServiceResult) {
                // A null result is reported as a failure rather than ignored.
                if (attentionInfoServiceResult != null) {
                    if (attentionInfoServiceResult.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().userRecommendAllSuccess(attentionInfoServiceResult);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().userRecommendAllFail(attentionInfoServiceResult.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().userRecommendAllFail("数据异常！");
                    }
                }
            }
        });
    }

    public void getRecommendRooms(int recommendType) {
        // Logs the requested type at error level before sending.
        Log.e("recommendType=======>>", recommendType + "");
        // Unlike the string-based fail methods, this fail path always receives an Exception.
        // Server messages and the null case are therefore wrapped in new Exception objects.
        attentionModel.getRecommendRooms(CoreManager.getCore(IAuthCore.class).getCurrentUid() + "", recommendType, new ResultCallback<ServiceResult<List<RecommendAllInfo.RecommendRoomsBean>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().getRecommendRoomsFail(e);
                }

            }

            @Override
            public void onResponse(ServiceResult<List<RecommendAllInfo.RecommendRoomsBean>> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().getRecommendRoomsSuccess(response);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().getRecommendRoomsFail(new Exception(response.getMessage()));
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().getRecommendRoomsFail(new Exception("数据异常！"));
                    }
                }
            }
        });
    }

    public void getRecommendUsers(int recommendType) {
        // Same mapping as getRecommendRooms, but for recommended users; failures also arrive as
        // Exception objects.
        attentionModel.getRecommendUsers(CoreManager.getCore(IAuthCore.class).getCurrentUid() + "", recommendType, new ResultCallback<ServiceResult<List<RecommendAllInfo.RecommendUsersBean>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().getRecommendUsersFail(e);
                }

            }

            @Override
            public void onResponse(ServiceResult<List<RecommendAllInfo.RecommendUsersBean>> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().getRecommendUsersSuccess(response);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().getRecommendUsersFail(new Exception(response.getMessage()));
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().getRecommendUsersFail(new Exception("数据异常！"));
                    }
                }
            }
        });
    }

    public void getRoomAttentionByUid(int page, int pageSize) {
        // page and pageSize go to the model unchanged, with no range check here.
        attentionModel.getRoomAttentionByUid(CoreManager.getCore(IAuthCore.class).getCurrentUid() + "", page, pageSize, new ResultCallback<ServiceResult<AttentionInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().getRoomAttentionListFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<AttentionInfo> attentionInfoServiceResult) {
                if (attentionInfoServiceResult != null) {
                    if (attentionInfoServiceResult.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().getRoomAttentionListSuccess(attentionInfoServiceResult);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().getRoomAttentionListFail(attentionInfoServiceResult.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().getRoomAttentionListFail("数据异常！");
                    }
                }
            }
        });
    }

    /**
     * position is not sent to the model. The callback captures it and returns it through
     * userAttentionSuccess, so the view knows which row to change.
     */
    public void userAttention(String uid, final int position) {
        // The callback uses a raw ServiceResult, so only isSuccess and getMessage are read and no
        // payload reaches the view.
        attentionModel.attention(uid, new ResultCallback<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().userAttentionFail(e.getMessage());
                }

            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().userAttentionSuccess(position);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().userAttentionFail(response.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().userAttentionFail("数据异常！");
                    }
                }
            }
        });
    }

    /**
     * Mirror of userAttention for removing a follow: the same error mapping, with position
     * returned through userNoAttentionSuccess.
     */
    public void userNoAttention(String uid, final int position) {
        attentionModel.noAttention(uid, new ResultCallback<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().userNoAttentionFail(e.getMessage());
                }

            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().userNoAttentionSuccess(position);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().userNoAttentionFail(response.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().userNoAttentionFail("数据异常！");
                    }
                }
            }
        });
    }
}
