/*
 * loadMissions sends two independent requests together: the mission summary, posted with the uid,
 * and the coin task list, through MengCoinTaskModel. Each is answered through its own
 * TaskCenterView callback, and the replies can arrive in either order. Both report errors through
 * onMissionsFailed, so one part may fail while the other still shows. A successful reward claim
 * reruns loadMissions, which is how the balance and the task states refresh afterwards.
 */
package com.vellador.xxm.ui.sign;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.base.BaseView;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.model.mengcoin.MengCoinTaskModel;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.mengcoin.MengCoinBean;
import com.zalbevia.mengcoin.MengCoinTaskBean;

import java.util.List;
import java.util.Map;

/** Loads the task center's missions, coin tasks and coin balance, and claims a finished task's reward. */
public class TaskCenterPresenter extends BaseMvpPresenter<TaskCenterPresenter.TaskCenterView> {

    /**
     * One model serves the presenter's whole life, both to list the coin tasks and to claim
     * rewards.
     */
    private final MengCoinTaskModel mengCoinTaskModel = new MengCoinTaskModel();

    public interface TaskCenterView extends BaseView {
        void onMissionsLoaded(MengCoinTaskBean bean);

        void onTasksLoaded(List<MengCoinBean> tasks);

        void onMissionsFailed(String message);
    }

    private Map<String, String> uidParams() {
        Map<String, String> params = CommonParams.getDefaultParams();
        // Only the uid is added to the default params.
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return params;
    }

    public void loadMissions() {
        HttpClient.getInstance().post(UriProvider.getMcoinInfo(), uidParams(),
                new HttpClient.ResultCallback<ServiceResult<MengCoinTaskBean>>() {
                    @Override
                    public void onResponse(ServiceResult<MengCoinTaskBean> response) {
                        // Replies that arrive after the view has detached are dropped.
                        if (getMvpView() == null) {
                            return;
                        }
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            getMvpView().onMissionsLoaded(response.getData());
                        } else {
                            // A null reply passes a null message, which the activity turns into no
                            // toast.
                            getMvpView().onMissionsFailed(response == null ? null : response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().onMissionsFailed(e.getMessage());
                        }
                    }
                });
        // Not chained to the request above, so the two may complete in either order, and each
        // updates only its own part of the page.
        mengCoinTaskModel.loadMengCoinTaskList(new HttpClient.ResultCallback<ServiceResult<List<MengCoinBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<MengCoinBean>> response) {
                if (getMvpView() == null) {
                    return;
                }
                if (response != null && response.isSuccess() && response.getData() != null) {
                    getMvpView().onTasksLoaded(response.getData());
                } else {
                    getMvpView().onMissionsFailed(response == null ? null : response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onMissionsFailed(e.getMessage());
                }
            }
        });
    }

    /** Claims the reward of a finished task, then reloads the lists and balance. */
    public void receiveMengCoinByMissionId(long missionId) {
        // The model takes an int id, so the long is cast; ids within the int range pass through
        // unchanged.
        mengCoinTaskModel.receiveMengCoinReward((int) missionId,
                new HttpClient.ResultCallback<ServiceResult<Object>>() {
                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        if (response != null && response.isSuccess()) {
                            // No message is shown on success, and the reload is the only feedback;
                            // it runs even if the view has gone, because loadMissions checks the
                            // view on each reply.
                            loadMissions();
                        } else if (getMvpView() != null) {
                            getMvpView().onMissionsFailed(response == null ? null : response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().onMissionsFailed(e.getMessage());
                        }
                    }
                });
    }
}
