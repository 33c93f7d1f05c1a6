// Stand-in for the NetEase IM UI kit (app-modified): the row of an invitation card built in code: picture, text and a button, filled from the custom attachment's data as the app encodes it ({"first","second","data":{..}}).
package com.netease.nim.uikit.session.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MsgViewHolderCard extends MsgViewHolderBase {
    protected ImageView image;
    protected TextView text;
    protected Button button;

    protected MsgViewHolderCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(image, new LinearLayout.LayoutParams(dp(180), dp(100)));
        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        card.addView(text, new LinearLayout.LayoutParams(dp(180), ViewGroup.LayoutParams.WRAP_CONTENT));
        button = new Button(context);
        card.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    @Override
    protected void inflateContentView() {
    }

    /** The data object of the message's custom attachment; empty when it has none. */
    protected JSONObject data() {
        if (message.getAttachment() == null) {
            return new JSONObject();
        }
        try {
            JSONObject o = new JSONObject(message.getAttachment().toJson(false));
            JSONObject d = o.optJSONObject("data");
            return d != null ? d : o;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    protected void showImage(String url) {
        if (url == null || url.isEmpty()) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(url).into(image);
        }
    }

    protected static String first(JSONObject o, String... keys) {
        for (String k : keys) {
            String v = o.optString(k, "");
            if (!v.isEmpty() && !"null".equals(v)) {
                return v;
            }
        }
        return "";
    }
}
