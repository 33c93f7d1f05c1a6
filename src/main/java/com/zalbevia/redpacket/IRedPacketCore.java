/*
 * Declares the red packet operations. Each returns void, so results must reach callers by some
 * other path.
 */
package com.zalbevia.redpacket;

import com.pelridor.xchat_framework.coremanager.BaseCore;

public interface IRedPacketCore extends BaseCore
{

    void getRedPacketInfo();

    void getRedDrawList();

    void getActionDialog(int type);

    void getRedWithdraw(long nId, int packetId);

    void getRedList();

    void getRedWithdraw(long uid, int packetId, String accessToken);
}
