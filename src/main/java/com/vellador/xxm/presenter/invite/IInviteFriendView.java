/*
 * Results the invite-and-earn page receives, in success and failure pairs: a check, the red packet
 * info, saving an invite code and a reminder toast; each failure carries a message.
 */
package com.vellador.xxm.presenter.invite;

import com.pelridor.erban.libcommon.base.BaseView;
import com.zalbevia.redpacket.bean.RedPacketInfo;

/** The invite-and-earn page, as its presenter reports to it. */
public interface IInviteFriendView extends BaseView {
    void checkFailure(String msg);

    void checkSucceed();

    void onGetRedPacketSuccessView(RedPacketInfo redPacketInfo);

    void onGetRedPacketFailView(String msg);

    void onSaveInviteCodeSuccessView(String msg);

    void onSaveInviteCodeFailView(String msg);

    void onRemindToastError(String error);

    void onRemindToastSuc();
}
