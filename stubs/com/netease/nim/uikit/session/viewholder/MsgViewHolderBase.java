// Stand-in for the NetEase IM UI kit: one row of a chat, built in code: avatar, name and a bubble that holds the message's own content view.
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    protected View view;
    protected TextView timeText;
    protected ImageView avatarLeft;
    protected ImageView avatarRight;
    protected TextView nameText;
    protected FrameLayout contentContainer;
    protected TextView statusText;
    private LinearLayout row;
    private LinearLayout column;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** The layout of the message's content, inflated into the bubble. */
    protected abstract int getContentResId();

    /** Looks up the content's views, once. */
    protected abstract void inflateContentView();

    /** Shows the current message in the content's views. */
    protected abstract void bindContentView();

    /** Background resource of the bubble of a received message: -1 for the kit's own bubble, 0 for none. */
    protected int leftBackground() {
        return -1;
    }

    /** Background resource of the bubble of a sent message: -1 for the kit's own bubble, 0 for none. */
    protected int rightBackground() {
        return -1;
    }

    /** The content view: the content layout inflated into the bubble. */
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(context).inflate(getContentResId(), container, false);
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    public BaseMultiItemFetchLoadAdapter getAdapter() {
        return adapter;
    }

    public View getView() {
        return view;
    }

    /** Builds the row's views under the parent. */
    public View create(ViewGroup parent) {
        context = parent.getContext();
        int pad = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        timeText = new TextView(context);
        timeText.setGravity(Gravity.CENTER);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        root.addView(timeText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        avatarLeft = avatar();
        avatarRight = avatar();
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, 0, pad, 0);
        nameText = new TextView(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        column.addView(nameText);
        contentContainer = new FrameLayout(context);
        column.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        statusText = new TextView(context);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        column.addView(statusText);
        row.addView(avatarLeft);
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(avatarRight);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view = root;
        contentContainer.addView(createContentView(contentContainer));
        inflateContentView();
        View.OnClickListener avatarClick = v -> {
            SessionEventListener l = NimUIKit.getSessionListener();
            if (l != null && message != null) {
                l.onAvatarClicked(context, message);
            }
        };
        View.OnLongClickListener avatarLongClick = v -> {
            SessionEventListener l = NimUIKit.getSessionListener();
            if (l != null && message != null) {
                l.onAvatarLongClicked(context, message);
            }
            return l != null;
        };
        avatarLeft.setOnClickListener(avatarClick);
        avatarRight.setOnClickListener(avatarClick);
        avatarLeft.setOnLongClickListener(avatarLongClick);
        avatarRight.setOnLongClickListener(avatarLongClick);
        return root;
    }

    /** Shows a message in the row. */
    public void bind(IMMessage msg) {
        message = msg;
        boolean in = isReceivedMessage();
        // Every row shows its time in this stub, while the kit shows it only on rows its adapter
        // marks as needing one, so messages sent close together share a single time.
        timeText.setText(TimeUtil.getTimeShowString(msg.getTime()));
        avatarLeft.setVisibility(in ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(in ? View.GONE : View.VISIBLE);
        column.setGravity(in ? Gravity.START : Gravity.END);
        NimUserInfo from = NimUserInfoCache.getInstance().getUserInfo(msg.getFromAccount());
        nameText.setText(NimUserInfoCache.getInstance().getUserDisplayName(msg.getFromAccount()));
        nameText.setVisibility(in ? View.VISIBLE : View.GONE);
        ImageView avatar = in ? avatarLeft : avatarRight;
        if (from != null && from.getAvatar() != null && !from.getAvatar().isEmpty()) {
            Glide.with(context).load(from.getAvatar()).into(avatar);
        } else {
            avatar.setImageResource(android.R.drawable.sym_def_app_icon);
        }
        int bg = in ? leftBackground() : rightBackground();
        if (bg > 0) {
            contentContainer.setBackgroundResource(bg);
        } else if (bg < 0) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(dp(8));
            bubble.setColor(in ? Color.WHITE : Color.rgb(0xd6, 0xec, 0xff));
            contentContainer.setBackground(bubble);
            contentContainer.setPadding(dp(8), dp(6), dp(8), dp(6));
        } else {
            contentContainer.setBackground(null);
        }
        MsgStatusEnum status = msg.getStatus();
        statusText.setText(status == MsgStatusEnum.fail ? "!" : status == MsgStatusEnum.sending ? "…" : "");
        statusText.setVisibility(!in && (status == MsgStatusEnum.fail || status == MsgStatusEnum.sending) ? View.VISIBLE : View.GONE);
        bindContentView();
    }

    private ImageView avatar() {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(40)));
        return iv;
    }

    protected int dp(float v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
