/*
 * Shows a room-invitation card from a ShareCallFrieadsAttachment. bindContentView reads the room
 * uid, image and title from its ConfigData, writes the invitation text, loads the room image with
 * Glide and makes the confirm area open that room. inflateContentView supplies the three views
 * that bind uses.
 */
package com.vellador.xxm.im.holder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.UriProvider;
import com.zalbevia.im.custom.bean.ShareCallFrieadsAttachment;

public class MsgViewHolderCallFriendsInvitationFans
 extends MsgViewHolderBase{



    public MsgViewHolderCallFriendsInvitationFans(BaseMultiItemFetchLoadAdapter adapter){
        super(adapter);

    }

    protected TextView tv_content;
    private ImageView im_image;
    private LinearLayout ll_confirm;

    @Override
    protected void bindContentView() {
        ConfigData configData = ((ShareCallFrieadsAttachment) message.getAttachment()).getData();
        int  roomUid = configData.getInt("uid");
        String image = configData.getString("image");//房间头像
        String title = configData.getString("title");//房间

        tv_content.setText(context.getString(R.string.invite_you_to_join)+""+title
                +""+context.getString(R.string.invite_you_to_join2));

        // Occurrences of DATA_IMG_URL in the stored image URL are swapped for DATA_IMG_URL_NEW
        // before loading. image must be non-null, since replace is called on it.
        Glide.with(context).load(image.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW)).into(im_image);

        Log.e( "roomUid22====>>",""+roomUid);
        // The listener is replaced on every bind, so a recycled holder opens the room of the
        // message it currently shows.
        ll_confirm.setOnClickListener(v -> {
            RoomRouter.INSTANCE.openRoom(context, roomUid, image);//进入房间
        });

    }

    @Override
    protected void inflateContentView() {
        tv_content = findViewById(R.id.tv_content);
        im_image = findViewById(R.id.im_image);
        ll_confirm = findViewById(R.id.ll_confirm);

    }


    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_call_fans;
    }


    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
