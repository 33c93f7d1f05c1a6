/*
 * Adapts chat-room messages to rows of the list_item_chatrrom_msg layout and appends incoming
 * batches, keeping the list bounded. convert first resets every recycled view it touches, stores
 * the row's member header in the memberHeadLayout field and tags the row with its message. It then
 * chooses a bind helper from the message route and, for "sendMessageReport", from the attachment's
 * first and second codes. Most user-facing helpers share bindMemberInfo for the header and
 * setDrawableByName for level-based bubble backgrounds. Clicks on a row come back to this
 * adapter's onClick, which reads the tag to open a user dialog, while the finger-guessing invite
 * button goes through gameModel to a game dialog.
 */
package com.lannolio.live.ui.widget.msg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.home.find.activity.ActivityDetailsActivity;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.XChatApplication;
import com.vellador.xxm.face.animation.FaceAnimationLoader;
import com.vellador.xxm.room.avroom.widget.dialog.FingerGuessingFailureDialog;
import com.vellador.xxm.room.avroom.widget.dialog.PkFingerGuessingGameDialog;
import com.vellador.xxm.room.widget.dialog.UserInfoDialog;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.widget.GiftImageSpan;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.vellador.xxm.utils.DateUtils;
import com.lannolio.live.utils.ImageLoader;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.util.util.SpanMapUtil;
import com.pelridor.xchat_framework.util.util.TextUtil;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.attachmsg.RoomQueueMsgAttachment;
import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.im.custom.bean.BurstGiftAttachment;
import com.zalbevia.im.custom.bean.FaceAttachment;
import com.zalbevia.im.custom.bean.FingerGuessingGameAttachment;
import com.zalbevia.im.custom.bean.GiftAttachment;
import com.zalbevia.im.custom.bean.IMCustomAttachment;
import com.zalbevia.im.custom.bean.LotteryBoxAttachment;
import com.zalbevia.im.custom.bean.MessageActivityOpenAttachment;
import com.zalbevia.im.custom.bean.MultiGiftAttachment;
import com.zalbevia.im.custom.bean.RoomRuleAttachment;
import com.zalbevia.im.custom.bean.RoomTipAttachment;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.PkFingerGuessingGameInfo;
import com.zalbevia.room.face.FaceInfo;
import com.zalbevia.room.face.FaceReceiveInfo;
import com.zalbevia.room.face.IFaceCore;
import com.zalbevia.room.model.FingerGuessingGameModel;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One adapter instance serves as the click listener for every row's content layout, so onClick
 * must recover the clicked message from the view's tag rather than from adapter state.
 */
public class NewMessageAdapter extends BaseQuickAdapter<ChatRoomMessage, BaseViewHolder> implements View.OnClickListener {
    /**
     * Built once in the constructor and used only when the finger-guessing invite button asks the
     * server to join a game.
     */
    private FingerGuessingGameModel gameModel;

    /**
     * Appends a batch and chooses between a full refresh and a range insert. A full refresh
     * happens when the list was empty before this batch or when trimming ran, because trimming
     * shifts every position. Example: 1499 items plus 5 new gives 1504, which exceeds 1500, so the
     * first 500 are removed, 1004 remain and notifyDataSetChanged is used.
     */
    @Override
    public void addData(Collection<? extends ChatRoomMessage> newData) {
        //首次添加数据时整体刷新
        boolean limit = false;
        // Only an empty list before the append counts as a first load; the flag can also be set
        // later by the trimming step.
        if (mData.size() == 0){
            limit = true;
        }
        mData.addAll(newData);
        try {
            // Trimming drops the 500 items at the front of mData, which addAll leaves as the
            // earliest appended ones, once the total passes 1500. removeAll matches by equals, so
            // any later element equal to one of those 500 is removed as well.
            if (mData.size() > 1500) {
                // The front slice is copied into its own list first, because removeAll on mData
                // while reading a live subList view of the same list would fail with a concurrent
                // modification.
                CopyOnWriteArrayList<ChatRoomMessage> datas = new CopyOnWriteArrayList<>(mData.subList(0, 500));
                mData.removeAll(datas);
                limit = true;
            }
        } catch (Exception e) {
            // If trimming throws, the appended data stays in place and only the empty-list case
            // can still force a full refresh.
            e.printStackTrace();
            LogUtil.w("messageView", " add data limit fail = " + e.getMessage());
        }
        if (limit) {
            notifyDataSetChanged();
        } else {
            // The insert starts at the old end plus any header rows. Example: 10 items after
            // adding 3, with 1 header, gives notifyItemRangeInserted(8, 3).
            notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        }
    }

    /**
     * Handles taps on a row's content layout. The message comes from the tag that convert sets,
     * and the method resolves a user account to open UserInfoDialog with.
     */
    @Override
    public void onClick(View v) {
        ChatRoomMessage message = (ChatRoomMessage) v.getTag();
        if (message == null) {
            return;
        }

        // 房间提示性公告不弹出个人信息
        if ("ChatRoomTip".equalsIgnoreCase(message.getRoute())) {
            return;
        }

        // 个人信息弹窗
        String account = "";
        // Custom messages take the account from different places. A room tip (first code 2) uses
        // the attachment uid. Gift and multi-gift (3 and 12) use the chat-room member. Any other
        // first code leaves the account empty, so nothing opens.
        if ("sendMessageReport".equalsIgnoreCase(message.getRoute())) {
            IMCustomAttachment attachment = message.getAttachment();
            if (attachment.getFirst() == 2) {
                RoomTipAttachment tipAttachment = (RoomTipAttachment) attachment;
                // Appending to "" turns the uid into its decimal string so the same empty check
                // and parseLong path below apply to every source.
                account = tipAttachment.getUid() + "";
                String nick = tipAttachment.getNick();
            } else if (attachment.getFirst() == 3
                    || attachment.getFirst() == 12) {
                if (message.getImChatRoomMember() != null) {
                    account = message.getImChatRoomMember().getAccount();
                    String nick = message.getImChatRoomMember().getNick();
                    String avatar = message.getImChatRoomMember().getAvatar();
                }
            }
        } else {
            // Every other route uses the attached member's account. A message without a member
            // falls through to the empty check.
            if (message.getImChatRoomMember() != null) {
                account = message.getImChatRoomMember().getAccount();
                String nick = message.getImChatRoomMember().getNick();
                String avatar = message.getImChatRoomMember().getAvatar();
            }
        }

        // No resolvable account means no dialog; the case is only logged.
        if (TextUtils.isEmpty(account)) {
            Log.e("account====>>", "null");
            return;
        }

        // The account string is converted with TextUtil.parseLong before it reaches the dialog,
        // which takes a numeric user id.
        UserInfoDialog dialog = new UserInfoDialog(mContext, TextUtil.parseLong(account));
        dialog.show();
    }

    /**
     * Shortens the game starter's nick to its first 6 characters plus "..." when it is longer than
     * 6. Example: "abcdefgh" becomes "abcdef...", while a 6-character nick is returned unchanged.
     */
    private  String abbreviateNick(FingerGuessingGameAttachment mCustomAttachment) {
        String nick = mCustomAttachment.getNick();
        if (nick.length() > 6) {
            nick = nick.substring(0, 6) + "...";
        }
        return nick;
    }
    /**
     * Fills the normal face container with the game card in its "started" state. It shows the
     * opponent's nick and the gift count, and it hides the join button because the game already
     * has two players.
     */
    private void bindFingerGuessingStart(LinearLayout faceContainer, TextView contentTv, IMCustomAttachment attachment) {
        FingerGuessingGameAttachment mCustomAttachment = (FingerGuessingGameAttachment) attachment;

        // Inflating with a parent attaches the card to faceContainer and returns that container,
        // so the findViewById calls below search the container. convert clears it beforehand, so
        // only one card is ever present.
        View mViewGroup = LayoutInflater.from(mContext).inflate(R.layout.item_start_finger_guessing_game, faceContainer);
        LevelView mLevelView = (LevelView) mViewGroup.findViewById(R.id.level_view);

        TextView tv_state = mViewGroup.findViewById(R.id.tv_state);
        tv_state.setText(R.string.room_msg_tips_02);

        TextView tv_opposite_name = (TextView) mViewGroup.findViewById(R.id.tv_opposite_name);
        TextView tv_count = (TextView) mViewGroup.findViewById(R.id.tv_count);
        tv_opposite_name.setText(mCustomAttachment.getOpponentNick());

        ImageView iv_user_head = (ImageView) mViewGroup.findViewById(R.id.iv_user_head);
        ImageView iv_gift = (ImageView) mViewGroup.findViewById(R.id.iv_gift);
        TextView tv_name = (TextView) mViewGroup.findViewById(R.id.tv_name);
        TextView tv_start_pk = (TextView) mViewGroup.findViewById(R.id.tv_start_pk);

        // The card replaces the plain text line, so contentTv is hidden and the container shown.
        contentTv.setVisibility(View.GONE);
        // The count is prefixed with "X". Example: a gift number of 5 shows "X5".
        tv_count.setText("X" + mCustomAttachment.getGiftNum());
        tv_count.setVisibility(View.VISIBLE);
        faceContainer.setVisibility(View.VISIBLE);
        tv_opposite_name.setVisibility(View.VISIBLE);
        tv_start_pk.setVisibility(View.GONE);

        mLevelView.setExperLevel(mCustomAttachment.getExperienceLevel());
        ImageLoader.loadImage(mContext, mCustomAttachment.getAvatar(), iv_user_head, R.drawable.ic_circle_avatar_default);
        tv_name.setText(abbreviateNick(mCustomAttachment));
        ImageLoader.loadImage(mContext, mCustomAttachment.getGiftUrl(), iv_gift, R.drawable.ic_circle_avatar_default);
    }

    /**
     * Binds one recycled row. It resets colors, backgrounds, drawables, face containers and
     * listeners first, because a row may last have shown a different message type. It then picks
     * exactly one branch by route and, for "sendMessageReport", by attachment code, leaving hidden
     * whatever that branch does not use.
     */
    @Override
    protected void convert(BaseViewHolder holder, final ChatRoomMessage message) {
        if (message == null) {
            return;
        }
        final TextView contentTv = holder.getView(R.id.tv_content);
        LinearLayout view_content = holder.getView(R.id.ll_content);
        LinearLayout view_head = holder.getView(R.id.ll_message_head);
        // Stored in a field so the bind helpers can toggle this row's member header. It must be
        // assigned before any helper runs and is only valid for the row currently being bound.
        memberHeadLayout = holder.getView(R.id.ll_member_head);

        LinearLayout faceContainer = holder.getView(R.id.face_container_with_header);
        // The header-style face container is hidden by default; only the animated face branch
        // (first code 9) shows it again.
        faceContainer.setVisibility(View.GONE);

        CircleImageView ivAvatar = holder.getView(R.id.avatar);
        ImageView iv_user_memberlevel = holder.getView(R.id.iv_user_memberlevel);
        LevelView level_exper_view = holder.getView(R.id.level_exper_view);
        TextView svga_medal_type = holder.getView(R.id.svga_medal_type);
        ImageView iv_user_type = holder.getView(R.id.iv_user_type);
        ImageView iv_top_rank = holder.getView(R.id.iv_top_rank);
        TextView tv_nickname = holder.getView(R.id.nickname);
        TextView tv_new_user = holder.getView(R.id.tv_new_user);
        TextView tv_msg_content = holder.getView(R.id.tv_message_content);
        ImageView view_subscription = holder.getView(R.id.view_subscription);
        TextView tv_msg = holder.getView(R.id.tv_subTitle);
        ImageView iv_user_num_level = holder.getView(R.id.iv_user_num_level);//靓号

        // These three resets undo styling that the tip branches apply, such as the turntable end
        // drawable, so a recycled row does not carry it over.
        contentTv.setTextColor(mContext.getResources().getColor(R.color.white));
        contentTv.setBackgroundResource(R.drawable.bg_new_room_sys_msg);
        contentTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        view_content.setOnClickListener(this);
        CardView cd_activty_open = holder.getView(R.id.cd_activty_open);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_startTime = holder.getView(R.id.tv_startTime);
        TextView tv_userNum = holder.getView(R.id.tv_userNum);
        ImageView im_image = holder.getView(R.id.im_image);
        FrameLayout fr_container = holder.getView(R.id.fr_container);
        //此处处理长按事件
        tv_msg_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(tv_msg_content.getText() !=null){
                    String content = tv_msg_content.getText().toString();
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    //指定剪贴的内容
                    cmb.setPrimaryClip(ClipData.newPlainText(XChatApplication.getAppContext().getString(R.string.message_copy), content));
                    Toast.makeText(mContext, XChatApplication.getAppContext().getString(R.string.message_copy), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        // onClick reads this tag to find which message was tapped.
        view_content.setTag(message); // 记录消息
        LinearLayout faceContainer_nomal = holder.getView(R.id.face_container);
        faceContainer_nomal.setVisibility(View.GONE);
        // Cleared on every bind because the finger-guessing helpers inflate into this container,
        // and a recycled row would otherwise stack one card on top of another.
        faceContainer_nomal.removeAllViews();

        contentTv.setVisibility(View.VISIBLE);
        view_content.setVisibility(View.VISIBLE);
        // Room tip rows show only the plain content text, with no member header and no activity
        // card.
        if ("ChatRoomTip".equalsIgnoreCase(message.getRoute())) {
            view_head.setVisibility(View.GONE);
            cd_activty_open.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setTextColor(mContext.getResources().getColor(R.color.white));
            contentTv.setText(message.getContent());
        } else if ("sendTextReport".equalsIgnoreCase(message.getRoute())) {
            cd_activty_open.setVisibility(View.GONE);
            view_head.setVisibility(View.VISIBLE);
            contentTv.setVisibility(View.GONE);
            tv_msg_content.setVisibility(View.VISIBLE);
            bindTextReport(iv_user_num_level, message, ivAvatar, iv_user_memberlevel, level_exper_view,
                    svga_medal_type, iv_user_type, iv_top_rank, tv_nickname, tv_msg_content, tv_new_user);
        } else if ("chatRoomMemberIn".equalsIgnoreCase(message.getRoute())) {
            cd_activty_open.setVisibility(View.GONE);
            view_head.setVisibility(View.VISIBLE);
            contentTv.setVisibility(View.GONE);
            contentTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_new_room_sys_msg));
            tv_msg_content.setVisibility(View.VISIBLE);
            bindCarEnterMessage(iv_user_num_level, message, ivAvatar, iv_user_memberlevel, level_exper_view,
                    svga_medal_type, iv_user_type, iv_top_rank, tv_nickname, tv_msg_content, tv_new_user);
        } else if ("ChatRoomWinPkTip".equalsIgnoreCase(message.getRoute())) {
            cd_activty_open.setVisibility(View.GONE);
            view_head.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setTextColor(mContext.getResources().getColor(R.color.white));
            contentTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_new_room_sys_msg));
            contentTv.setText(message.getContent());
        } else if ("ChatRoomTurntableTip".equalsIgnoreCase(message.getRoute())) {//转盘
            cd_activty_open.setVisibility(View.GONE);
            view_head.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setTextColor(mContext.getResources().getColor(R.color.white));
            contentTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_new_room_sys_msg));
            contentTv.setCompoundDrawablesWithIntrinsicBounds(null, null,mContext.getResources().getDrawable(R.drawable.ic_turntable_msg),null);
            contentTv.setText(message.getContent());
        } else if ("sendMessageReport".equalsIgnoreCase(message.getRoute())) {
            cd_activty_open.setVisibility(View.GONE);
            view_head.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
            IMCustomAttachment attachment = message.getAttachment();
            // Room tip (code 2) keeps the system layout; bindRoomTip writes its text into
            // contentTv.
            if (attachment.getFirst() == 2) { // 房间普通提示
                bindRoomTip(contentTv, (RoomTipAttachment) attachment);
            } else if (attachment.getFirst() == 3) {  // 礼物消息
                view_head.setVisibility(View.VISIBLE);
                contentTv.setVisibility(View.GONE);
                tv_msg_content.setVisibility(View.VISIBLE);
                bindGiftMessage(iv_user_num_level, message, (GiftAttachment) attachment, ivAvatar, iv_user_memberlevel, level_exper_view,
                        svga_medal_type, iv_user_type, iv_top_rank, tv_nickname, tv_msg_content, tv_new_user);
            } else if (attachment.getFirst() == 12) {  // 群发礼物消息
                view_head.setVisibility(View.VISIBLE);
                contentTv.setVisibility(View.GONE);
                tv_msg_content.setVisibility(View.VISIBLE);
                bindMultiGiftMessage(iv_user_num_level, message, (MultiGiftAttachment) attachment, ivAvatar, iv_user_memberlevel, level_exper_view,
                        svga_medal_type, iv_user_type, iv_top_rank, tv_nickname, tv_msg_content, tv_new_user);
            } else if (attachment.getFirst() == 9) {  // 动画
                // uid here receives the attachment's getExperLevel value. bindFaceMessage only
                // writes it to the log.
                int uid = -1;
                if (message.getAttachment() instanceof IMCustomAttachment) {
                    IMCustomAttachment imCustomAttachment = message.getAttachment();
                    uid = imCustomAttachment.getExperLevel();
                }


                boolean isNewUser = false;
                if (message.getImChatRoomMember() != null) {
                    isNewUser = message.getImChatRoomMember().isIs_new_user();
                }

                view_head.setVisibility(View.VISIBLE);
                contentTv.setVisibility(View.GONE);
                faceContainer.setVisibility(View.VISIBLE);
                faceContainer_nomal.setVisibility(View.GONE);
                tv_msg_content.setVisibility(View.GONE);

                IMChatRoomMember member = message.getImChatRoomMember();
                if (member != null) {
                    memberHeadLayout.setVisibility(View.VISIBLE);
                    bindMemberInfo(iv_user_num_level, ivAvatar, iv_user_memberlevel, level_exper_view,
                            svga_medal_type, iv_user_type, iv_top_rank, tv_nickname, tv_msg_content, member, tv_new_user);
                } else {
                    memberHeadLayout.setVisibility(View.GONE);
                }
                // The bubble is chosen by name from the member level. Example: level 3 looks up
                // the drawable "messenge_vip3". Level 0 or no member gets the default user bubble.
                if (member != null && member.getMemberLevel() != 0) {
                    setDrawableByName(faceContainer, "messenge_vip" + member.getMemberLevel());
                } else {
                    faceContainer.setBackgroundResource(R.drawable.bg_new_room_user_msg);
                }
                bindFaceMessage(faceContainer, contentTv, (FaceAttachment) attachment, uid, isNewUser);
            } else if (attachment.getFirst() == 15) {
                contentTv.setVisibility(View.GONE);
            } else if (attachment.getFirst() == 16) {  // 礼物宝箱消息
                view_head.setVisibility(View.VISIBLE);
                contentTv.setVisibility(View.GONE);
                tv_msg_content.setVisibility(View.VISIBLE);
                bindLotteryBox(iv_user_num_level, message, (LotteryBoxAttachment) attachment, ivAvatar, iv_user_memberlevel, level_exper_view,
                        svga_medal_type, iv_user_type, iv_top_rank, tv_nickname, tv_msg_content, tv_new_user);
            } else if (attachment.getFirst() == 4) { // 房间规则
                if (attachment instanceof RoomRuleAttachment) {
                    contentTv.setTextColor(mContext.getResources().getColor(R.color.room_rule_color));
                    contentTv.setText(((RoomRuleAttachment) attachment).getRule());
                }
            } else if (attachment.getFirst() == 31) { // 爆出礼物提醒
                bindBurstGift(contentTv, (BurstGiftAttachment) attachment);
            } else if (attachment.getFirst() == 8) { // 房间队列改变消息
                bindQueueMessage(attachment.getSecond(), (RoomQueueMsgAttachment) attachment, contentTv);
            } else if (attachment.getFirst() == 34) { // 石头剪刀布
                if (attachment.getSecond() == 1) {
                    bindFingerGuessingInvite(faceContainer_nomal, contentTv, attachment);
                } else if (attachment.getSecond() == 2) {
                    bindFingerGuessingStart(faceContainer_nomal, contentTv, attachment);
                } else if (attachment.getSecond() == 3) {
                    bindFingerGuessingBegin(faceContainer_nomal, contentTv, attachment);
                }
            } else if (attachment.getFirst() == 73) {
                cd_activty_open.setVisibility(View.VISIBLE);
                view_head.setVisibility(View.GONE);
                contentTv.setVisibility(View.GONE);
                tv_msg_content.setVisibility(View.GONE);
                bindActivityOpen((MessageActivityOpenAttachment) attachment, tv_title, tv_startTime, tv_userNum,
                        im_image, fr_container, view_subscription, tv_msg);
            }
        }


    }



    /**
     * Fills the normal face container with the game card in its invite state. The opponent name is
     * hidden because nobody has joined yet, and the join button opens the game dialog for this
     * attachment.
     */
    private void bindFingerGuessingInvite(LinearLayout faceContainer, TextView contentTv, IMCustomAttachment attachment) {
        FingerGuessingGameAttachment mCustomAttachment = (FingerGuessingGameAttachment) attachment;

        View mViewGroup = LayoutInflater.from(mContext).inflate(R.layout.item_start_finger_guessing_game, faceContainer);
        LevelView mLevelView = (LevelView) mViewGroup.findViewById(R.id.level_view);

        TextView tv_state = mViewGroup.findViewById(R.id.tv_state);
        TextView tv_count = (TextView) mViewGroup.findViewById(R.id.tv_count);
        tv_state.setText(R.string.room_msg_tips_03);

        TextView tv_opponent_nick = (TextView) mViewGroup.findViewById(R.id.tv_opposite_name);
        ImageView iv_user_head = (ImageView) mViewGroup.findViewById(R.id.iv_user_head);
        ImageView iv_gift = (ImageView) mViewGroup.findViewById(R.id.iv_gift);
        TextView tv_name = (TextView) mViewGroup.findViewById(R.id.tv_name);
        TextView tv_start_pk = (TextView) mViewGroup.findViewById(R.id.tv_start_pk);
        // The lambda captures this row's attachment, so a tap always joins the game of the message
        // bound at the time.
        tv_start_pk.setOnClickListener(v -> openPkGuessingDialog(mCustomAttachment));
        tv_count.setText("X" + mCustomAttachment.getGiftNum());
        tv_opponent_nick.setVisibility(View.GONE);
        tv_count.setVisibility(View.VISIBLE);
        // The join button appears only when the starter's uid is positive and differs from the
        // logged-in user, so users cannot join their own game.
        if (mCustomAttachment.getUid() > 0 && mCustomAttachment.getUid() != CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
            tv_start_pk.setVisibility(View.VISIBLE);
        } else {
            tv_start_pk.setVisibility(View.GONE);
        }
        contentTv.setVisibility(View.GONE);
        faceContainer.setVisibility(View.VISIBLE);

        mLevelView.setExperLevel(mCustomAttachment.getExperienceLevel());
        ImageLoader.loadImage(mContext, mCustomAttachment.getAvatar(), iv_user_head, R.drawable.ic_circle_avatar_default);
        tv_name.setText(abbreviateNick(mCustomAttachment));
        ImageLoader.loadImage(mContext, mCustomAttachment.getGiftUrl(), iv_gift, R.drawable.ic_circle_avatar_default);
    }

    /**
     * Binds plain user text: the member header when a member is attached, the message content, and
     * a bubble background that follows the member level.
     */
    private void bindTextReport(ImageView iv_user_num_level, final ChatRoomMessage message, CircleImageView iv_avatar,
                                ImageView iv_user_memberlevel, LevelView level_exper_view,
                                TextView svga_medal_type, ImageView iv_user_type, ImageView iv_top_rank,
                                TextView tv_nickname, TextView tv_msg_content, TextView tv_new_user) {
        IMChatRoomMember member = message.getImChatRoomMember();
        if (member != null) {
            memberHeadLayout.setVisibility(View.VISIBLE);
            // bindMemberInfo also receives the text view, but it writes only to the header views.
            bindMemberInfo(iv_user_num_level, iv_avatar, iv_user_memberlevel, level_exper_view,
                    svga_medal_type, iv_user_type, iv_top_rank, tv_nickname, tv_msg_content, member, tv_new_user);
        } else {
            memberHeadLayout.setVisibility(View.GONE);
        }
        String content = message.getContent();
        tv_msg_content.setText(content);

        // The bubble is chosen by name, as in the face branch. Example: level 2 uses the
        // "messenge_vip2" drawable, and level 0 or no member uses the default user bubble.
        if (member != null && member.getMemberLevel() != 0) {
            setDrawableByName(tv_msg_content, "messenge_vip" + member.getMemberLevel());
        } else {
            tv_msg_content.setBackgroundResource(R.drawable.bg_new_room_user_msg);
        }
    }

    /**
     * Fills the card in the "begun" state, using the same layout as the other two game cards. It
     * shows the opponent nick, hides the gift count, gift image and join button, and shows a
     * different state text.
     */
    private void bindFingerGuessingBegin(LinearLayout faceContainer, TextView contentTv, IMCustomAttachment attachment) {
        FingerGuessingGameAttachment mCustomAttachment = (FingerGuessingGameAttachment) attachment;

        View mViewGroup = LayoutInflater.from(mContext).inflate(R.layout.item_start_finger_guessing_game, faceContainer);
        LevelView mLevelView = (LevelView) mViewGroup.findViewById(R.id.level_view);

        TextView tv_state = mViewGroup.findViewById(R.id.tv_state);
        tv_state.setText(R.string.room_msg_tips_01);

        TextView tv_opposite_name = (TextView) mViewGroup.findViewById(R.id.tv_opposite_name);
        TextView tv_count = (TextView) mViewGroup.findViewById(R.id.tv_count);
        tv_opposite_name.setText(mCustomAttachment.getOpponentNick());
        ImageView iv_user_head = (ImageView) mViewGroup.findViewById(R.id.iv_user_head);
        ImageView iv_gift = (ImageView) mViewGroup.findViewById(R.id.iv_gift);
        TextView tv_name = (TextView) mViewGroup.findViewById(R.id.tv_name);
        TextView tv_start_pk = (TextView) mViewGroup.findViewById(R.id.tv_start_pk);

        contentTv.setVisibility(View.GONE);
        tv_count.setVisibility(View.GONE);
        faceContainer.setVisibility(View.VISIBLE);
        // The gift image is hidden here, so the gift load further down fills a view that stays out
        // of sight.
        iv_gift.setVisibility(View.GONE);
        tv_opposite_name.setVisibility(View.VISIBLE);
        tv_start_pk.setVisibility(View.GONE);

        mLevelView.setExperLevel(mCustomAttachment.getExperienceLevel());
        ImageLoader.loadImage(mContext, mCustomAttachment.getAvatar(), iv_user_head, R.drawable.ic_circle_avatar_default);
        tv_name.setText(abbreviateNick(mCustomAttachment));
        ImageLoader.loadImage(mContext, mCustomAttachment.getGiftUrl(), iv_gift, R.drawable.ic_circle_avatar_default);
    }


    /**
     * Asks the server to join the game identified by the attachment's record id, passing 1 as the
     * second argument. The result chooses between the game dialog, a failure dialog with a toast,
     * or a toast alone. Both dialogs are shown through the adapter context cast to
     * AppCompatActivity, so this adapter must be created with such an activity as its context.
     */
    private void openPkGuessingDialog(FingerGuessingGameAttachment cumAttachment) {
        gameModel.pkFingerGuessingGame(cumAttachment.getRecordId(), 1, new HttpClient.ResultCallback<ServiceResult<PkFingerGuessingGameInfo>>() {
            @Override
            public void onError(Exception e) {
                // Errors show a toast only when they carry a non-empty message; anything else
                // fails silently.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.show(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<PkFingerGuessingGameInfo> data) {
                if(data==null){
                    // A missing response body is turned into the generic room_msg_tips_04 error
                    // and shown as a toast.
                    onError(new Exception(mContext.getString(R.string.room_msg_tips_04)));
                    return;
                }
                // Only a successful result that also carries game info opens the game dialog.
                if (data.isSuccess() && data.getData() != null) {
                    PkFingerGuessingGameDialog dialog = new PkFingerGuessingGameDialog();
                    Bundle bundle = new Bundle();
                    // The dialog receives the game info as a parcelable argument under the key
                    // "key".
                    bundle.putParcelable("key", data.getData());
                    dialog.setArguments(bundle);
                    dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");
                } else if (!TextUtils.isEmpty(data.getMessage())) {
                    FingerGuessingFailureDialog dialog = new FingerGuessingFailureDialog();
                    dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");
                    onError(new Exception(data.getMessage()));
                } else {
                    // Failure without any message falls back to the generic room_msg_tips_04
                    // toast.
                    onError(new Exception(mContext.getString(R.string.room_msg_tips_04)));
                }
            }
        });
    }

    /**
     * Builds the queue notice as colored segments. It starts with the room_msg_tips_07 prefix; for
     * second codes 153 to 158 it adds the acting user's role name and then an action text chosen
     * by the code. Any other code shows only the prefix.
     */
    private void bindQueueMessage(int second, RoomQueueMsgAttachment attach, TextView tvContent) {
        String uid = attach.getUid();
        String managerName = "";
        // The role name is the owner string when the uid is the room owner, else the admin string
        // when the uid is an admin. Otherwise it stays empty, and the line then reads prefix plus
        // action only.
        if (AvRoomDataManager.get().isRoomOwner(uid)) {
            managerName = mContext.getString(R.string.room_msg_tips_05);
        } else if (AvRoomDataManager.get().isRoomAdmin(uid)) {
            managerName = mContext.getString(R.string.room_msg_tips_06);
        }
        List<HashMap<String, Object>> datas = new CopyOnWriteArrayList<>();
        // Colors are ARGB ints: 0x8affffff is white with alpha 0x8a, lighter than the opaque white
        // 0xffffffff used for the role name.
        datas.add(SpanMapUtil.createSpan(mContext.getString(R.string.room_msg_tips_07), 0x8affffff));
        if (second == 155) {
            datas.add(SpanMapUtil.createSpan(managerName, 0xffffffff));
            datas.add(SpanMapUtil.createSpan(mContext.getString(R.string.room_msg_tips_08), 0x8affffff));
        } else if (second == 156) {
            datas.add(SpanMapUtil.createSpan(managerName, 0xffffffff));
            datas.add(SpanMapUtil.createSpan(mContext.getString(R.string.room_msg_tips_09), 0x8affffff));
        } else if (second == 157) {
            datas.add(SpanMapUtil.createSpan(managerName, 0xffffffff));
            datas.add(SpanMapUtil.createSpan(mContext.getString(R.string.room_msg_tips_10), 0x8affffff));
        } else if (second == 158) {
            datas.add(SpanMapUtil.createSpan(managerName, 0xffffffff));
            datas.add(SpanMapUtil.createSpan(mContext.getString(R.string.room_msg_tips_11), 0x8affffff));
        } else if (second == 154) {
            datas.add(SpanMapUtil.createSpan(managerName, 0xffffffff));
            datas.add(SpanMapUtil.createSpan(mContext.getString(R.string.room_msg_tips_12), 0x8affffff));
        } else if (second == 153) {
            datas.add(SpanMapUtil.createSpan(managerName, 0xffffffff));
            datas.add(SpanMapUtil.createSpan(mContext.getString(R.string.room_msg_tips_13), 0x8affffff));
        }
        // SpanMapUtil.buildSpannable joins the listed segments, each with its own color, into the
        // text shown in the system line.
        tvContent.setText(SpanMapUtil.buildSpannable(datas));
    }

    /**
     * Builds the burst gift notice as seven colored segments. Fixed white texts alternate with the
     * two nicks, and the gift name in 【】 uses 0xffffd800. The line ends with the count prefixed by
     * "X"; for example, a gift number of 3 ends the line with "X3".
     */
    private void bindBurstGift(TextView tvContent, BurstGiftAttachment mCustomAttachment) {
        List<HashMap<String, Object>> datas = new CopyOnWriteArrayList<>();
        datas.add(SpanMapUtil.createSpan(mContext.getString(R.string.room_msg_tips_14), 0xffffffff));
        datas.add(SpanMapUtil.createSpan(mCustomAttachment.getNick(), 0xffffd800));
        datas.add(SpanMapUtil.createSpan(mContext.getString(R.string.room_msg_tips_15), 0xffffffff));
        datas.add(SpanMapUtil.createSpan(mCustomAttachment.getSendNick(), 0xffffd800));
        datas.add(SpanMapUtil.createSpan(mContext.getString(R.string.room_msg_tips_16), 0xffffffff));
        datas.add(SpanMapUtil.createSpan("【" + mCustomAttachment.getGiftName() + "】", 0xffffd800));
        datas.add(SpanMapUtil.createSpan("X" + mCustomAttachment.getGiftNum(), 0xffffffff));

        tvContent.setText(SpanMapUtil.buildSpannable(datas));
    }

    /**
     * 宝箱礼物消息
     *
     * @param iv_user_num_level
     * @param chatRoomMessage
     * @param mCustomAttachment
     */
    private void bindLotteryBox(ImageView iv_user_num_level, ChatRoomMessage chatRoomMessage, LotteryBoxAttachment mCustomAttachment, CircleImageView iv_avatar,
                                ImageView iv_user_memberlevel, LevelView level_exper_view,
                                TextView svga_medal_type, ImageView iv_user_type, ImageView iv_top_rank,
                                TextView tv_nickname, TextView tvContentView, TextView tv_new_user) {
        // 成员信息
        IMChatRoomMember member = chatRoomMessage.getImChatRoomMember();
        // A missing attachment returns before anything is bound, so the row keeps whatever the
        // text view and header last showed.
        if (mCustomAttachment == null) {
            return;
        }
        // userName stays empty when a member is attached, because the header already shows the
        // nick. Without a member, the attachment's nick is written at the start of the text
        // instead.
        String userName = "";
        if (member != null) {
            memberHeadLayout.setVisibility(View.VISIBLE);
            bindMemberInfo(iv_user_num_level, iv_avatar, iv_user_memberlevel, level_exper_view,
                    svga_medal_type, iv_user_type, iv_top_rank, tv_nickname, tvContentView, member, tv_new_user);
        } else {
            if (mCustomAttachment.getNick() != null) {
                userName = mCustomAttachment.getNick();
            }
            memberHeadLayout.setVisibility(View.GONE);
        }
        // The text reads: user name, the room_fetch_gift text, then the gift name and gold price
        // in quotes and full-width brackets. The count is appended next as "x" plus the number; a
        // count of 2 ends the text with "x2".
        String content = userName + XChatApplication.getAppContext().getString(R.string.room_fetch_gift) + "“" + mCustomAttachment.getGiftName() + "（" + mCustomAttachment.getGoldPrice()
                + mContext.getString(R.string.room_fetch_gift_tips_32) + "）”";
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.room_tip_color));
        ssb.append("x" + mCustomAttachment.getCount());
        // Coloring starts right after the inline name, so only that name keeps the default color.
        // Example: userName "Amy" colors from index 3 to the end; with a member present, userName
        // is empty and the whole text is colored.
        ssb.setSpan(foregroundColorSpan, userName.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContentView.setText(ssb);
        if (member != null && member.getMemberLevel() != 0) {
            setDrawableByName(tvContentView, "messenge_vip" + member.getMemberLevel());
        } else {
            tvContentView.setBackgroundResource(R.drawable.bg_new_room_user_msg);
        }
    }

    /**
     * 礼物消息
     *
     * @param iv_user_num_level
     * @param chatRoomMessage
     * @param mCustomAttachment
     */
    private void bindGiftMessage(ImageView iv_user_num_level, ChatRoomMessage chatRoomMessage, GiftAttachment mCustomAttachment, CircleImageView iv_avatar,
                                 ImageView iv_user_memberlevel, LevelView level_exper_view,
                                 TextView svga_medal_type, ImageView iv_user_type, ImageView iv_top_rank,
                                 TextView tv_nickname, TextView tvContentView, TextView tv_new_user) {
        // 成员信息
        IMChatRoomMember member = chatRoomMessage.getImChatRoomMember();
        // A gift message without receive info returns early, leaving both the text and the bubble
        // background as they were.
        GiftReceiveInfo giftRecieveInfo = mCustomAttachment.getGiftRecieveInfo();
        if (giftRecieveInfo == null) {
            return;
        }
        // As in the lottery box, the name goes inline only when there is no member header. With a
        // member attached the text starts directly with the gift_to_text word.
        String userName = "";
        if (member != null) {
            memberHeadLayout.setVisibility(View.VISIBLE);
            bindMemberInfo(iv_user_num_level, iv_avatar, iv_user_memberlevel, level_exper_view,
                    svga_medal_type, iv_user_type, iv_top_rank, tv_nickname, tvContentView, member, tv_new_user);
        } else {
            if (giftRecieveInfo.getNick() != null) {
                userName = giftRecieveInfo.getNick();
            }
            memberHeadLayout.setVisibility(View.GONE);
        }
        // The gift image URL comes from the receive info when present; otherwise it is looked up
        // in the gift core by gift id. Any exception from that lookup is dropped, and the URL
        // stays null.
        String giftPic = null;
        if (giftRecieveInfo.getGiftPic() != null) {
            giftPic = giftRecieveInfo.getGiftPic();
        } else try {
            if (CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftRecieveInfo.getGiftId()) != null) {
                giftPic = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftRecieveInfo.getGiftId()).getGiftUrl();
            }
        } catch (Exception e) {
        }

        // Without an image URL the gift text is not written at all; only the bubble background
        // below is set.
        if (null != giftPic) {
            String giftTo = XChatApplication.getAppContext().getString(R.string.gift_to_text);
            // Target nick is followed by two spaces so the gift image span below has room and does
            // not touch the name.
            String content = userName + giftTo + " " + giftRecieveInfo.getTargetNick() + "  ";
            SpannableStringBuilder builder = new SpannableStringBuilder(content);

            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FFCC00));
            // Only the gift_to_text word is colored. Example: userName "Amy" and a 2-character
            // giftTo give a span from 3 to 5.
            builder.setSpan(span, userName.length(), userName.length() + giftTo.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The literal word "gift_placeholder" is appended only to carry the image span, and
            // the span covers exactly its 16 characters at the end of the builder.
            builder.append("gift_placeholder");
            // The gift image span loads giftPic at 35dp square and is given the text view,
            // presumably so it can redraw once the image is ready.
            GiftImageSpan giftImageSpan = new GiftImageSpan(mContext, giftPic, tvContentView);
            giftImageSpan.setWidth(ScreenUtil.dip2px(35));
            giftImageSpan.setHeight(ScreenUtil.dip2px(35));
            builder.setSpan(giftImageSpan, builder.toString().length() - "gift_placeholder".length(),
                    builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("  ");
            // A count image is looked up by name in mipmap. Example: 10 gifts looks for
            // "ic_gift_num10". getIdentifier returns 0 when no such resource exists, and the count
            // is then written as plain text, here "x10".
            int resId = mContext.getResources().getIdentifier("ic_gift_num" + giftRecieveInfo.getGiftNum(), "mipmap", mContext.getPackageName());
            if (resId == 0) {
                builder.append("x" + giftRecieveInfo.getGiftNum());
            } else {
                appendGiftNum(builder, tvContentView, resId);
            }
            tvContentView.setText(builder);
        }
        if (member != null && member.getMemberLevel() != 0) {
            setDrawableByName(tvContentView, "messenge_vip" + member.getMemberLevel());
        } else {
            tvContentView.setBackgroundResource(R.drawable.bg_new_room_user_msg);
        }
    }

    /**
     * 群发礼物消息
     *
     * @param iv_user_num_level
     * @param chatRoomMessage
     * @param mCustomAttachment
     */
    private void bindMultiGiftMessage(ImageView iv_user_num_level, ChatRoomMessage chatRoomMessage, MultiGiftAttachment mCustomAttachment, CircleImageView iv_avatar,
                                      ImageView iv_user_memberlevel, LevelView level_exper_view,
                                      TextView svga_medal_type, ImageView iv_user_type, ImageView iv_top_rank,
                                      TextView tv_nickname, TextView tvContentView, TextView tv_new_user) {
        // 成员信息
        IMChatRoomMember member = chatRoomMessage.getImChatRoomMember();
        // A group gift without a member clears and hides the text and hides the header. convert
        // shows the text view again on the next bind, so a recycled row recovers.
        if (member == null) {
            memberHeadLayout.setVisibility(View.GONE);
            tvContentView.setText("");
            tvContentView.setVisibility(View.GONE);
            return;
        }
        // Missing receive info returns after the member check, so the text view keeps its earlier
        // content.
        GiftReceiveInfo multiGiftRecieveInfo = mCustomAttachment.getMultiGiftRecieveInfo();
        if (multiGiftRecieveInfo == null) {
            return;
        }
        String userName = "";
        if (member != null) {
            memberHeadLayout.setVisibility(View.VISIBLE);
            bindMemberInfo(iv_user_num_level, iv_avatar, iv_user_memberlevel, level_exper_view,
                    svga_medal_type, iv_user_type, iv_top_rank, tv_nickname, tvContentView, member, tv_new_user);
        } else {
            if (multiGiftRecieveInfo.getNick() != null) {
                userName = multiGiftRecieveInfo.getNick();
            }
            memberHeadLayout.setVisibility(View.GONE);
        }
        // The image URL is resolved the same way as for single gifts: from the receive info, or
        // else from the gift core by id, with lookup errors dropped.
        String giftPic = null;
        if (multiGiftRecieveInfo.getGiftPic() != null) {
            giftPic = multiGiftRecieveInfo.getGiftPic();
        } else try {
            if (CoreManager.getCore(IGiftCore.class).findGiftInfoById(multiGiftRecieveInfo.getGiftId()) != null) {
                giftPic = CoreManager.getCore(IGiftCore.class).findGiftInfoById(multiGiftRecieveInfo.getGiftId()).getGiftUrl();
            }
        } catch (Exception e) {
        }

        if (null != giftPic) {
            // Unlike the single gift, the text starts with the gift_to_all string alone and
            // carries no target nick.
            String content = XChatApplication.getAppContext().getString(R.string.gift_to_all);

            SpannableStringBuilder builder = new SpannableStringBuilder(content);

            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FFCC00));
            try {
                LogUtils.d("nick-----> " + userName);
                LogUtils.d("content-----> " + content);
                // Since the method has already returned when no member is attached, userName is
                // empty here, and the span covers the whole gift_to_all text. A failure while
                // adding the spans is only logged, and the count is still appended afterwards.
                builder.setSpan(span, userName.length(), userName.length() + content.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("gift_placeholder");
                GiftImageSpan giftImageSpan = new GiftImageSpan(mContext, giftPic, tvContentView);
                giftImageSpan.setWidth(ScreenUtil.dip2px(35));
                giftImageSpan.setHeight(ScreenUtil.dip2px(35));
                builder.setSpan(giftImageSpan, builder.toString().length() - "gift_placeholder".length(),
                        builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("  ");
            } catch (Exception e) {
                LogUtils.d("------->" + e.getMessage());
            }
            // The count is rendered as in bindGiftMessage: the mipmap "ic_gift_num" plus count
            // when it exists, otherwise "x" plus count.
            int resId = mContext.getResources().getIdentifier("ic_gift_num" + multiGiftRecieveInfo.getGiftNum(), "mipmap", mContext.getPackageName());
            if (resId == 0) {
                builder.append("x" + multiGiftRecieveInfo.getGiftNum());
            } else {
                appendGiftNum(builder, tvContentView, resId);
            }
            tvContentView.setText(builder);
        }
        if (member != null && member.getMemberLevel() != 0) {
            setDrawableByName(tvContentView, "messenge_vip" + member.getMemberLevel());
        } else {
            tvContentView.setBackgroundResource(R.drawable.bg_new_room_user_msg);
        }
    }

    /**
     * 进入房间文本消息
     *
     * @param chatRoomMessage
     * @param tvContentView
     */
    private void bindCarEnterMessage(ImageView iv_user_num_level, ChatRoomMessage chatRoomMessage, CircleImageView iv_avatar,
                                     ImageView iv_user_memberlevel, LevelView level_exper_view,
                                     TextView svga_medal_type, ImageView iv_user_type, ImageView iv_top_rank,
                                     TextView tv_nickname, TextView tvContentView, TextView tv_new_user) {
        // 成员信息
        IMChatRoomMember member = chatRoomMessage.getImChatRoomMember();
        if (member != null) {
            memberHeadLayout.setVisibility(View.VISIBLE);
            bindMemberInfo(iv_user_num_level, iv_avatar, iv_user_memberlevel, level_exper_view,
                    svga_medal_type, iv_user_type, iv_top_rank, tv_nickname, tvContentView, member, tv_new_user);
        } else {
            memberHeadLayout.setVisibility(View.GONE);
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        if (member != null && !TextUtils.isEmpty(member.getCar_name())) {
            stringBuilder.append(mContext.getString(R.string.room_enter_room_tips)).append(" ").append(member.getCar_name());
            // The span covers the car name just appended. Example: after appending, length 20 and
            // car name "X5" give a span from 18 to 20.
            stringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FFCC00)),
                    stringBuilder.length() - member.getCar_name().length(), stringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(" ");
        }
        stringBuilder.append(mContext.getString(R.string.room_entry_tip_not_car));
        tvContentView.setText(stringBuilder);
        if (member != null && member.getMemberLevel() != 0) {
            setDrawableByName(tvContentView, "messenge_vip" + member.getMemberLevel());
        } else {
            tvContentView.setBackgroundResource(R.drawable.bg_new_room_user_msg);
        }
    }

    private void bindRoomTip(TextView tv_msg, RoomTipAttachment mCustomAttachment) {
        // An empty nick is replaced by one space, so the text and the span below still have a nick
        // slot. The replacement is written into the attachment itself and stays for later binds.
        if (StringUtil.isEmpty(mCustomAttachment.getNick())) {
            mCustomAttachment.setNick(" ");
        }
        String content = "";
        // Second code 21 appends the Chinese text for sharing the room, and 22 the text for
        // following the room owner. Any other code leaves the content empty.
        if (mCustomAttachment.getSecond() == 21) {
            content = mCustomAttachment.getNick() + " " + "分享了房间";
        } else if (mCustomAttachment.getSecond() == 22) {
            content = mCustomAttachment.getNick() + " " + "关注了房主";
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(content);

        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_color_11_transparent_54));

        // The nick gets the dimmed color only when it fits inside the text. With empty content the
        // length check fails, so no span is set on the empty builder.
        if (!TextUtils.isEmpty(mCustomAttachment.getNick()) && mCustomAttachment.getNick().length() <= ssb.length()) {
            ssb.setSpan(span, 0, mCustomAttachment.getNick().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv_msg.setText(ssb);

    }

    /**
     * 动画消息
     *
     * @param faceContainer
     * @param mCustomAttachment
     */
    private void bindFaceMessage(LinearLayout faceContainer, TextView contentTv, FaceAttachment mCustomAttachment, int uid, boolean isNewUser) {
        // Rebuilds the face row from scratch on every bind. Each received face is included when
        // its result indexes are null, which takes the animated path, or when they are non-empty
        // and the face info is known, which takes the static image path.
        faceContainer.removeAllViews();
        faceContainer.setVisibility(View.VISIBLE);
        contentTv.setVisibility(View.GONE);
        LogUtil.d("setMsgFace", uid + "");
        List<FaceReceiveInfo> faceReceiveInfos = mCustomAttachment.getFaceReceiveInfos();
        for (int i = 0; i < faceReceiveInfos.size(); i++) {
            FaceReceiveInfo info = faceReceiveInfos.get(i);
            // The face info is looked up per entry by face id. The static branch needs it for
            // image paths, so entries with results but no known face are skipped by the condition
            // below.
            FaceInfo faceInfo = CoreManager.getCore(IFaceCore.class).findFaceInfoById(info.getFaceId());
            if (info.getResultIndexes() == null || (info.getResultIndexes().size() > 0 && faceInfo != null)) {
                LinearLayout itemContainer = new LinearLayout(mContext);
                itemContainer.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams itemContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemContainerParams.gravity = Gravity.CENTER_VERTICAL;
                itemContainer.setLayoutParams(itemContainerParams);


                LinearLayout headerContainer = new LinearLayout(mContext);
                headerContainer.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemContainerParams.gravity = Gravity.CENTER_VERTICAL;
                headerContainer.setLayoutParams(headerParams);

                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.gravity = Gravity.CENTER_VERTICAL;
                TextView title = new TextView(mContext);
                String nick = info.getNick();
                if (StringUtil.isEmpty(nick)) {
                    nick = "";
                }
                title.setTextSize(12);
                title.setText(nick);
                // The per-entry nick title is built but always set GONE, so nicks are never shown
                // next to faces.
                title.setVisibility(View.GONE);
                titleParams.setMarginStart(com.vellador.xxm.ui.widget.DensityUtil.dip2px(mContext, 5));
                title.setLayoutParams(titleParams);
                headerContainer.addView(title);
                itemContainer.addView(headerContainer);

                LinearLayout bodyContainer = new LinearLayout(mContext);
                bodyContainer.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bodyParams.gravity = Gravity.CENTER_VERTICAL;
                int margin = DensityUtil.dip2px(mContext, 5);


                // Static results: one image per result index, loaded from
                // faceInfo.getFacePath(index), at 30dp square by default.
                if (info.getResultIndexes() != null) {
                    for (Integer integer : info.getResultIndexes()) {
                        ImageView image = new ImageView(mContext);
                        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtil.dip2px(mContext, 30), UIUtil.dip2px(mContext, 30));
                        params.gravity = Gravity.CENTER_VERTICAL;
                        // Face id 23 with more than one result uses smaller 22dp cropped images
                        // with margins on all sides but the start. Face id 24 aligns to the start
                        // with vertical margins only.
                        if (faceInfo.getId() == 23 && info.getResultIndexes().size() > 1) {
                            params = new LinearLayout.LayoutParams(UIUtil.dip2px(mContext, 22), UIUtil.dip2px(mContext, 22));
                            params.setMargins(0, margin, margin, margin);
                            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else if (faceInfo.getId() == 24) {
                            image.setScaleType(ImageView.ScaleType.FIT_START);
                            params.setMargins(0, margin, 0, margin);
                        }
                        image.setLayoutParams(params);
                        bodyContainer.addView(image);
                        ImageLoader.loadImageNoPlaceholder(mContext, faceInfo.getFacePath(integer), image);
                    }
                } else {
                    // Animated faces clear the container background so only the animation shows,
                    // overriding the bubble that convert set just before.
                    faceContainer.setBackgroundResource(0);
                    ImageView image = new ImageView(mContext);

                    double baseSize = 40d;
                    // Face ids below 25 load at 40dp; others load at 80dp and are laid out at 75dp
                    // below.
                    AnimationDrawable drawable = FaceAnimationLoader.loadAnimation(info, mContext, UIUtil.dip2px(mContext, info.getFaceId() < 25 ? 40d : 80d), UIUtil.dip2px(mContext, info.getFaceId() < 25 ? 40d : 80d), true);
                    // 动画加载失败时不添加该表情
                    if (drawable == null) {
                        // If the animation cannot be loaded the entry is skipped entirely, and no
                        // body container is added for it.
                        continue;
                    }
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // setOneShot(false) makes the animation loop for as long as the row is shown.
                    drawable.setOneShot(false);
                    drawable.start();
                    image.setImageDrawable(drawable);
                    // Under an "ar" language setting, face ids above 24 are mirrored horizontally,
                    // except ids 28, 32 and 34; id 25 is also listed in the exclusions.
                    if(LanguageUtils.getLanguage().equals("ar")){
                        if (info.getFaceId() > 24 && info.getFaceId() != 25 && info.getFaceId() != 28 && info.getFaceId() != 32 && info.getFaceId() != 34) {
                            image.setScaleX(-1f);
                        }
                    }


                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtil.dip2px(mContext, info.getFaceId() < 25 ? 40d : 75d), UIUtil.dip2px(mContext, info.getFaceId() < 25 ? 40d : 75d));
                    params.gravity = Gravity.CENTER_VERTICAL;
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    params.setMargins(0,0,0,0);
                    image.setLayoutParams(params);
                    bodyContainer.addView(image);
                    // Faces above id 24 pull the container up by half of baseSize, -(40 / 2) =
                    // -20. The value is applied as raw pixels, and because the padding is set on
                    // the whole container, the last animated entry decides it.
                    int topMargin = info.getFaceId() > 24 ? ((int) -(baseSize / 2)) : 0;
                    faceContainer.setPadding(0,topMargin,0,0);
                }
                // Only the body container is attached to the face container, once per included
                // entry, so several faces line up inside faceContainer.
                faceContainer.addView(bodyContainer);
            }
        }
    }

    /**
     * 活动开启消息
     *
     * @param tvTitle
     * @param tvBodyText
     * @param tvContentView
     */
    private void bindActivityOpen(MessageActivityOpenAttachment mCustomAttachment, TextView tvTitle, TextView tvBodyText,
                                  TextView tvContentView, ImageView imImage, FrameLayout frContainer, ImageView viewSubscription, TextView tv_msg) {
        // Fills the activity card: title, start time when present, subscriber count, cover image
        // and the subscription marker. A null attachment returns before any field is set.
        if (mCustomAttachment == null) {
            return;
        }
        tvTitle.setText(mCustomAttachment.getTitle());
        if (mCustomAttachment.getStartTime() != null) {
            tvBodyText.setText(formatTime(mCustomAttachment.getStartTime()));
        }
        // The user count goes into the subscriber_num format string through String.format.
        tvContentView.setText(String.format(mContext.getResources().getString(R.string.subscriber_num), mCustomAttachment.getUserNum()));
        if (mCustomAttachment.getImage() != null) {
            // Every occurrence of DATA_IMG_URL in the image address is replaced with
            // DATA_IMG_URL_NEW before Glide loads it, using a placeholder while loading.
            Glide.with(mContext)
                    .load(mCustomAttachment.getImage().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW))
                    .placeholder(R.drawable.ic_default_circle)
                    .into(imImage);
        }
        int id = mCustomAttachment.getId();
        // The id is read once into a local so the click handler opens ActivityDetailsActivity for
        // this row's activity.
        frContainer.setOnClickListener(view -> ActivityDetailsActivity.start(mContext, id));
        // The subscription marker is shown only when the attention flag equals 1.
        viewSubscription.setVisibility(mCustomAttachment.getAttentionFlag() == 1 ? View.VISIBLE : View.GONE);
        // A null or empty remark hides the remark line, so a recycled card does not keep an older
        // remark.
        if (mCustomAttachment.getRemark() != null && !mCustomAttachment.getRemark().equals("")) {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(mCustomAttachment.getRemark());
        } else {
            tv_msg.setVisibility(View.GONE);
        }
    }

    /**
     * 毫秒值转为日期
     */
    private String formatTime(long mis) {
        // The value is turned into its decimal string and passed to DateUtils.format with a
        // year-to-second pattern.
        return DateUtils.format("" + mis, "yyyy-MM-dd HH:mm:ss");
    }


    /**
     * Reassigned on every convert call to that row's member header. Helpers toggle it and must run
     * in the same convert call.
     */
    LinearLayout memberHeadLayout;

    /**
     * Fills the member header. It sets the nick, avatar, experience level, medal, user-type badge,
     * rank badge, nick color by member level, number-level badge and VIP icon. Each badge is
     * either set or hidden, so recycled rows do not keep an earlier member's badges.
     */
    private void bindMemberInfo(ImageView iv_user_num_level, CircleImageView ivAvatar,
                                ImageView ivLevel, LevelView levelExperView, TextView svgaMedalType,
                                ImageView iv_user_type, ImageView iv_top_rank,
                                TextView tvNickname,
                                TextView tvContentView, IMChatRoomMember member, TextView tvName) {
        // The default room_fetch_gift_tips_33 string stays as the nick when the member is the room
        // owner; any other member shows their own nick.
        String nick = mContext.getString(R.string.room_fetch_gift_tips_33);
        int experLevel = -1;
        // When no member is given, the cached login user supplies the experience level and the
        // new-user flag.
        if (member == null) {
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo != null) {
                experLevel = userInfo.getExperLevel();
                tvName.setVisibility(userInfo.getIsNewer() ? View.VISIBLE : View.GONE);
            }
        } else {
            if (!AvRoomDataManager.get().isOwner(member.getAccount())) {
                nick = member.getNick();
            }
            experLevel = member.getExperLevel();
            // The tvName parameter receives the row's new-user label, shown only when the member
            // is flagged as newer.
            tvName.setVisibility(member.getIsNewer() ? View.VISIBLE : View.GONE);
        }
        tvNickname.setText(nick);
        ImageLoader.loadImage(ivAvatar.getContext(), member.getAvatar(), ivAvatar, R.drawable.ic_default_circle_avatar);
        // The level view is shown only for a level above 0, but it is always given the level,
        // including the -1 default.
        if (experLevel > 0) {
            levelExperView.setVisibility(View.VISIBLE);
        } else {
            levelExperView.setVisibility(View.GONE);
        }
        levelExperView.setExperLevel(experLevel);
        // Medal icons are set from the member's medal string only when it is non-empty; otherwise
        // the medal view is hidden.
        if (member.getMedalImgStr() != null && !member.getMedalImgStr().equals("")) {
            svgaMedalType.setVisibility(View.VISIBLE);
            UiUtils.setMedalIcons(svgaMedalType, member.getMedalImgStr());
        } else {
            svgaMedalType.setVisibility(View.GONE);
        }
        // 用户类型标识
        if (member.getDef_user() == 2) {
            iv_user_type.setImageResource(R.mipmap.ic_user_type_2);
            iv_user_type.setVisibility(View.VISIBLE);
        } else if (member.getDef_user() == 4) {
            iv_user_type.setImageResource(R.mipmap.ic_user_type_4);
            iv_user_type.setVisibility(View.VISIBLE);
        } else if (member.getDef_user() == 5) {
            iv_user_type.setImageResource(R.mipmap.ic_user_type_5);
            iv_user_type.setVisibility(View.VISIBLE);
        } else {
            iv_user_type.setVisibility(View.GONE);
        }
        // 榜单标签
        if ("1".equals(member.getRankTag())) {
            iv_top_rank.setImageResource(mContext.getResources().getIdentifier("ic_room_1_" + member.getRanking(), "drawable", mContext.getPackageName()));
            iv_top_rank.setVisibility(View.VISIBLE);
        } else if ("3".equals(member.getRankTag())) {
            iv_top_rank.setImageResource(R.drawable.ic_hot_3);
            iv_top_rank.setVisibility(View.VISIBLE);
        } else {
            iv_top_rank.setVisibility(View.GONE);
        }


        //会员等级
        if (member.getMemberLevel() == 1) {
            tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_mic_vip1));
        } else if (member.getMemberLevel() == 2) {
            tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_mic_vip2));
        } else if (member.getMemberLevel() == 3) {
            tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_mic_vip3));
        } else if (member.getMemberLevel() == 4) {
            tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_mic_vip4));
        } else if (member.getMemberLevel() == 5) {
            tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_mic_vip5));
        } else {
            tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_mic_vip0));
        }

        //靓号等级
        if (member.getErbanNoLevel() == 1) {
            iv_user_num_level.setVisibility(View.VISIBLE);
            iv_user_num_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_01));
        } else if (member.getErbanNoLevel() == 2) {
            iv_user_num_level.setVisibility(View.VISIBLE);
            iv_user_num_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_02));
        } else if (member.getErbanNoLevel() == 3) {
            iv_user_num_level.setVisibility(View.VISIBLE);
            iv_user_num_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_03));
        } else if (member.getErbanNoLevel() == 4) {
            iv_user_num_level.setVisibility(View.VISIBLE);
            iv_user_num_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_04));
        } else if (member.getErbanNoLevel() == 5) {
            iv_user_num_level.setVisibility(View.VISIBLE);
            iv_user_num_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_05));
        } else if (member.getErbanNoLevel() == 6) {
            iv_user_num_level.setVisibility(View.VISIBLE);
            iv_user_num_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_06));
        } else {
            iv_user_num_level.setVisibility(View.GONE);
        }

        // Level 0 hides the VIP icon unless the user type is 1, in which case its visibility is
        // left as it was. Levels above 0 show the mipmap named "ic_vip_" plus the level; level 4,
        // for example, uses "ic_vip_4".
        if(member.getMemberLevel()==0){
            if(member.getUserType()!=1){
                ivLevel.setVisibility(View.GONE);
            }
        }else {
            ivLevel.setVisibility( View.VISIBLE);
            String vipName = "ic_vip_" + member.getMemberLevel();
            setMipmapByName(ivLevel, vipName);
        }
    }

    /**
     * Package-private, so only code in this package creates the adapter. Each instance uses the
     * list_item_chatrrom_msg row layout and owns its own game model.
     */
    NewMessageAdapter() {
        super(R.layout.list_item_chatrrom_msg);
        gameModel = new FingerGuessingGameModel();
    }

    /**
     * 追加礼物数量图片
     */
    public void appendGiftNum(SpannableStringBuilder builder, TextView tvContentView, int resId) {
        // Appends the 8-character word "gift_num" and covers exactly those characters with an
        // image span for resId. Example: a builder of length 20 becomes 28, and the span runs from
        // 20 to 28.
        int replaceLength = "gift_num".length();
        builder.append("gift_num");
        int start = builder.toString().length() - replaceLength;
        int end = builder.toString().length();
        GiftImageSpan giftImageSpan = new GiftImageSpan(mContext, resId, tvContentView);
        builder.setSpan(giftImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }
    /**
     * Resolves a mipmap by name at runtime. A missing name resolves to 0 and the ImageView ends up
     * with no image.
     */
    public void setMipmapByName(ImageView iv, String mipmapName) {
        iv.setImageResource(mContext.getResources().getIdentifier(mipmapName, "mipmap", mContext.getPackageName()));
    }
    /**
     * Resolves a drawable by name and sets it as the view's background. A missing name resolves to
     * 0, which removes the background.
     */
    public void setDrawableByName(View view, String drawableName) {
        view.setBackgroundResource(mContext.getResources().getIdentifier(drawableName, "drawable", mContext.getPackageName()));
    }
}
