/*
 * Listener callbacks for red-packet results, grouped in pairs: each fetch has a success method
 * taking a bean or a list, and an error method taking a String message. onReceiveNewPacket has no
 * error pair and carries a RedPacketInfoV2 for a new packet.
 */
package com.zalbevia.redpacket;

import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.zalbevia.redpacket.bean.ActionDialogInfo;
import com.zalbevia.redpacket.bean.RedDrawListInfo;
import com.zalbevia.redpacket.bean.RedPacketInfo;
import com.zalbevia.redpacket.bean.RedPacketInfoV2;
import com.zalbevia.redpacket.bean.WithdrawRedListInfo;
import com.zalbevia.redpacket.bean.WithdrawRedSucceedInfo;

import java.util.List;

/** Events of {@link IRedPacketCore}. */
public interface IRedPacketCoreClient extends CoreClient {
    void onGetRedInfo(RedPacketInfo redPacketInfo);

    void onGetRedInfoError(String error);

    void onGetRedDrawList(List<RedDrawListInfo> list);

    void onGetRedDrawListError(String error);

    void onGetActionDialog(List<ActionDialogInfo> list);

    void onGetActionDialogError(String error);

    void onGetWithdraw(WithdrawRedSucceedInfo info);

    void onGetWithdrawError(String error);

    void onGetRedList(List<WithdrawRedListInfo> list);

    void onGetRedListError(String error);

    void onReceiveNewPacket(RedPacketInfoV2 redPacketInfo);
}
