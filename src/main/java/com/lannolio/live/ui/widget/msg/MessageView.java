/*
 * Shows a room's chat messages in a RecyclerView, with a tappable new-message tip laid over its
 * bottom-start corner. refreshMessages rebuilds the list from the history held by
 * SocketHandleMsgManager. Live batches and single event messages reach addMessages only between
 * attach and detach, through subscriptions kept in one CompositeDisposable. Every path that adds
 * rows first runs filterMessages, which drops some custom attachment types and any gift whose
 * total gold price is below a configured minimum. appendMessages and the scroll listener share
 * hasUnreadMessages and the tip's visibility to choose between following the newest row and
 * showing the tip.
 */
package com.lannolio.live.ui.widget.msg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.vellador.xxm.room.avroom.other.ScrollSpeedLinearLayoutManger;
import com.vellador.xxm.ui.widget.decoration.DividerDecoration;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.gift.MultiGiftReceiveInfo;
import com.zalbevia.im.custom.bean.GiftAttachment;
import com.zalbevia.im.custom.bean.IMCustomAttachment;
import com.zalbevia.im.custom.bean.MultiGiftAttachment;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.user.VersionsCore;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageView extends FrameLayout {

    private RecyclerView recyclerView;
    private NewMessageAdapter adapter;

    private TextView newMessageTip;

    private ScrollSpeedLinearLayoutManger layoutManager;
    /**
     * Disposed and set to null on detach, then rebuilt on attach, because RxJava disposes anything
     * added to an already disposed CompositeDisposable at once.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * One-element buffer reused for event messages: it is cleared and refilled for each event, so
     * its content only matters during that addMessages call.
     */
    private List<ChatRoomMessage> roomMessages;

    /**
     * Set when rows arrive while the user is scrolled away from the bottom; the first drag after
     * that clears it and rebinds every row.
     */
    private boolean hasUnreadMessages = false;

    public void release(){
    }

    private void loadInitialData() {
        CallSiteLogger.debug("MessageView", ":initData MessageView");
        List<ChatRoomMessage> chatHisMessage = SocketHandleMsgManager.get().messages;

        // The adapter gets a fresh empty list before history is added, so a refresh starts without
        // the rows of an earlier load.
        adapter.setNewData(new CopyOnWriteArrayList<>());
        if (!CollectionUtils.isEmpty(chatHisMessage)) {
            List<ChatRoomMessage> filterMessage = filterMessages(chatHisMessage);
            adapter.addData(filterMessage);
            // Jumps without animation to the last filtered row; that index is also the adapter's
            // last row because the adapter was emptied just before.
            recyclerView.scrollToPosition(filterMessage.size() - 1);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }

        // Each emitted batch is judged only by its first message: if that one is a report message,
        // the whole batch is dropped.
        subscriptions.add(SocketHandleMsgManager.get().getChatRoomMsgFlowable().subscribe((Consumer<List<ChatRoomMessage>>) messagess -> {
            if (messagess.size() == 0) {
                return;
            }
            if (isReportMessage(messagess.get(0))) {
                return;
            }
            CallSiteLogger.debug("MessageView", ": messages");
            addMessages(messagess);
        }));

        // Only event 3 is shown. Its single message goes through the same report check, then
        // through the shared roomMessages buffer into addMessages.
        subscriptions.add(SocketHandleMsgManager.get().getChatRoomEventObservable().subscribe(chatRoomEvent -> {
            if (chatRoomEvent == null) {
                return;
            }
            if (chatRoomEvent.getEvent() == 3) {
                ChatRoomMessage chatRoomMessage = chatRoomEvent.getChatRoomMessage();
                if (isReportMessage(chatRoomMessage)) {
                    return;
                }
                CallSiteLogger.debug("MessageView", ": roomEvent");
                roomMessages.clear();
                roomMessages.add(chatRoomMessage);
                addMessages(roomMessages);
            }
        }));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subscriptions != null) {
            subscriptions.dispose();
            subscriptions = null;
        }
    }

    public MessageView(Context context) {
        this(context, null);
    }

    public MessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds a new list of the messages to show, in input order. A message is kept when it has no
     * IMCustomAttachment. A message with one is dropped for first type 15, 46 or 57, or for type 2
     * unless its second type is 21 or 22. Gift types 3 and 12 are dropped when the gift is unknown
     * or its total price is below the minimum.
     */
    private List<ChatRoomMessage> filterMessages(List<ChatRoomMessage> messages) {
        List<ChatRoomMessage> messageList = new CopyOnWriteArrayList<>();
        for (ChatRoomMessage chatRoomMessage : messages) {
            if (chatRoomMessage.getAttachment() instanceof IMCustomAttachment) {
                boolean isIgnore = false;
                if (chatRoomMessage.getAttachment().getFirst() == 15) {
                    isIgnore = true;
                } else if (chatRoomMessage.getAttachment().getFirst() == 46 || chatRoomMessage.getAttachment().getFirst() == 57) {
                    // a red packet and the turntable's steps are for the room screen (its dialogs); they have no row
                    isIgnore = true;
                } else if (chatRoomMessage.getAttachment().getFirst() == 2
                        && chatRoomMessage.getAttachment().getSecond() != 21
                        && chatRoomMessage.getAttachment().getSecond() != 22) {
                    // For example, first type 2 with second type 21 is kept, while first type 2
                    // with second type 5 is dropped.
                    isIgnore = true;
                } else if (chatRoomMessage.getAttachment().getFirst() == 3) { // 处理不是大额礼物的情况
                    GiftReceiveInfo giftRecieveInfo = ((GiftAttachment) chatRoomMessage.getAttachment()).getGiftRecieveInfo();
                    if (giftRecieveInfo == null) {
                        isIgnore = true;
                    } else {
                        GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftRecieveInfo.getGiftId());
                        ConfigData configData = CoreManager.getCore(VersionsCore.class).getConfigData();
                        int condition = 0;
                        // With no config data loaded the minimum stays 0, so every gift found by
                        // id passes the price test.
                        if (configData != null) {
                            condition = configData.getInt("sendBigGiftMinPrice");
                        }
                        // Total is unit gold price times count: a 100-gold gift sent 5 times
                        // totals 500, dropped when sendBigGiftMinPrice is 1000 and kept when it is
                        // exactly 500.
                        if (giftInfo == null || (giftInfo != null && giftInfo.getGoldPrice() * giftRecieveInfo.getGiftNum() < condition)) {
                            isIgnore = true;
                        }
                    }
                } else if (chatRoomMessage.getAttachment().getFirst() == 12) { // 处理不是大额礼物的情况
                    MultiGiftReceiveInfo multiGiftRecieveInfo = ((MultiGiftAttachment) chatRoomMessage.getAttachment()).getMultiGiftRecieveInfo();
                    if (multiGiftRecieveInfo == null) {
                        isIgnore = true;
                    } else {
                        int condition = 0;
                        ConfigData configData = CoreManager.getCore(VersionsCore.class).getConfigData();
                        if (configData != null) {
                            condition = configData.getInt("sendBigGiftMinPrice");
                        }
                        GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(multiGiftRecieveInfo.getGiftId());
                        // A multi-target gift also multiplies by the number of receivers: 100 gold
                        // × 2 × 3 targets gives 600.
                        if (giftInfo == null || (giftInfo != null
                                && (giftInfo.getGoldPrice() * multiGiftRecieveInfo.getGiftNum() * multiGiftRecieveInfo.getTargetUids().size()) < condition)) {
                            isIgnore = true;
                        }
                    }
                }
                if (!isIgnore) {
                    messageList.add(chatRoomMessage);
                }
            } else {
                messageList.add(chatRoomMessage);
            }
        }
        return messageList;
    }

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 跳转相应位置再刷新
     *
     */
    public void refreshMessages() {
        CallSiteLogger.debug("MessageView", ": initMsgDates---");
        loadInitialData();
        notifyAdapter();
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void addMessages(List<ChatRoomMessage> messages) {
        // Null or empty input returns before any scroll position is read.
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        appendMessages(messages);
    }

    private void appendMessages(List<ChatRoomMessage> messages) {
        // Read before rows are added, so the bottom check below compares against the old item
        // count; -1 means no row is fully visible, as with an empty list.
        int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // With no fully visible row, the filtered rows are added and the list jumps to the end,
        // even when the filter left nothing to add.
        if (lastItemPosition == -1) {
            newMessageTip.setVisibility(GONE);
            List<ChatRoomMessage> filterMessage = filterMessages(messages);
            adapter.addData(filterMessage);
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            // With 10 rows and row 9 fully visible the user counts as at the bottom and is
            // followed; if only up to row 6 is visible, the tip is shown instead.
            boolean isScrollToBottom = lastItemPosition == adapter.getItemCount() - 1;
            List<ChatRoomMessage> filterMessage = filterMessages(messages);
            // Returning here leaves the tip and hasUnreadMessages as they were when every new
            // message was filtered out.
            if (filterMessage.isEmpty()) {
                return;
            }
            adapter.addData(filterMessage);

            if (isScrollToBottom) {
                hasUnreadMessages = false;
                newMessageTip.setVisibility(GONE);
                // An animated scroll to the new last row keeps a user who was at the bottom pinned
                // to the newest message.
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            } else {
                hasUnreadMessages = true;
                newMessageTip.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * A message counts as a report only when its route equals "sendMessageReport", ignoring case,
     * and its attachment has first type 15, or type 2 with a second type other than 21. Such a
     * route needs a non-null attachment.
     */
    private boolean isReportMessage(ChatRoomMessage messages) {
        if ("sendMessageReport".equalsIgnoreCase(messages.getRoute())) {
            IMCustomAttachment attachment = messages.getAttachment();
            if (attachment.getFirst() == 2
                    && attachment.getSecond() != 21) {
                return true;
            }
            if (attachment.getFirst() == 15) {
                return true;
            }
        }
        return false;
    }

    public void clearMessages() {
        if (adapter == null) {
            return;
        }
        // Empties the adapter's own data list in place rather than replacing it, then rebinds so
        // the empty list is drawn.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    private void initViews(final Context context) {
        layoutManager = new ScrollSpeedLinearLayoutManger(context);
        //初始化消息列表
        LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setHorizontalScrollBarEnabled(false);
        // The RecyclerView is added before the tip, so the FrameLayout draws the tip above the
        // list.
        addView(recyclerView);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new DividerDecoration(
                context, layoutManager.getOrientation(), 3, R.color.transparent));
        adapter = new NewMessageAdapter();
        recyclerView.setAdapter(adapter);
        //新消息提示框
        newMessageTip = new TextView(context);
        // The tip is 140×25 dp at bottom-start, with a 15 dp start margin and 12 dp side padding,
        // converted to pixels for this context.
        LayoutParams tipLayoutParams = new LayoutParams(
                DensityUtil.dip2px(context, 140.0F), DensityUtil.dip2px(context, 25.0F));
        tipLayoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        tipLayoutParams.bottomMargin = DensityUtil.dip2px(context, 0.0F);
        tipLayoutParams.setMarginStart(DensityUtil.dip2px(context, 15.0F));
        newMessageTip.setBackgroundResource(R.drawable.bg_has_new_message);
        newMessageTip.setGravity(Gravity.CENTER);
        newMessageTip.setText(context.getString(R.string.message_view_bottom_tip));
        newMessageTip.setPadding(DensityUtil.dip2px(context, 12.0F), 0, DensityUtil.dip2px(context, 12.0F), 0);
        newMessageTip.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.white));
        newMessageTip.setLayoutParams(tipLayoutParams);
        newMessageTip.setVisibility(View.GONE);
        // Tapping the tip hides it and jumps without animation to the last row; hasUnreadMessages
        // stays set until the next drag.
        newMessageTip.setOnClickListener(v -> {
            newMessageTip.setVisibility(View.GONE);
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        });
        addView(newMessageTip);
        // Created during construction, before onAttachedToWindow can feed event messages into it.
        roomMessages = new CopyOnWriteArrayList<>();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The first drag after unread rows arrived clears the flag and rebinds every row.
                if (hasUnreadMessages && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hasUnreadMessages = false;
                    adapter.notifyDataSetChanged();
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with the last row fully visible, the tip is hidden, so
                    // reaching the bottom by hand also dismisses it.
                    int fLastVisItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (fLastVisItem == adapter.getItemCount() - 1) {
                        newMessageTip.setVisibility(GONE);
                    }
                }
            }
        });
    }
}
