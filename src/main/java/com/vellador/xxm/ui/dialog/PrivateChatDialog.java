/*
 * The conversation's account comes from the fragment arguments. onCreateView builds a title, a
 * scrolling message list and an input bar. onViewCreated then adds the stored history, starts
 * listening for received messages and marks this account as the open chat. onDestroyView undoes
 * both the listening and the mark. Each message becomes one text row, aligned to the end when
 * outgoing and to the start otherwise.
 */
package com.vellador.xxm.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lannolio.live.R;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * A private chat with one account inside a bottom dialog (opened from the room's recent
 * conversations): the conversation so far, new messages as they arrive, and a text box to send.
 */
public class PrivateChatDialog extends DialogFragment {
    private static final String ARG_ACCOUNT = "account";

    private String account;
    private LinearLayout messageList;
    private ScrollView scroll;
    private EditText input;

    /**
     * Received batches can hold messages from any conversation, so only one-to-one messages whose
     * session id equals account are shown.
     */
    private final Observer<List<IMMessage>> incoming = messages -> {
        for (IMMessage m : messages) {
            if (account.equals(m.getSessionId()) && m.getSessionType() == SessionTypeEnum.P2P) {
                addMessage(m);
            }
        }
    };

    public static PrivateChatDialog newInstance(String account) {
        PrivateChatDialog dialog = new PrivateChatDialog();
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT, account);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Fragment_dialog_style);
        // Missing arguments give an empty account rather than null, so account.equals in incoming
        // cannot throw.
        account = getArguments() == null ? "" : getArguments().getString(ARG_ACCOUNT, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window fills the screen width and sits at the bottom, sized to its content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(NimUserInfoCache.getInstance().getUserDisplayName(account));
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        scroll = new ScrollView(inflater.getContext());
        messageList = new LinearLayout(inflater.getContext());
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        // A height of 0 with weight 1 lets the list take whatever space the title and input bar
        // leave.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(inflater.getContext());
        input = new EditText(inflater.getContext());
        Button send = new Button(inflater.getContext());
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> sendText());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // History rows are added in the order the query returns them, before the observer is
        // registered.
        for (IMMessage m : NIMClient.getService(MsgService.class).queryMessageListBySessionBlock(account, SessionTypeEnum.P2P)) {
            addMessage(m);
        }
        // Passing true registers the observer; onDestroyView passes false with the same incoming
        // instance, which is why it is kept in a field.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        // Marks this account's one-to-one chat as the one being viewed; onDestroyView resets it to
        // none.
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        super.onDestroyView();
    }

    private void sendText() {
        // Surrounding spaces are trimmed, and blank input sends nothing.
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        input.setText("");
        // The observer reports received messages, so the sent message is added to the list here.
        addMessage(message);
    }

    private void addMessage(IMMessage m) {
        TextView row = new TextView(messageList.getContext());
        // A non-text message shows its type in brackets; for example, an image appears as
        // "[image]".
        String body = m.getMsgType() == MsgTypeEnum.text ? m.getContent() : "[" + m.getMsgType() + "]";
        row.setText(body);
        row.setGravity(m.getDirect() == MsgDirectionEnum.Out ? Gravity.END : Gravity.START);
        messageList.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Posted so the scroll runs after layout has measured the new row; scrolling at once could
        // stop above it.
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }
}
