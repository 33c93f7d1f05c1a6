/*
 * Shows short-lived popups at the top of the screen for incoming custom IM messages: a main
 * banner, up to five stacked jewel-box popups and two PK-start popups. registerMsgListener filters
 * each batch by foreground state, login and message age. It then routes each attachment by its
 * type codes to enqueueBanner, enqueueJewelBox or enqueuePkInfo. Each of these shows its popup at
 * once when a place is free, or otherwise adds the item to one of four queues. The popup fields
 * also act as the busy/free state, and a popup's dismiss listener, fired after its fade or fly-out
 * animation, is the only place that pulls the next queued item.
 */
package com.vellador.xxm.utils;

import com.lannolio.live.utils.ImageLoader;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lannolio.live.HawaApplication;
import com.lannolio.live.R;
import com.lannolio.live.util.ActivityStack;
import com.lannolio.live.utils.SvgaUtil;
import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.lannolio.live.ui.page.room.pk.RoomPKActivity;
import com.lannolio.live.ui.widget.gift.DefaultGiftViewAdapter;
import com.vellador.xxm.XChatApplication;
import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.vellador.xxm.room.game.RedEnvelopeManager;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.vellador.xxm.ui.widget.LevelView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.drawable.SvgaHelper;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.lannolio.live.http.LogUtils;
import com.lannolio.live.utils.ScreenUtils;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.im.custom.bean.BecomeCpAttachment;
import com.zalbevia.im.custom.bean.CustomAttachment;
import com.zalbevia.im.custom.bean.FruitBannerAttachment;
import com.zalbevia.im.custom.bean.GiftP2PAttachment;
import com.zalbevia.im.custom.bean.JewelBoxOPenMsgAttachment;
import com.zalbevia.im.custom.bean.PkInfoAttachment;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;
import com.zalbevia.im.custom.bean.TextAttachment;
import com.zalbevia.im.custom.bean.nim.BubbleAttachment;
import com.zalbevia.im.message.IIMMessageCore;
import com.zalbevia.im.message.IMMessageCoreImpl;
import com.zalbevia.im.message.IMMsgListener;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.VersionsCore;

import java.util.Date;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Svga弹窗管理类
 * 弹窗显示间隔1s
 */
public class BannerManager {

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first touches this class,
     * lazily and once, without explicit locking.
     */
    private static class InstanceHolder {
        static final BannerManager INSTANCE = new BannerManager();
    }

    /**
     * Reassigned from SvgaHelper.getInstance with the current activity each time a banner,
     * jewel-box or PK view is built.
     */
    private SvgaHelper svgaLoader;
    /**
     * Popup of the main banner most recently shown. enqueueBanner reads its isShowing state to
     * decide whether a new item waits in a queue or is shown now. It is replaced on each
     * successful showBannerWindow and nulled by dismissAll.
     */
    public PopupWindow bannerPopup;
    /**
     * Main-banner backlog, polled by showNextGift only when priorityGiftQueue is empty. The queue
     * is unbounded, so offer never blocks. Both gift queues are cleared when showNextGift finds
     * the app in the background.
     */
    public LinkedBlockingQueue<CustomAttachment> normalGiftQueue = new LinkedBlockingQueue<>();
    /**
     * Main-banner items offered with priority 1 (in the shown code, only red-packet messages);
     * showNextGift always polls this queue first.
     */
    public LinkedBlockingQueue<CustomAttachment> priorityGiftQueue = new LinkedBlockingQueue<>();
    /**
     * Jewel-box items that arrived while all five slots were busy; they are polled one at a time
     * when a jewel popup is dismissed and a slot is free.
     */
    public LinkedBlockingQueue<JewelBoxOPenMsgAttachment> jewelBoxQueue = new LinkedBlockingQueue<>();
    /**
     * PK-start items waiting for one of the two PK slots; pollPkBanner drains them from a PK
     * popup's dismiss listener.
     */
    public LinkedBlockingQueue<PkInfoAttachment> pkInfoQueue = new LinkedBlockingQueue<>();

    public static BannerManager getInstance() {
        return BannerManager.InstanceHolder.INSTANCE;
    }

    /**
     * Private, so the holder's single instance is the only one.
     */
    private BannerManager() {

    }

    /**
     * Called from the main banner's dismiss listener. Takes one item, priority queue first, and
     * shows it after a one-second pause. With both queues empty it does nothing, and the next
     * enqueueBanner call shows its item directly.
     */
    private void showNextGift() {

        // While the app is in the background, queued banners are discarded rather than kept, so a
        // return to the foreground starts with empty queues.
        if (!ActivityStack.instance.isInForeground()) {
            normalGiftQueue.clear();
            priorityGiftQueue.clear();
            return;
        }

        CustomAttachment attachment = priorityGiftQueue.poll();
        if (attachment == null) {
            attachment = normalGiftQueue.poll();
        }
        CallSiteLogger.debug("NotificationBannerManag", ": showNextGift---");
        if (attachment != null) {
            CustomAttachment nextAttachment = attachment;
            // The top activity is read when the runnable runs, not now, so the banner attaches to
            // whatever screen is on top a second later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //延迟1s
                    showBannerWindow(ActivityStack.instance.getTopActivity(), nextAttachment);
                }
            }, 1000);
        }
    }


    /**
     * Builds a banner view for the attachment and shows it as a full-width, 120dp popup 35dp below
     * the top, then starts its fade cycle. Nothing is shown, and no dismiss listener is set, when
     * createBannerView returns null (an unmatched class or a gift with a zero gold sum).
     */
    private void showBannerWindow(Activity activity, CustomAttachment attachment) {

        // Banners are dropped, not deferred, while the wallet screen is on top.
        if (activity instanceof WalletActivity) {
            return;
        }
        // With no usable top activity the same attachment is retried every second, reading the top
        // activity afresh each time, until one is available.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBannerWindow(ActivityStack.instance.getTopActivity(), attachment);
                }
            }, 1000);
            return;
        }

        View view = createBannerView(activity, attachment);
        if (attachment != null && view != null) {
            // The popup is the full screen width in pixels and 120dp high. It is created focusable
            // and then made non-focusable on the next line.
            bannerPopup = new PopupWindow(view, ScreenUtil.getScreenWidth(XChatApplication.getAppContext()), ScreenUtil.dip2px(120), true);
            bannerPopup.setBackgroundDrawable(new BitmapDrawable());

            bannerPopup.setFocusable(false);
            // showAtLocation errors are caught and logged, so a failed show leaves the popup
            // unshown instead of crashing.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !bannerPopup.isShowing()) {
                try {
                    // The y offset is 35dp converted to pixels, measured from the top because of
                    // Gravity.TOP.
                    bannerPopup.showAtLocation(view, Gravity.TOP, 0, com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil.dip2px(activity, 35.0));
                    // animateBanner installs the dismiss listener that advances the queue, so that
                    // listener exists only when the show above succeeded.
                    animateBanner(activity, bannerPopup, view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // Touches are split by x into three bands using integer division. For a
                // 1080-pixel-wide display, min = 108 * 3 = 324 and max = 108 * 7 = 756.
                int w = activity.getWindowManager().getDefaultDisplay().getWidth();
                final int min = w / 10 * 3;
                final int max = w / 10 * 7;
                bannerPopup.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float x = event.getX();

                        // Outside the middle band the event goes to both the activity and the
                        // banner view and is left unconsumed, so the banner's edges do not block
                        // the screen below. Inside the band only the banner view gets the event,
                        // and the popup consumes it.
                        if (x < min || x > max) {
                            activity.dispatchTouchEvent(event);
                            view.dispatchTouchEvent(event);
                            return false;
                        }
                        view.dispatchTouchEvent(event);
                        return true;
                    }
                });
            } catch (Exception e) {
            }
        }


    }

    /**
     * Created with no looper argument when the singleton is built, so it posts to the looper of
     * the thread that first calls getInstance. The one-second gaps, the retries and the deferred
     * message all run there.
     */
    private Handler handler = new Handler();


    /**
     * Vertical dp offsets of the five jewel-box slots: 150, 230, 310, 390 and 470, each 80dp below
     * the previous. findFreeSlotMargin returns these values and showJewelBox switches on them, so
     * each must equal the matching *_JEWEL_SLOT constant, or the box matches no case and is not
     * shown.
     */
    private static int slot1Margin = 150;
    private static int slot2Margin = slot1Margin + 80;
    private static int slot3Margin = slot2Margin + 80;
    private static int slot4Margin = slot3Margin + 80;
    private static int slot5Margin = slot4Margin + 80;

    //消息监听
    public void registerMsgListener() {
        ((IMMessageCoreImpl) CoreManager.getCore(IIMMessageCore.class))
                .addIMMsgListener(new IMMsgListener() {
                    // Acts only on batches of type 0, only while logged in and in the foreground.
                    // Each custom message is routed by its attachment's type codes, and the first
                    // matching branch wins: getFirst is checked for three codes, then getSecond
                    // for four, then getFirst once more.
                    @Override
                    public void onMsg(int type, List<IMMessage> list) {
                        boolean login = CoreManager.getCore(IAuthCore.class).isLogin();
                        if (!ActivityStack.instance.isInForeground()) {
                            CallSiteLogger.debug("NotificationBannerManag", ":isForeground false ");
                            return;
                        }

                        if (type == 0) {

                            if (login) {

                                // Wall-clock time in milliseconds, compared with each message's
                                // own time.
                                long ms = new Date().getTime();

                                for (IMMessage attachMessage : list) {
                                    // The first message more than 60,000 ms old ends the loop, so
                                    // that message and every one after it in the list are ignored,
                                    // even newer ones.
                                    if (ms - attachMessage.getTime() > 60 * 1000) {
                                        break;
                                    }

                                    if (attachMessage.getMsgType() == MsgTypeEnum.custom) {

                                        if (attachMessage.getAttachment() instanceof CustomAttachment) {

                                            CustomAttachment customAttachment = (CustomAttachment) attachMessage.getAttachment();

                                            // An attachment whose getFirst matches one of the
                                            // first three codes never reaches the getSecond checks
                                            // below.
                                            if (customAttachment.getFirst() == 68) {
                                                //果蔬机
                                                FruitBannerAttachment attachment = (FruitBannerAttachment) attachMessage.getAttachment();
                                                enqueueBanner(attachment, 0);
                                            } else if (customAttachment.getFirst() == 14) {
                                                //点对点赠送礼物
                                                GiftP2PAttachment giftP2PAttachment = (GiftP2PAttachment) attachMessage.getAttachment();
                                                enqueueBanner(giftP2PAttachment, 0);
                                            } else if (customAttachment.getFirst() == 36) {
                                                //全区展示
                                                BubbleAttachment bubbleAttachment = (BubbleAttachment) attachMessage.getAttachment();
                                                enqueueBanner(bubbleAttachment, 0);
                                            } else if (customAttachment.getSecond() == 577) {
                                                //大R礼物
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The cast and enqueue are deferred by 5000 ms
                                                        // through the handler, so this banner appears five
                                                        // seconds after arrival. The foreground check above
                                                        // is not repeated at that point.
                                                        TextAttachment attachment = (TextAttachment) attachMessage.getAttachment();
                                                        enqueueBanner(attachment, 0);
                                                    }
                                                }, 5000);
                                            } else if (customAttachment.getSecond() == 461) {
                                                // 专属红包
                                                RedPacketNewP2PAttachment redPacketNewP2PAttachment = (RedPacketNewP2PAttachment) attachMessage.getAttachment();
                                                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                                                // While the user is in a room, a red packet for
                                                // another room is dropped when
                                                // getServerRedenvelopeSwitch() is 2. Only this
                                                // message is skipped; the rest of the batch is still
                                                // handled.
                                                if(roomInfo != null && !redPacketNewP2PAttachment.getRedenvelopeInfo().getRoomId().equals(roomInfo.getRoomId()+"")){
                                                    if(roomInfo.getServerRedenvelopeSwitch() == 2){
                                                        continue;
                                                    }
                                                }
                                                // Offered with priority 1, so when a banner is
                                                // showing this item jumps ahead of everything
                                                // waiting in normalGiftQueue.
                                                enqueueBanner(redPacketNewP2PAttachment, 1);
                                            } else if (customAttachment.getSecond() == 61) {
                                                //CP成功通知
                                                BecomeCpAttachment becomeCpAttachment = (BecomeCpAttachment) attachMessage.getAttachment();
                                                enqueueBanner(becomeCpAttachment, 0);
                                            } else if (customAttachment.getSecond() == 621) {
                                                /**夺宝奇兵弹窗**/
                                                JewelBoxOPenMsgAttachment jewelBoxOPenMsgAttachment = (JewelBoxOPenMsgAttachment) attachMessage.getAttachment();
                                                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                                                // A box from the room that is current on arrival is
                                                // not shown. Only this message is skipped; the rest
                                                // of the batch is still handled.
                                                if(roomInfo != null && jewelBoxOPenMsgAttachment != null && roomInfo.getRoomId() == jewelBoxOPenMsgAttachment.getRoomId()){
                                                    continue;
                                                }
                                                // Returns 0 when all five jewel slots are busy,
                                                // which makes enqueueJewelBox queue the box instead
                                                // of showing it.
                                                int margin = findFreeSlotMargin();
                                                enqueueJewelBox(jewelBoxOPenMsgAttachment, margin);
                                            } else if (customAttachment.getFirst() == 65) {
                                                /**PK弹窗**/
                                                PkInfoAttachment pkInfoAttachment = (PkInfoAttachment) attachMessage.getAttachment();
                                                // Status 0 goes to the small PK-start popups.
                                                // Statuses 2 and 4 go to the main banner only when
                                                // the message has its notice flag set. Any other
                                                // status is ignored.
                                                if (pkInfoAttachment.getPkStatus() == 0) {
                                                    int margin = findFreePkSlot();
                                                    enqueuePkInfo(pkInfoAttachment, margin);
                                                } else if ((pkInfoAttachment.getPkStatus() == 2 || pkInfoAttachment.getPkStatus() == 4)) {
                                                    if (pkInfoAttachment.getHasNotice()) {
                                                        enqueueBanner(pkInfoAttachment, 0);
                                                    }
                                                }
                                            }

                                        }
                                    } else if (attachMessage.getMsgType() == MsgTypeEnum.text) {
                                    }
                                }

                            }
                        }
                    }
                });


    }

    /**
     * Same five offsets as slot1Margin to slot5Margin, used as the switch labels in showJewelBox
     * and as each popup's y offset in dp.
     */
    private static final int FIRST_JEWEL_SLOT = 150;
    private static final int SECOND_JEWEL_SLOT = 230;
    private static final int third_JEWEL_SLOT = 310;
    private static final int four_JEWEL_SLOT = 390;
    private static final int FIFTH_JEWEL_SLOT = 470;
    /**
     * Jewel-box popups for slots one to three; slotPopup4 and slotPopup5 below hold slots four and
     * five. A slot counts as free when its field is null or not showing.
     */
    public PopupWindow slotPopup1;
    public PopupWindow slotPopup2;
    public PopupWindow slotPopup3;

    /**
     * PK slot offsets in dp from the top: 180 for the top PK popup and 230 for the bottom one.
     * findFreePkSlot returns these values and showPkBanner switches on them.
     */
    private static final int FIRST_PK_SLOT = 180;
    private static final int SECOND_PK_SLOT = 230;
    /**
     * Although declared beside the PK constants, these two fields hold jewel-box slots four and
     * five (see popupForSlot), not the PK slots.
     */
    public PopupWindow slotPopup4;
    public PopupWindow slotPopup5;


    /**
     * The two PK-start popups; pkPopupForSlot maps slot 1 to pkPopupTop and slot 2 to
     * pkPopupBottom.
     */
    public PopupWindow pkPopupTop;
    public PopupWindow pkPopupBottom;


    /**
     * banner 数量有限
     */

    private int findFreeSlotMargin() {
        // Scans slots 1 to 5 in order and returns the offset of the lowest free one, so boxes fill
        // from the top. For example, with slots 1 and 2 showing it returns slot3Margin, which is
        // 310. Returns 0 when all five are showing.
        for (int s = 1; s < 6; s++) {
            if (popupForSlot(s) == null || !popupForSlot(s).isShowing()) {
                if (s == 1) {
                    return slot1Margin;
                } else if (s == 2) {
                    return slot2Margin;
                } else if (s == 3) {
                    return slot3Margin;
                } else if (s == 4) {
                    return slot4Margin;
                } else if (s == 5) {
                    return slot5Margin;
                }
            }
        }
        return 0;
    }

    private int findFreePkSlot() {
        // Same scan over the two PK slots: returns 180 if the top one is free, else 230 if the
        // bottom one is free, else 0 so the caller queues the item.
        for (int s = 1; s < 3; s++) {

            if (pkPopupForSlot(s) == null || !pkPopupForSlot(s).isShowing()) {
                if (s == 1) {
                    return FIRST_PK_SLOT;
                } else if (s == 2) {
                    return SECOND_PK_SLOT;
                }
            }
        }
        return 0;
    }

    /**
     * Builds, but does not show, the main banner view for one attachment based on its runtime
     * class, starts its SVGA animation and wires click handling. Returns null for any other class
     * and for a gift whose gold sum is 0.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public View createBannerView(Activity activity, CustomAttachment attachment2) {

        View view = null;

        svgaLoader = SvgaHelper.getInstance(activity);

        if (attachment2 instanceof FruitBannerAttachment) {

            FruitBannerAttachment attachment = (FruitBannerAttachment) attachment2;

            view = LayoutInflater.from(activity).inflate(R.layout.dialog_fruit_turntable_banner, null);
            SVGAImageView svgaImageView = (SVGAImageView) view.findViewById(R.id.svga_channel);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_fruit_turntable_tips);

            SvgaUtil.INSTANCE.play(svgaImageView, null, "fruit_turntable_banner.svga", 1, 999, null, false);


            String tips1 = HawaApplication.Companion.getInstance().getString(R.string.banner_fruit_banner_tips_01);
            String tips2 = HawaApplication.Companion.getInstance().getString(R.string.banner_fruit_tips_02);
            String gold = HawaApplication.Companion.getInstance().getString(R.string.gold_coins);

            // The nickname is HTML-escaped before Html.fromHtml, so markup in a nickname appears
            // as text; only the literal font tags add color.
            tvContent.setText(
                    Html.fromHtml(tips1 + "<font color = '#5DF9F9'>" + TextUtils.htmlEncode(String.valueOf(attachment.getNick())) + "</font>" + tips2 + "<font color = '#F3EC6F'>" + attachment.getTotalGold() + gold + "</font>")
            );

            tvContent.setSelected(true);
        } else if (attachment2 instanceof BecomeCpAttachment) {
            BecomeCpAttachment becomeCpAttachment = (BecomeCpAttachment) attachment2;

            view = LayoutInflater.from(activity).inflate(R.layout.dialog_become_cp_banner, null);
            SVGAImageView svgaImageView = (SVGAImageView) view.findViewById(R.id.svga_channel);

            TextView nickRight = (TextView) view.findViewById(R.id.tv_nick_right);
            TextView nickleft = (TextView) view.findViewById(R.id.tv_nick_left);
            TextView loveTips = (TextView) view.findViewById(R.id.tv_love_tips);

            nickRight.setText(becomeCpAttachment.getRightName());
            nickleft.setText(becomeCpAttachment.getLeftName());

            String cpLevelText;

            // cpLevel 2 and 3 get their own text; any other value, including 1 or 0, falls back to
            // the simple text.
            if (becomeCpAttachment.getCpLevel() == 2) {
                cpLevelText = "Sweet Love cp";
            } else if (becomeCpAttachment.getCpLevel() == 3) {
                cpLevelText = "Torrid Love cp";
            } else {
                cpLevelText = "Simple Love cp";
            }
            loveTips.setText(cpLevelText);

            // The asset name embeds the raw level, so level 2 gives cp_be_02.svga. The two avatars
            // and the built sentence go into the SVGA keys named beside each argument.
            SvgaUtil.INSTANCE.playWithTextEffects(svgaImageView, null, "cp_be_0" + becomeCpAttachment.getCpLevel() + ".svga",
                    1, 99,
                    becomeCpAttachment.getLeftAvatar(), "touxiang",
                    becomeCpAttachment.getRightAvatar(), "touxiang1",
                    null, null,
                    becomeCpAttachment.getLeftName() + " and " + becomeCpAttachment.getRightName() + " become " + cpLevelText, "1wenizi",
                    0,
                    null);

        } else if (attachment2 instanceof GiftP2PAttachment) {
            //点对点赠送礼物

            CallSiteLogger.debug("NotificationBannerManag", ": GiftP2PAttachment");

            GiftP2PAttachment attachment = (GiftP2PAttachment) attachment2;
            GiftReceiveInfo giftRecieveInfo = attachment.getGiftRecieveInfo();

            // A zero gold sum returns the still-null view, so no popup is made for this gift.
            if (giftRecieveInfo.getGiftGoldSum() == 0) {
                return view;
            }

            view = LayoutInflater.from(activity).inflate(R.layout.dialog_gift_banner, null);
            view.setVisibility(View.VISIBLE);
            RelativeLayout ll_gift_container = view.findViewById(R.id.nt_ll_gift_container);


            SVGAImageView svgaImageView = view.findViewById(R.id.nt_svga_channel);

            // For the Arabic UI the animation is mirrored around the vertical axis.
            if ("ar".equals(LanguageUtils.getLanguage())) {
                svgaImageView.setRotationY(180f);
            }

            // The SVGA view is made inert so it handles no taps itself; the click listener goes on
            // view_click below.
            svgaImageView.setOnClickListener(null);
            svgaImageView.setFocusable(false);
            svgaImageView.setEnabled(false);
            svgaImageView.setClickable(false);
            View view_click = view.findViewById(R.id.view_click);
            svgaImageView.setClearsAfterStop(true);

            String url = null;
            int giftType = 0;
            // Gift URL and type come from the locally known gift list. An unknown id leaves url
            // null and type 0, which falls through to the normal layout and gets no click
            // listener.
            GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftRecieveInfo.getGiftId());
            if (giftInfo != null) {
                url = giftInfo.getGiftUrl();
                giftType = giftInfo.getGiftType();
            }


            Boolean isPollGift = false;
            // The config value is a comma-separated list of gift ids, compared as strings. For
            // "12,34" and gift id 34, the second entry matches. A null value skips the check.
            String pollGift = CoreManager.getCore(VersionsCore.class).getConfigData().getString("lesserBairamPollGift");
            if (pollGift != null) {
                String[] split = pollGift.split(",");
                for (String s : split) {
                    if (s.equals("" + giftRecieveInfo.getGiftId())) {
                        isPollGift = true;
                    }
                }
            }
            // Layout choice order: a listed poll gift first, then gift type 9, else the normal
            // gift layout filled by bindGiftView. The first two hide the text container and put
            // everything into the animation.
            if (isPollGift) {
                ll_gift_container.setVisibility(View.GONE);
                SvgaUtil.INSTANCE.playWithTextEffects(svgaImageView, null, "lesser_bairam_poll_gift.svga",
                        1, 99,
                        giftRecieveInfo.getAvatar(), "touxiang1",
                        giftRecieveInfo.getTargetAvatar(), "touxiang",
                        url, "liwu",
                        "X " + giftRecieveInfo.getGiftNum(), "X1",
                        0,
                        null);
            } else if (giftType == 9) {
                ll_gift_container.setVisibility(View.GONE);
                 SvgaUtil.INSTANCE.playWithTextEffects(svgaImageView, null, "gift_banner_cp.svga",
                        1, 99,
                        giftRecieveInfo.getAvatar(), "touxiang1",
                        giftRecieveInfo.getTargetAvatar(), "touxiang",
                        url, "liwu",
                        null, null,
                        0,
                        null);
            } else {
                ll_gift_container.setVisibility(View.VISIBLE);
                ll_gift_container.setClickable(false);
                ll_gift_container.setFocusable(false);
                ll_gift_container.setEnabled(false);
                ll_gift_container.setOnTouchListener(null);
                LogUtils.debug("nt_ll_gift_container---------> ");
                // Passes the gift's gold sum as totalCoin, which picks the animation tier; it is
                // non-zero here because a zero sum returned earlier.
                bindGiftView(view, giftRecieveInfo, giftRecieveInfo.getGiftGoldSum());
            }
            if (giftInfo != null) {
                view_click.setOnClickListener(new GiftBannerClickListener(this, giftRecieveInfo, activity));
            }
        } else if (attachment2 instanceof BubbleAttachment) {
            BubbleAttachment attachment = (BubbleAttachment) attachment2;

            //气泡礼物（立即拥有按钮转跳）
            view = LayoutInflater.from(activity).inflate(R.layout.layout_gift_notification, null);
            RelativeLayout rlContainer = (RelativeLayout) view.findViewById(R.id.container);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            lp.setMargins(0, 0, 0, 0);
            rlContainer.setLayoutParams(lp);

            SVGAImageView svgaImageView = (SVGAImageView) view.findViewById(R.id.svga_channel);
            // drawType 1 selects the "small" variant; every other value uses "big".
            svgaLoader.playAssetsAnimWithIcon(svgaImageView, "all_service_gift_green.svga", 9999,
                    attachment.getAvatar(), attachment.getPicUrl(), null, XChatApplication.getAppContext().getString(R.string.room_fetch_gift), DensityUtil.dp2px(15),
                    attachment.getDrawType() == 1 ? "small" : "big");

            svgaImageView.setOnClickListener(new BubbleBannerClickListener(this, attachment, activity));
        } else if (attachment2 instanceof PkInfoAttachment) {
            PkInfoAttachment attachment = (PkInfoAttachment) attachment2;

            view = LayoutInflater.from(activity).inflate(R.layout.layout_pk_win_banner, null);
            SVGAImageView svgaImageView = (SVGAImageView) view.findViewById(R.id.svga_channel);
            TextView tvPkGold = (TextView) view.findViewById(R.id.tv_pk_gold);

            String languageName = LanguageUtils.getLanguage();
            String svagName;
            // The Arabic UI uses a separate asset rather than mirroring the view as the gift
            // banner does.
            if (languageName.equals("ar")) {
                svagName = "banner_pk_win_ar.svga";
            } else {
                svagName = "banner_pk_win.svga";
            }

            String avatar;
            // The avatar shown is the winner's: the creator's when the winner uid equals the
            // creator uid, otherwise the receiver's.
            if (attachment.getWinUid() == attachment.getCreatorUid()) {
                avatar = attachment.getCreatorAvatar();
            } else {
                avatar = attachment.getReceiverAvatar();
            }
            SvgaUtil.INSTANCE.playWithTextEffects(svgaImageView, null, svagName,
                    1, 99,
                    avatar, "img_112",
                    null, null,
                    null, null,
                    null, null,
                    1,
                    null);
            tvPkGold.setText(" x " + attachment.getTotalScore());
        } else if (attachment2 instanceof TextAttachment) {


            TextAttachment attachment = (TextAttachment) attachment2;
            view = LayoutInflater.from(activity).inflate(R.layout.layout_turntable_banner, null);
            SVGAImageView svgaImageView = (SVGAImageView) view.findViewById(R.id.svga_channel);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_turntable_content);
            ImageView im_win_avatar = (ImageView) view.findViewById(R.id.im_win_avatar);
            im_win_avatar.setVisibility(View.GONE);
            // The number is shown both in the text view and inside the animation.
            tvContent.setText(String.valueOf(attachment.getNum()));
            tvContent.setVisibility(View.VISIBLE);

            svgaLoader.playAssetsAnimWithIcon(svgaImageView, "turntable_win_banner.svga", 9999,
                    attachment.getAvatar(), null, null, attachment.getNum() + "", DensityUtil.dp2px(15), null);


        } else if (attachment2 instanceof RedPacketNewP2PAttachment) {
            RedPacketNewP2PAttachment attachment = (RedPacketNewP2PAttachment) attachment2;
            view = LayoutInflater.from(activity).inflate(R.layout.banner_redpacket_layout, null);
            ConstraintLayout container = (ConstraintLayout) view.findViewById(R.id.container);
            SVGAImageView svgaRedPacketBg = (SVGAImageView) view.findViewById(R.id.svga_red_packet_bg);
            SVGAImageView svgaRedPMedalType = (SVGAImageView) view.findViewById(R.id.svga_medal_type);
            ImageView icAvatar = view.findViewById(R.id.iv_header);
            TextView tvGoldNum = view.findViewById(R.id.tv_send_red_monkey);
            TextView tvNick = view.findViewById(R.id.tv_nick);
            svgaLoader.playUrlAnimation(svgaRedPacketBg, "redpcket.svga", 9999);

            // Medal types 1 and 2 share one animation, 3 has its own, and any other value hides
            // the medal view.
            if (attachment.getMedalType() == 1 || attachment.getMedalType() == 2) {
                svgaRedPMedalType.setVisibility(View.VISIBLE);
                svgaLoader.playUrlAnimation(svgaRedPMedalType, "normal_medal_type.svga", 9999);
            } else if (attachment.getMedalType() == 3) {
                svgaRedPMedalType.setVisibility(View.VISIBLE);
                svgaLoader.playUrlAnimation(svgaRedPMedalType, "hawa_medal_type.svga", 9999);
            } else {
                svgaRedPMedalType.setVisibility(View.GONE);
            }
            tvGoldNum.setText(attachment.getRedenvelopeInfo().getGoldNum());
            tvNick.setText(attachment.getUserName());


            ImageLoader.loadImage(icAvatar.getContext(), attachment.getHeadImg(),
                    icAvatar,
                    true);
            // A click offers to enter the packet's room only when
            // isFirstEnterRoomOrChangeOtherRoom reports that the user is not already there;
            // otherwise it only logs.
            container.setOnClickListener((View.OnClickListener) v -> {
                AvRoomDataManager avRoomDataManager = AvRoomDataManager.get();
                if (avRoomDataManager.isFirstEnterRoomOrChangeOtherRoom(Long.valueOf(attachment.getRedenvelopeInfo().getRoomUid()))) {
                    Log.e("AVRoom========>>", "AVRoom");
                    EnterRoomDialog enterRoomDialog = new EnterRoomDialog(activity);
                    enterRoomDialog.setListener(new RedPacketConfirmListener(this, enterRoomDialog, container, attachment));
                    enterRoomDialog.show();
                } else {
                    CallSiteLogger.debug("NotificationBannerManag", "getView: 已经在房间里了");
                }
            });

            // The attachment is handed to RedEnvelopeManager when the view is built, whether or
            // not the user ever taps the banner.
            RedEnvelopeManager.getInstance().dispatchAttachment(attachment);
        }
        return view;
    }

    /**
     * Shows a PK-start popup at the given slot offset, but only when the top activity is a live
     * RoomMainActivity; otherwise the item is dropped, not queued. A slot other than 180 or 230
     * matches no case and shows nothing.
     */
    private void showPkBanner(PkInfoAttachment attachment, int slot) {

        Activity activity = ActivityStack.instance.getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (!(activity instanceof RoomMainActivity)) {
            return;
        }
        if (attachment == null) return;
        View view = createStartPkView(activity);

        switch (slot) {
            case FIRST_PK_SLOT:
                // A full-width popup, 35dp high, placed slot dp below the top (180dp for this
                // case).
                pkPopupTop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(35), true);
                pkPopupTop.setBackgroundDrawable(new BitmapDrawable());

                pkPopupTop.setFocusable(false);
                if (!pkPopupTop.isShowing()) {
                    try {
                        pkPopupTop.showAtLocation(view, Gravity.TOP, 0, com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil.dip2px(activity, (double) slot));
                        View container = view.findViewById(R.id.container);
                        // Type 1 makes the dismiss listener refill PK slots rather than jewel-box
                        // slots.
                        animatePkBanner(activity, pkPopupTop, container, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("getBOxPopupWindow=====", "111");
                break;
            case SECOND_PK_SLOT:
                pkPopupBottom = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(35), true);
                pkPopupBottom.setBackgroundDrawable(new BitmapDrawable());

                pkPopupBottom.setFocusable(false);
                if (!pkPopupBottom.isShowing()) {
                    try {
                        pkPopupBottom.showAtLocation(view, Gravity.TOP, 0,
                                com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil.dip2px(activity, (double) slot));
                        View container = view.findViewById(R.id.container);
                        animatePkBanner(activity, pkPopupBottom, container, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("getBOxPopupWindow=====", "222");
                break;
        }
    }

    /**
     * Shows one jewel-box popup at the slot whose dp offset is given. The five cases differ only
     * in which field holds the popup, and findFreeSlotMargin later checks that field. An offset
     * matching no case shows nothing.
     */
    private void showJewelBox(JewelBoxOPenMsgAttachment attachment, int slot) {

        Activity activity = ActivityStack.instance.getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (attachment == null) return;


        View view = createJewelBoxView(activity, attachment);
        switch (slot) {
            case FIRST_JEWEL_SLOT:
                // Width is the screen width minus 60dp and height is 100dp; the popup sits slot dp
                // from the top, here 150dp.
                slotPopup1 = new PopupWindow(view, ScreenUtil.getScreenWidth(XChatApplication.getAppContext()) - ScreenUtil.dip2px(60), ScreenUtil.dip2px(100), true);
                slotPopup1.setBackgroundDrawable(new BitmapDrawable());


                slotPopup1.setFocusable(false);
                if (!slotPopup1.isShowing()) {
                    try {
                        slotPopup1.showAtLocation(view, Gravity.TOP, 0, com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil.dip2px(activity, slot));
                        View container = view.findViewById(R.id.container);
                        // Type 0 makes the dismiss listener refill jewel-box slots rather than PK
                        // slots.
                        animatePkBanner(activity, slotPopup1, container,0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("getBOxPopupWindow=====", "111");
                break;
            case SECOND_JEWEL_SLOT:
                slotPopup2 = new PopupWindow(view, ScreenUtil.getScreenWidth(XChatApplication.getAppContext()) - ScreenUtil.dip2px(60), ScreenUtil.dip2px(100), true);
                slotPopup2.setBackgroundDrawable(new BitmapDrawable());


                slotPopup2.setFocusable(false);
                if (!slotPopup2.isShowing()) {
                    try {
                        slotPopup2.showAtLocation(view, Gravity.TOP, 0, com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil.dip2px(activity, slot));
                        View container = view.findViewById(R.id.container);
                        animatePkBanner(activity, slotPopup2, container,0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("getBOxPopupWindow=====", "222");
                break;

            case third_JEWEL_SLOT:
                slotPopup3 = new PopupWindow(view, ScreenUtil.getScreenWidth(XChatApplication.getAppContext()) - ScreenUtil.dip2px(60), ScreenUtil.dip2px(100), true);
                slotPopup3.setBackgroundDrawable(new BitmapDrawable());


                slotPopup3.setFocusable(false);
                if (!slotPopup3.isShowing()) {
                    try {
                        slotPopup3.showAtLocation(view, Gravity.TOP, 0, com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil.dip2px(activity, slot));
                        View container = view.findViewById(R.id.container);
                        animatePkBanner(activity, slotPopup3, container,0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("getBOxPopupWindow=====", "333");
                break;

            case four_JEWEL_SLOT:
                slotPopup4 = new PopupWindow(view, ScreenUtil.getScreenWidth(XChatApplication.getAppContext()) - ScreenUtil.dip2px(60), ScreenUtil.dip2px(100), true);
                slotPopup4.setBackgroundDrawable(new BitmapDrawable());


                slotPopup4.setFocusable(false);
                if (!slotPopup4.isShowing()) {
                    try {
                        slotPopup4.showAtLocation(view, Gravity.TOP, 0, com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil.dip2px(activity, slot));
                        View container = view.findViewById(R.id.container);
                        animatePkBanner(activity, slotPopup4, container,0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("getBOxPopupWindow=====", "444");
                break;

            case FIFTH_JEWEL_SLOT:
                slotPopup5 = new PopupWindow(view, ScreenUtil.getScreenWidth(XChatApplication.getAppContext()) - ScreenUtil.dip2px(60), ScreenUtil.dip2px(100), true);
                slotPopup5.setBackgroundDrawable(new BitmapDrawable());


                slotPopup5.setFocusable(false);
                if (!slotPopup5.isShowing()) {
                    try {
                        slotPopup5.showAtLocation(view, Gravity.TOP, 0, com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil.dip2px(activity, slot));
                        View container = view.findViewById(R.id.container);
                        animatePkBanner(activity, slotPopup5, container,0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("getBOxPopupWindow=====", "555");
                break;
        }
    }

    private PopupWindow popupForSlot(int s) {

        // Maps slot numbers 1 to 5 to their jewel-box popup fields; any other number gives null,
        // which callers treat as free.
        return s == 1 ? slotPopup1 : s == 2 ? slotPopup2 : s == 3 ? slotPopup3 : s==4 ? slotPopup4 : s==5 ? slotPopup5 :  null;
    }


    /**
     * Dismisses every banner, jewel-box and PK popup. The fields are nulled before any dismiss, so
     * the dismiss listeners that fire during it see every slot as free. dismissQuietly catches
     * errors per popup, so one failure does not stop the rest. The queues are left as they are.
     */
    public void dismissAll() {

        PopupWindow oldBanner = bannerPopup;
        PopupWindow oldSlot1 = slotPopup1;
        PopupWindow oldSlot2 = slotPopup2;
        PopupWindow oldSlot3 = slotPopup3;
        PopupWindow oldSlot4 = slotPopup4;
        PopupWindow oldSlot5 = slotPopup5;
        PopupWindow oldPkTop = pkPopupTop;
        PopupWindow oldPkBottom = pkPopupBottom;

        bannerPopup = null;
        slotPopup1 = null;
        slotPopup2  =null;
        slotPopup3 = null;
        slotPopup4 = null;
        slotPopup5 = null;
        pkPopupTop = null;
        pkPopupBottom = null;

        dismissQuietly(oldBanner);
        dismissQuietly(oldSlot1);
        dismissQuietly(oldSlot2);
        dismissQuietly(oldSlot3);
        dismissQuietly(oldSlot4);
        dismissQuietly(oldSlot5);
        dismissQuietly(oldPkTop);
        dismissQuietly(oldPkBottom);
    }

    /**
     * Fills the standard gift layout with sender, receiver, gift name, level and count, then picks
     * an animation tier from totalCoin. 2000 or more uses gift_banner3, 1500 to 1999 uses
     * gift_banner2, and anything lower uses gift_banner1; for example, 1800 gives gift_banner2. A
     * total of 0 hides the view and returns false.
     */
    public boolean bindGiftView(View view, GiftReceiveInfo giftRecieveInfo, long totalCoin) {
        if (totalCoin == 0) {
            view.setVisibility(View.GONE);
            LogUtils.debug("totalCoin----> 0" );
            return false;
        }
        view.setVisibility(View.VISIBLE);
        LogUtils.debug("totalCoin----> " + totalCoin);
        SVGAImageView svgaImageView = view.findViewById(R.id.nt_svga_channel);
        if ("ar".equals(LanguageUtils.getLanguage())) {
            svgaImageView.setRotationY(180f);
        }

        ((TextView) view.findViewById(R.id.nt_user_name)).setText(giftRecieveInfo.getNick());
        ((TextView) view.findViewById(R.id.nt_receiver_user)).setText(giftRecieveInfo.getTargetNick());
        ((TextView) view.findViewById(R.id.nt_gift_message)).setText(giftRecieveInfo.getGiftName());
        ((LevelView) view.findViewById(R.id.nt_level_view_user_info)).setExperLevel(giftRecieveInfo.getExperLevel());

        DefaultGiftViewAdapter.updateGiftNumber(view.findViewById(R.id.nt_gift_count_layout), giftRecieveInfo.getGiftNum());

        // Clears the previous animation before a new one starts in the same view.
        svgaImageView.clear();
        if (totalCoin >= 2000) {

            SvgaUtil.INSTANCE.playWithTextEffects(svgaImageView, null, "gift_banner3.svga",
                    1, 9999,
                    giftRecieveInfo.getAvatar(), "head",
                    null, null,
                    giftRecieveInfo.getGiftPic(), "giftPic",
                    null, null,
                    0,
                    null);
        } else if (totalCoin >= 1500) {
            SvgaUtil.INSTANCE.playWithTextEffects(svgaImageView, null, "gift_banner2.svga",
                    1, 9999,
                    giftRecieveInfo.getAvatar(), "head",
                    null, null,
                    giftRecieveInfo.getGiftPic(), "giftPic",
                    null, null,
                    0,
                    null);
        } else {
            SvgaUtil.INSTANCE.playWithTextEffects(svgaImageView, null, "gift_banner1.svga",
                    1, 9999,
                    giftRecieveInfo.getAvatar(), "head",
                    null, null,
                    giftRecieveInfo.getGiftPic(), "giftPic",
                    null, null,
                    0,
                    null);
        }

        return true;
    }

    /**
     * Main banner lifecycle: it fades in over the first second and fades out from 5 s to 6 s, then
     * the popup is dismissed. The dismiss listener shows the next queued item a further second
     * later, so queued banners appear about 7 s apart.
     */
    private void animateBanner(Activity activity, PopupWindow popup, View container) {
        container.measure(0, 0);

        ObjectAnimator tranXAnim = ObjectAnimator.ofFloat(container, "alpha", 0.0f, 1f).setDuration(1000);
        tranXAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(tranXAnim);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // If the host activity is going away when the fade-in starts, the animation is
                // cancelled and the popup dismissed, which also advances the queue through the
                // dismiss listener.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    animator.cancel();

                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.start();


        ObjectAnimator tranXAnim1 = ObjectAnimator.ofFloat(container, "alpha", 1.0f, 0f).setDuration(1000);
        tranXAnim1.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet1 = new AnimatorSet();
        // after(5000) delays the fade-out by 5000 ms from when this set starts, which is right
        // after the fade-in set starts.
        animatorSet1.play(tranXAnim1).after(5000);
        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (activity.isFinishing() || activity.isDestroyed()) {

                    if (popup != null && popup.isShowing()) {
                        try {
                            popup.dismiss();
                        } catch (Exception e) {
                            bannerPopup = null;
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (popup != null && popup.isShowing()) {
                    try {
                        popup.dismiss();
                    } catch (Exception e) {
                        bannerPopup = null;
                        e.printStackTrace();
                    }
                }
            }
        });
        animatorSet1.start();


        // Any dismiss, whether from the fade-out, an ending activity or dismissAll, cancels all
        // four animators so none keeps running on the removed view. It then moves the queue on.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CallSiteLogger.debug("NotificationBannerManag", "BaseActivity :activity= " + activity);
                animatorSet1.cancel();
                tranXAnim1.cancel();
                animatorSet.cancel();
                tranXAnim.cancel();
                showNextGift();
            }
        });

    }

    /**
     * Entry point for the main banner. It shows the attachment now when no banner is showing.
     * Otherwise it offers the item to the priority queue (priority 1) or the normal queue (any
     * other value). A null or unshown bannerPopup counts as free.
     */
    public void enqueueBanner(CustomAttachment attachment, int priority) {

        CallSiteLogger.debug("NotificationBannerManag", ":playGiftReceiveInfo " + (bannerPopup == null ? "null" : bannerPopup.isShowing()));


        if (bannerPopup != null && bannerPopup.isShowing()) {
            if (priority == 1) {
                priorityGiftQueue.offer(attachment);
            } else {
                normalGiftQueue.offer(attachment);
            }
        } else {
            showBannerWindow(ActivityStack.instance.getTopActivity(), attachment);
        }


    }

    /**
     * Drops the box and empties the backlog when the app is in the background. A margin of 0,
     * meaning no free slot, queues the box; any other margin shows it at that offset.
     */
    public void enqueueJewelBox(JewelBoxOPenMsgAttachment attachment, int margin) {

        if (!ActivityStack.instance.isInForeground()) {
            jewelBoxQueue.clear();
            return;
        }

        if (margin == 0) {
            jewelBoxQueue.offer(attachment);
        } else {
            showJewelBox(attachment, margin);
        }
    }

    /**
     * No foreground check here; pollPkBanner applies one when the queue is drained.
     */
    public void enqueuePkInfo(PkInfoAttachment attachment, int margin) {

        if (margin == 0) {
            pkInfoQueue.offer(attachment);
        } else {
            showPkBanner(attachment, margin);
        }
    }

    /**
     * The asset name is built from the box level, so level 3 gives banner_jewel_box_level3.svga.
     * Tapping the animation opens the enter-room dialog.
     */
    public View createJewelBoxView(Activity activity, JewelBoxOPenMsgAttachment attachment) {
        svgaLoader = SvgaHelper.getInstance(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_jewel_box_banner, null);
        SVGAImageView svgaImageView = (SVGAImageView) view.findViewById(R.id.svga_jewel_box);
        svgaImageView.setClearsAfterStop(true);
        svgaLoader.playAssetsAnimWithIcon(svgaImageView, "banner_jewel_box_level" + attachment.getBoxLevel() + ".svga", 999,
                attachment.getAvatar(), null, null, null, 0, null);
        svgaImageView.setOnClickListener(new JewelBoxClickListener(this, attachment, activity));
        return view;
    }

    /**
     * Takes no attachment, so every PK-start popup looks the same; tapping it starts
     * RoomPKActivity with FLAG_ACTIVITY_NEW_TASK.
     */
    public View createStartPkView(Activity activity) {
        svgaLoader = SvgaHelper.getInstance(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_start_pk_banner, null);
        View container = view.findViewById(R.id.container);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RoomPKActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
        return view;
    }


    /**
     * Slide-and-fade cycle shared by jewel-box (type 0) and PK-start (type 1) popups. Over the
     * first 3 s the container slides in from one screen width to the right while fading in. It
     * holds from 3 s to 5 s, then from 5 s to 8 s slides 400dp to the left while fading out, and
     * is dismissed at the end.
     */
    private void animatePkBanner(Activity hostActivity, PopupWindow popup, View container, int type) {
        container.measure(0, 0);

        ObjectAnimator tranXAnim = ObjectAnimator.ofFloat(container, "translationX",
                ScreenUtils.getScreenWidth(hostActivity),0).setDuration(3000L);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(container, "alpha",0, 1f).setDuration(3000L);

        AnimatorSet flyInAnimatorSet = new AnimatorSet();
        flyInAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        flyInAnimatorSet.play(tranXAnim).with(alphaAnim);
        flyInAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // If the host activity is going away when the slide-in starts, it is cancelled and
                // the popup dismissed, which still triggers the slot refill below.
                if (hostActivity != null && (hostActivity.isFinishing() || hostActivity.isDestroyed())) {
                    animator.cancel();

                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        flyInAnimatorSet.start();
        ObjectAnimator tranXAnim2 = ObjectAnimator.ofFloat(container, "translationX",
                0, -com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil.dip2px(hostActivity, 400.0)).setDuration(3000L);
        ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(container, "alpha", 1f, 0).setDuration(3000L);

        AnimatorSet flyOutAnimatorSet = new AnimatorSet();
        flyOutAnimatorSet.setStartDelay(5000L);
        flyOutAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        flyOutAnimatorSet.play(tranXAnim2).with(alphaAnim2);
        flyOutAnimatorSet.start();
        flyOutAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (hostActivity != null && (hostActivity.isFinishing() || hostActivity.isDestroyed())) {

                    animation.cancel();
                    if (popup != null && popup.isShowing()) {
                        try {
                            popup.dismiss();
                        } catch (Exception e) {
                            bannerPopup = null;
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (popup != null && popup.isShowing()) {
                    try {
                        popup.dismiss();
                    } catch (Exception e) {
                        bannerPopup = null;
                        e.printStackTrace();
                    }
                }
            }
        });
        // On dismiss both sets are cancelled and the freed slot is refilled: type 0 looks for a
        // free jewel slot, type 1 for a free PK slot, and the next queued item is shown there. Any
        // other type refills nothing.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flyInAnimatorSet.cancel();
                flyOutAnimatorSet.cancel();
                if (type == 0) {
                    int margin = findFreeSlotMargin();
                    if (margin != 0) {
                        pollJewelBox(margin);
                    }
                } else if (type == 1) {
                    int margin = findFreePkSlot();
                    if (margin != 0) {
                        pollPkBanner(margin);
                    }
                }

            }
        });

    }

    /**
     * Shows the next waiting PK item at offset s1, or clears the PK backlog if the app is in the
     * background.
     */
    private void pollPkBanner(int s1) {
        if (!ActivityStack.instance.isInForeground()) {
            pkInfoQueue.clear();
            return;
        }
        PkInfoAttachment pkInfoAttachment = pkInfoQueue.poll();
        if (pkInfoAttachment != null) {
            showPkBanner(pkInfoAttachment, s1);
        }

    }


    private PopupWindow pkPopupForSlot(int slot) {
        return slot == 1 ? pkPopupTop : slot == 2 ? pkPopupBottom : null;
    }

    /**
     * Dismisses a popup if one is present, logging the error instead of throwing when dismiss
     * fails.
     */
    private void dismissQuietly(PopupWindow popup) {
        if (popup == null) {
            return;
        }
        try {
            popup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the jewel backlog when the app is in the background; otherwise shows the oldest
     * waiting box at the freed offset.
     */
    private void pollJewelBox(int margin) {
        if (!ActivityStack.instance.isInForeground()) {
            jewelBoxQueue.clear();
            return;
        }

        JewelBoxOPenMsgAttachment attachment = jewelBoxQueue.poll();
        if (attachment != null) {
            showJewelBox(attachment, margin);
        }
    }
}
