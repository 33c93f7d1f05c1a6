// Stand-in for the NetEase IM UI kit: the P2P chat screen, built in code: the peer's name, the message list, an input that sends through MsgService and the session's action buttons.
package com.netease.nim.uikit.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nim.uikit.session.viewholder.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.List;

public class P2PMessageActivity extends UI implements ModuleProxy {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_FROM = "fromAccount";
    private static final int HISTORY = 100;

    private String account;
    private TextView title;
    private RecyclerView list;
    private EditText input;
    private MsgAdapter adapter;
    private LinearLayout actionBar;
    private final List<BaseAction> actions = new ArrayList<>();

    private final Observer<List<IMMessage>> incoming = messages -> {
        for (IMMessage m : messages) {
            if (m.getSessionType() == SessionTypeEnum.P2P && account.equals(m.getSessionId())) {
                adapter.appendData(m);
            }
        }
        scrollToEnd();
    };

    private final Observer<IMMessage> statusChanged = m -> {
        int i = adapter.indexOf(m);
        if (i >= 0) {
            adapter.getData().set(i, m);
            adapter.notifyItemChanged(i);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        if (account == null) {
            finish();
            return;
        }
        setContentView(buildViews());
        Container container = new Container(this, account, SessionTypeEnum.P2P, this);
        SessionCustomization customization = NimUIKit.getCommonP2PSessionCustomization();
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        LinearLayout bar = actionBar;
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            action.setContainer(container);
            action.setIndex(i);
            ImageButton b = new ImageButton(this);
            if (action.getIconResId() != 0) {
                b.setImageResource(action.getIconResId());
            }
            if (action.getTitleId() != 0) {
                b.setContentDescription(getString(action.getTitleId()));
            }
            b.setOnClickListener(v -> action.onClick());
            bar.addView(b);
        }
        showTitle();
        loadHistory();
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeReceiveMessage(incoming, true);
        observe.observeMsgStatus(statusChanged, true);
    }

    private LinearLayout buildViews() {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter(list, null);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputRow = new LinearLayout(this);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setPadding(pad, pad / 2, pad, pad / 2);
        input = new EditText(this);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> sendText());
        inputRow.addView(send);
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        actionBar = new LinearLayout(this);
        actionBar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void showTitle() {
        title.setText(NimUserInfoCache.getInstance().getUserDisplayName(account));
        if (NimUserInfoCache.getInstance().getUserInfo(account) == null) {
            NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallbackWrapper<NimUserInfo>() {
                @Override
                public void onResult(int code, NimUserInfo result, Throwable exception) {
                    if (result != null && !isDestroyedCompatible()) {
                        title.setText(NimUserInfoCache.getInstance().getUserDisplayName(account));
                    }
                }
            });
        }
    }

    /**
     * This stub loads the newest HISTORY messages once, when the screen opens, while the kit loads
     * older messages page by page as the list is pulled down.
     */
    private void loadHistory() {
        IMMessage anchor = MessageBuilder.createTipMessage(account, SessionTypeEnum.P2P);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null) {
                            adapter.setNewData(result);
                            scrollToEnd();
                        }
                    }
                });
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (sendMessage(MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text))) {
            input.setText("");
        }
    }

    /** Sends a message of this chat and shows it at the end of the list; answers whether the IM server took it. */
    @Override
    public boolean sendMessage(IMMessage msg) {
        final boolean[] ok = {false};
        adapter.appendData(msg);
        scrollToEnd();
        NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                ok[0] = code == 200;
                int i = adapter.indexOf(msg);
                if (i >= 0) {
                    adapter.notifyItemChanged(i);
                }
            }
        });
        return ok[0] || msg.getStatus() == com.netease.nimlib.sdk.msg.constant.MsgStatusEnum.success;
    }

    private void scrollToEnd() {
        if (adapter.getItemCount() > 0) {
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
    }

    @Override
    protected void onPause() {
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
            observe.observeReceiveMessage(incoming, false);
            observe.observeMsgStatus(statusChanged, false);
        }
        super.onDestroy();
    }
}
