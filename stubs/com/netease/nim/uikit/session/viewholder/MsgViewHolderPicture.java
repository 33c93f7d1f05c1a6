// Stand-in for the NetEase IM UI kit: the row of an image message, showing the picture from its file.
package com.netease.nim.uikit.session.viewholder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

public class MsgViewHolderPicture extends MsgViewHolderBase {
    private ImageView image;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setMaxWidth(dp(160));
        image.setMaxHeight(dp(160));
        return image;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        // This stub decodes the attachment's local file at full size on the calling thread, or
        // shows a gallery icon; the UI kit shows a downloaded thumbnail.
        ImageAttachment a = message.getAttachment() instanceof ImageAttachment ? (ImageAttachment) message.getAttachment() : null;
        Bitmap bm = a == null || a.getPath() == null ? null : BitmapFactory.decodeFile(a.getPath());
        if (bm != null) {
            image.setImageBitmap(bm);
        } else {
            image.setImageResource(android.R.drawable.ic_menu_gallery);
        }
    }
}
