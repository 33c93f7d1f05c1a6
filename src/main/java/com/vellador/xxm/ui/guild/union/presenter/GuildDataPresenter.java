/*
 * Ties GuildDataView to GuildDataModel. Each public method sends one request and routes the reply
 * to a success or an error method of the view. A reply counts as success only when it is non-null
 * and its code is 200. A null reply or any other code goes to the error method with the reply's
 * message, or null when there is no reply. onError forwards the exception's message. Every view
 * call first checks getMvpView() != null, so a reply that arrives when no view is attached is
 * dropped. The presenter keeps no in-flight flag, so calling a method twice sends two requests.
 */
package com.vellador.xxm.ui.guild.union.presenter;

import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.vellador.xxm.ui.guild.union.model.GuildDataModel;
import com.vellador.xxm.ui.guild.union.view.GuildDataView;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;

public class GuildDataPresenter extends BaseMvpPresenter<GuildDataView> {
    /**
     * The only model instance. It is built in the constructor and reused for every request this
     * presenter sends.
     */
    private GuildDataModel dataModel;

    public GuildDataPresenter(){
        if(dataModel == null){
            dataModel = new GuildDataModel();
        }
    }

    /**
     * 获取历史申请记录
     */
    public void loadAnchorApplyRecord(){
        if(dataModel != null){
            // The GuildResponse type argument decides which bean the reply is read into.
            dataModel.loadAnchorApplyRecord(new HttpClient.ResultCallback<GuildResponse>() {
                @Override
                public void onResponse(GuildResponse response) {
                    // The success check needs both conditions. For example, a reply with code 500
                    // takes the else branch and shows its own message as the error.
                    if (response != null && response.getCode() == 200) {
                        if(getMvpView() != null){
                            getMvpView().showAnchorApplyRecord(response);
                        }
                    } else {
                        if(getMvpView() != null){
                            // With no reply object there is no message, so the view gets null and
                            // must cope with it.
                            getMvpView().showAnchorApplyRecordError(response != null ? response.getMessage() : null);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    if(getMvpView() != null){
                        // getMessage() may return null for some exceptions, so the view can
                        // receive null here too.
                        getMvpView().showAnchorApplyRecordError(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Fetches one page of the union member list for a date range and erbanNo.
     */
    public void loadUnionMemberList(String startDate, String endDate, String erbanNo, int pageNum) {
        if (dataModel != null) {
            dataModel.loadUnionMemberList(startDate, endDate, erbanNo, pageNum, new HttpClient.ResultCallback<PresidentCheckDataBean>() {
                @Override
                public void onResponse(PresidentCheckDataBean response) {
                    if (response != null && response.getCode() == 200) {
                        if(getMvpView() != null){
                            // Member list results are shown through the view's president-check
                            // methods, not a member-list method.
                            getMvpView().showPresidentCheck(response);
                        }
                    } else {
                        if(getMvpView() != null){
                            getMvpView().showPresidentCheckError(response != null ? response.getMessage() : null);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    if(getMvpView() != null){
                        getMvpView().showPresidentCheckError(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * uid names the member whose detail is wanted. It is forwarded unchanged to
     * loadUnionMemberDetail.
     */
    public void getMemberDetailData(String startDate, String endDate, int uid, int pageNum) {
        if (dataModel != null) {
            dataModel.loadUnionMemberDetail(startDate, endDate, uid, pageNum, new HttpClient.ResultCallback<MemberDetailDataBean>() {
                @Override
                public void onResponse(MemberDetailDataBean response) {
                    // Same rule as the other requests: only a non-null reply with code 200 reaches
                    // showMemberDetail.
                    if (response != null && response.getCode() == 200) {
                        if(getMvpView() != null){
                            getMvpView().showMemberDetail(response);
                        }
                    } else {
                        if(getMvpView() != null){
                            getMvpView().showMemberDetailError(response != null ? response.getMessage() : null);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    if(getMvpView() != null){
                        getMvpView().showMemberDetailError(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Loads the overview data for one union by its id.
     */
    public void loadUnionData(int unionId) {
        if (dataModel != null) {
            dataModel.loadUnionData(unionId, new HttpClient.ResultCallback<MyGuildHomeBean>() {
                @Override
                public void onResponse(MyGuildHomeBean response) {
                    if (response != null && response.getCode() == 200) {
                        if(getMvpView() != null){
                            getMvpView().showUnionData(response);
                        }
                    } else {
                        if(getMvpView() != null){
                            getMvpView().showUnionDataError(response != null ? response.getMessage() : null);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    if(getMvpView() != null){
                        getMvpView().showUnionDataError(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 申请解绑定
     */
    public void loadApplyOutUnion() {
        if (dataModel != null) {
            // The reply is read as a plain BaseBean, so the view gets only a code and a message.
            dataModel.loadApplyOutUnion(new HttpClient.ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    if (response != null && response.getCode() == 200) {
                        if(getMvpView() != null){
                            // On success the view receives the whole BaseBean and decides what to
                            // show.
                            getMvpView().showApplyOutResult(response);
                        }
                    } else {
                        if(getMvpView() != null){
                            getMvpView().showApplyOutError(response != null ? response.getMessage() : null);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    if(getMvpView() != null){
                        getMvpView().showApplyOutError(e.getMessage());
                    }
                }
            });
        }
    }
}
