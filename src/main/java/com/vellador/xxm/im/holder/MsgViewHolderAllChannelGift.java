/*
 * Renders one text line for two kinds of attachment in the lottery message layout.
 * inflateContentView finds the TextView that bindContentView later fills. A gift-receive
 * attachment becomes a sentence naming sender, receiver, gift, price and count. A bubble
 * attachment gets wording that depends on whether its uid is the signed-in user. Any other
 * attachment type leaves the text unchanged.
 */
package com.vellador.xxm.im.holder;

import android.view.View;
import android.widget.TextView;

import com.lannolio.live.R;
import com.vellador.xxm.XChatApplication;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.im.custom.bean.GiftP2PAttachment;
import com.zalbevia.im.custom.bean.nim.BubbleAttachment;

public class MsgViewHolderAllChannelGift extends MsgViewHolderBase implements View.OnClickListener {

    private TextView content;

    public MsgViewHolderAllChannelGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() instanceof GiftP2PAttachment) {
            GiftP2PAttachment attachment = (GiftP2PAttachment) message.getAttachment();

            // If the gift id is unknown locally, the method returns without touching the text, so
            // a reused holder keeps what it showed before.
            GiftInfo info = CoreManager.getCore(IGiftCore.class).findGiftInfoById(attachment.getGiftRecieveInfo().getGiftId());
            if (info == null) {
                return;
            }
            // Pieces are joined with single spaces, except that the count follows the
            // expended-gold string directly.
            String describe = attachment.getGiftRecieveInfo().getNick() +
                    " " +
                    XChatApplication.getAppContext().getString(R.string.get_gift_who) +
                    " " +
                    attachment.getGiftRecieveInfo().getTargetNick() +
                    " " +
                    info.getGiftName() + " " +
                    info.getGoldPrice() + " " +
                    XChatApplication.getAppContext().getString(R.string.gift_expend_gold) +
                    "" + attachment.getGiftRecieveInfo().getGiftNum();
            content.setText(describe);
        }else if (message.getAttachment() instanceof BubbleAttachment){
            BubbleAttachment attachment = (BubbleAttachment) message.getAttachment();
            String text;
            // Both ids become primitive longs before comparing, so the test is on value. The
            // own-user branch leaves out the user name.
            if (Long.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()).longValue() == Long.valueOf(attachment.getUid()).longValue()){
               text = XChatApplication.getAppContext().getString(R.string.msg_01)+attachment.getRoomName()
                       +XChatApplication.getAppContext().getString(R.string.room_fetch_gift_tips_03)+attachment.getGiftName();
            }else {
                text = XChatApplication.getAppContext().getString(R.string.msg_03)+attachment.getUserName()
                        +XChatApplication.getAppContext().getString(R.string.msg_04)+attachment.getRoomName()
                        +XChatApplication.getAppContext().getString(R.string.room_fetch_gift_tips_03)+attachment.getGiftName();
            }
            content.setText(text);
        }
    }

    @Override
    protected void inflateContentView() {
        content = (TextView) findViewById(R.id.content);
        content.setOnClickListener(this);
    }


    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_lottery;
    }

    @Override
    public void onClick(View v) {
    }
}
