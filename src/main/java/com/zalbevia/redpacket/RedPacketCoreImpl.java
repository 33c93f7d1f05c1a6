/*
 * Fetches and withdraws red packets over HTTP and relays the outcomes to IRedPacketCoreClient
 * listeners by callback name. It also watches incoming IM messages for red packet attachments.
 * Each request method starts from CommonParams.getParams(), adds user fields from IAuthCore where
 * needed, and issues a GET or POST. The request's callback maps success to one named client
 * callback, and a server rejection or transport failure to a matching Error callback carrying a
 * message string. A null response produces no callback at all. The constructor registers the
 * instance with CoreManager, which the @CoreEvent message handler relies on.
 */
package com.zalbevia.redpacket;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.im.custom.bean.CustomAttachment;
import com.zalbevia.im.custom.bean.IMCustomAttachment;
import com.zalbevia.im.custom.bean.RedPacketAttachment;
import com.zalbevia.im.message.IIMMessageCoreClient;
import com.zalbevia.redpacket.bean.ActionDialogInfo;
import com.zalbevia.redpacket.bean.RedDrawListInfo;
import com.zalbevia.redpacket.bean.RedPacketInfo;
import com.zalbevia.redpacket.bean.WithdrawRedListInfo;
import com.zalbevia.redpacket.bean.WithdrawRedSucceedInfo;

import java.util.List;
import java.util.Map;

public class RedPacketCoreImpl extends BaseCoreImpl implements IRedPacketCore
{
    public RedPacketCoreImpl()
    {
        // Registers with CoreManager so that the @CoreEvent handler below can receive IM message
        // events.
        CoreManager.register(this);
    }

    @Override
    public void getRedPacketInfo()
    {
        // A fresh map is taken on each call. The uid is the current login's id turned into text by
        // string concatenation, e.g. 10086 becomes "10086".
        Map<String, String> params = CommonParams.getParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        HttpClient.getInstance().get(UriProvider.getRedPacket(), params, new HttpClient.ResultCallback<ServiceResult<RedPacketInfo>>()
        {
            @Override
            public void onError(Exception e)
            {
                // Transport failures pass the exception's message, which may be null, under the
                // same error name used when the server rejects the request.
                notifyClients(IRedPacketCoreClient.class, "onGetRedInfoError", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<RedPacketInfo> response)
            {
                // A null response is dropped silently: neither the success nor the error callback
                // fires, so a waiting listener gets no signal.
                if (response != null)
                {
                    if (response.isSuccess())
                    {
                        notifyClients(IRedPacketCoreClient.class, "onGetRedInfo", response.getData());
                    }
                    else
                    {
                        notifyClients(IRedPacketCoreClient.class, "onGetRedInfoError", response.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void getRedDrawList()
    {
        Map<String, String> params = CommonParams.getParams();
        // Unlike the other requests, only the common parameters are sent; no uid or ticket is
        // added.
        HttpClient.getInstance().get(UriProvider.getRedDrawList(), params, new HttpClient.ResultCallback<ServiceResult<List<RedDrawListInfo>>>()
        {
            @Override
            public void onError(Exception e)
            {
                notifyClients(IRedPacketCoreClient.class, "onGetRedDrawListError", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<RedDrawListInfo>> response)
            {
                if (response != null)
                {
                    if (response.isSuccess())
                    {
                        notifyClients(IRedPacketCoreClient.class, "onGetRedDrawList", response.getData());
                    }
                    else
                    {
                        notifyClients(IRedPacketCoreClient.class, "onGetRedDrawListError", response.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void getActionDialog(int type)
    {
        Map<String, String> params = CommonParams.getParams();
        // The type is sent unchanged as its decimal text, e.g. 2 becomes "2".
        params.put("type", String.valueOf(type));
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        HttpClient.getInstance().get(UriProvider.getRedBagDialogType(), params, new HttpClient.ResultCallback<ServiceResult<List<ActionDialogInfo>>>()
        {
            @Override
            public void onError(Exception e)
            {
                notifyClients(IRedPacketCoreClient.class, "onGetActionDialogError", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<ActionDialogInfo>> response)
            {
                if (response != null)
                {
                    if (response.isSuccess())
                    {
                        notifyClients(IRedPacketCoreClient.class, "onGetActionDialog", response.getData());
                    }
                    else
                    {
                        notifyClients(IRedPacketCoreClient.class, "onGetActionDialogError", response.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void getRedWithdraw(long uid, int packetId)
    {
        Map<String, String> params = CommonParams.getParams();
        // The uid comes from the caller, but the ticket always comes from the current IAuthCore
        // login.
        params.put("uid", String.valueOf(uid));
        params.put("packetId", String.valueOf(packetId));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // Sent as POST, while the read requests in this class use GET.
        HttpClient.getInstance().post(UriProvider.getRedWithdraw(), params, new HttpClient.ResultCallback<ServiceResult<WithdrawRedSucceedInfo>>()
        {
            @Override
            public void onError(Exception e)
            {
                notifyClients(IRedPacketCoreClient.class, "onGetWithdrawError", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<WithdrawRedSucceedInfo> response)
            {
                if (response != null)
                {
                    if (response.isSuccess())
                    {
                        // Shares onGetWithdraw and onGetWithdrawError with the three-argument
                        // overload, so listeners cannot tell which withdraw path produced a
                        // result.
                        notifyClients(IRedPacketCoreClient.class, "onGetWithdraw", response.getData());
                    }
                    else
                    {
                        notifyClients(IRedPacketCoreClient.class, "onGetWithdrawError", response.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void getRedList()
    {
        Map<String, String> params = CommonParams.getParams();
        // Both uid and ticket are read from the current login, so the list belongs to whoever is
        // signed in at call time.
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        HttpClient.getInstance().get(UriProvider.getRedBagList(), params, new HttpClient.ResultCallback<ServiceResult<List<WithdrawRedListInfo>>>()
        {
            @Override
            public void onError(Exception e)
            {
                notifyClients(IRedPacketCoreClient.class, "onGetRedListError", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<WithdrawRedListInfo>> response)
            {
                if (response != null)
                {
                    if (response.isSuccess())
                    {
                        notifyClients(IRedPacketCoreClient.class, "onGetRedList", response.getData());
                    }
                    else
                    {
                        notifyClients(IRedPacketCoreClient.class, "onGetRedListError", response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 收到红包--广播接听
     */
    @CoreEvent(coreClientClass = IIMMessageCoreClient.class)
    public void onReceivePersonalMessages(List<IMMessage> imMsgs)
    {

        // A null or empty batch is ignored without any notification.
        if (imMsgs != null && imMsgs.size() > 0)
        {
            for (IMMessage message : imMsgs)
            {
                // Only custom-type messages are inspected for red packets; all other message types
                // are skipped.
                if (message.getMsgType() == MsgTypeEnum.custom)
                {
                    // first type 11 marks a red packet attachment
                    if (message.getAttachment() instanceof IMCustomAttachment)
                    {
                        // The IMCustomAttachment test comes first, so an attachment matching both
                        // types takes this branch. Once first equals 11, either branch casts to
                        // RedPacketAttachment and fires onReceiveNewPacket with its packet info.
                        if (((IMCustomAttachment) message.getAttachment()).getFirst() == 11)
                        {
                            notifyClients(IRedPacketCoreClient.class, "onReceiveNewPacket",
                                    ((RedPacketAttachment) message.getAttachment()).getRedPacketInfo());
                        }

                    }
                    else if (message.getAttachment() instanceof CustomAttachment)
                    {
                        // Same test for CustomAttachment attachments. The branches are exclusive,
                        // so each message notifies at most once.
                        if (((CustomAttachment) message.getAttachment()).getFirst() == 11)
                        {
                            notifyClients(IRedPacketCoreClient.class, "onReceiveNewPacket",
                                    ((RedPacketAttachment) message.getAttachment()).getRedPacketInfo());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getRedWithdraw(long uid, int packetId, String accessToken)
    {
        // Posts to a separate withdraw endpoint and, beyond the two-argument version, adds type
        // and openId.
        Map<String, String> params = CommonParams.getParams();
        params.put("uid", String.valueOf(uid));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("packetId", String.valueOf(packetId));
        // The type is fixed at 1 for this path.
        params.put("type", String.valueOf(1));
        // String.valueOf on a null accessToken yields the text "null", so the openId parameter is
        // always present.
        params.put("openId", String.valueOf(accessToken));
        HttpClient.getInstance().post(UriProvider.getRedWithdrawSec(), params, new HttpClient.ResultCallback<ServiceResult<WithdrawRedSucceedInfo>>()
        {
            @Override
            public void onError(Exception e)
            {
                // Failures here use the same error callback as the two-argument withdraw.
                notifyClients(IRedPacketCoreClient.class, "onGetWithdrawError", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<WithdrawRedSucceedInfo> response)
            {
                if (response != null)
                {
                    if (response.isSuccess())
                    {
                        notifyClients(IRedPacketCoreClient.class, "onGetWithdraw", response.getData());
                    }
                    else
                    {
                        notifyClients(IRedPacketCoreClient.class, "onGetWithdrawError", response.getMessage());
                    }
                }
            }
        });
    }
}
