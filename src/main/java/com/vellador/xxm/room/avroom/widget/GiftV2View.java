/*
 * Plays room gift visuals along three paths. Gift messages pass through enqueueGifts, which first
 * launches flying gift images between mic points through showTrailGifts. It then posts a delayed
 * message, and WeakHandler either hands the gift to giftEffectView or parks it in pendingGifts
 * until onEffectFinished pulls the next one. Lucky gifts use two serial lists: luckyGiftRequests
 * sends one request at a time, and pendingVggGifts plays one SVGA at a time, guarded by svgaBusy
 * with a 2 second gap. init registers the view with CoreManager, release removes it, and
 * registerEvents adds it back.
 */
package com.vellador.xxm.room.avroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.lannolio.live.R;
import com.lannolio.live.util.ActivityStack;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.lannolio.live.utils.ImageLoader;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGADrawable;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.lannolio.live.utils.ScreenUtils;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.gift.GiftCoreImpl;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.gift.IGiftCoreClient;
import com.zalbevia.gift.LuckyGiftRequestInfo;
import com.zalbevia.gift.MultiGiftReceiveInfo;
import com.zalbevia.manager.AvRoomDataManager;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 礼物特效、挂件飞行动画与幸运礼物SVGA的播放视图
 */
public class GiftV2View extends RelativeLayout implements GiftEffectView.GiftEffectListener {
    /**
     * Shared by every delayed-effect path; each message carries a GiftReceiveInfo in obj, and
     * release cancels pending ones by what 0 and 1.
     */
    private WeakHandler handler;
    /**
     * Gifts that arrived while giftEffectView could not show an effect; onEffectFinished drains
     * them one at a time in arrival order.
     */
    private LinkedBlockingQueue<GiftReceiveInfo> pendingGifts = new LinkedBlockingQueue();
    /**
     * Container for the temporary flying gift ImageViews; each one is removed when its animator
     * ends.
     */
    private RelativeLayout giftSendLayout;
    /**
     * WeakHandler casts this to Activity, so the view must be built with an Activity context.
     */
    private Context context;
    /**
     * Side of the square flying gift image, 80 dp converted to pixels; also used to center the
     * fallback start points.
     */
    private int giftSize;
    public GiftEffectView giftEffectView;
    /**
     * Gifts queued by enqueueGifts whose delayed message has not been handled yet; WeakHandler
     * removes each one when its message arrives, and release clears the rest.
     */
    private BlockingQueue<GiftReceiveInfo> effectQueue = new LinkedBlockingQueue<>();
    private SVGAImageView luckySvgaView;
    /**
     * Set when an SVGA parse starts and cleared only by the delayed runnable in scheduleNextSvga,
     * so at most one lucky SVGA is parsed or playing at a time.
     */
    private boolean svgaBusy;
    /**
     * Lucky gifts waiting for their SVGA; index 0 is the next one to parse.
     */
    private List<GiftInfo> pendingVggGifts;
    /**
     * Lucky gift send requests in order; index 0 is the one in flight and stays in the list until
     * its success or fail event removes it.
     */
    private List<LuckyGiftRequestInfo> luckyGiftRequests;
    /**
     * Read once in init and used for the centered start margin in showGiftAnimation.
     */
    private int screenWidth;

    /**
     * Holds the view only through a WeakReference, so a queued delayed message does not keep the
     * view reachable; once the view is collected, messages do nothing.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<GiftV2View> viewRef;

        public WeakHandler(GiftV2View inviewRef) {
            viewRef = new WeakReference<>(inviewRef);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what is never read here, so what 0 and what 1 messages take the same path.
            GiftV2View owner = viewRef.get();
            if (owner != null) {
                // The removal happens before the foreground check, so a gift skipped in background
                // is still taken out of effectQueue.
                owner.effectQueue.remove(msg.obj);
            }
            // In background the gift is discarded rather than parked in pendingGifts, so it is
            // never shown later.
            if (!ActivityStack.INSTANCE.isInForeground()) {
                return;
            }
            GiftV2View view = viewRef.get();
            if (view != null) {
                Activity ct = (Activity) view.context;
                if (ct != null && !ct.isDestroyed()) {
                    GiftReceiveInfo giftReceiveInfo = (GiftReceiveInfo) msg.obj;
                    if (giftReceiveInfo == null) {
                        return;
                    }
                    // While an effect is showing, the gift waits in pendingGifts until
                    // onEffectFinished frees the view.
                    if (view.giftEffectView.canShowEffect()) {
                        view.giftEffectView.playGiftEffect(giftReceiveInfo);
                    } else {
                        view.pendingGifts.offer(giftReceiveInfo);
                    }
                }
            }
        }
    }


    public GiftV2View(Context context) {
        this(context, null);
    }

    public GiftV2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }


    /**
     * Registers with CoreManager, inflates the layout, looks up the three child views and wires
     * the effect listener and SVGA callback; later methods use these views without null checks.
     */
    private void init(Context context) {
        this.context = context;
        CoreManager.addClient(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_v2_view, this, true);
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        giftSize = UIUtil.dip2px(context, 80.0);
        UIUtil.dip2px(context, 80.0);
        pendingVggGifts = new ArrayList<>();
        luckyGiftRequests = new ArrayList<>();
        this.giftEffectView = findViewById(R.id.gift_effect_view);
        giftSendLayout = findViewById(R.id.fl_gift_send);
        this.giftEffectView.setGiftEffectListener(this);
        this.handler = new WeakHandler(this);
        luckySvgaView = findViewById(R.id.lucky_svga_imageview);
        luckySvgaView.setClearsAfterStop(true); //动画执行结束后，是否清除内容
        luckySvgaView.setLoops(1);//设置循环次数
        // onFinished is the only callback here that advances the SVGA queue after a successful
        // parse; the others are left empty.
        luckySvgaView.setCallback(new SVGACallback() {
            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onFinished() {
                //动画执行结束后延时播放下一个
                scheduleNextSvga();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onPause() {

            }
        });
    }


    /**
     * 处理收到的礼物：播放挂件动画，并将特效加入播放队列
     */
    private void enqueueGifts(List<GiftReceiveInfo> giftReceiveInfos) throws Exception {
        // Nothing is shown when the list is empty or no room is current.
        if (giftReceiveInfos.size() <= 0 || AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        //挂件特效
        showTrailGifts(giftReceiveInfos);

        // Trails start for every entry, but only the first entry decides the full-screen effect,
        // and the list size becomes its person count.
        GiftReceiveInfo giftReceiveInfo = giftReceiveInfos.get(0);
        GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class)
                .findGiftInfoById(giftReceiveInfo.getGiftId());
        LogUtils.debug("giftInfo ----->" + giftInfo);
        // An effect is considered only when the gift is known and either has a gold sum of at
        // least 1000 or is flagged as having an effect.
        if (giftInfo != null && (giftReceiveInfo.getGiftGoldSum() >= 1000 || giftInfo.isHasEffect())) {
            LogUtils.debug("helpBoolean ----->" + giftReceiveInfo.helpBoolean);
            // In the current room, a gift with no vgg URL or with a gold sum of 1000 or more goes
            // on only with helpBoolean, while a gift with a vgg URL under 1000 goes on regardless;
            // a gift from another room always needs helpBoolean. Example: gold sum 1200 in this
            // room with helpBoolean false returns at the next check.
            if (giftReceiveInfo.getBannerRoomUid().equals(String.valueOf(AvRoomDataManager
                    .get().roomUid))) {
                if (giftInfo.getVggUrl() == null || giftInfo.getVggUrl().equals("") || giftReceiveInfo.getGiftGoldSum() >= 1000) {
                    if (giftReceiveInfo.helpBoolean) {

                    } else {
                        return;
                    }

                } else {
                    LogUtils.debug("小礼物特特效 ----->");
                }
            } else if (giftReceiveInfo.helpBoolean) {

            } else {
                return;
            }
            // Set on the first entry before queueing, so a send to 3 receivers shows one effect
            // with a count of 3.
            giftReceiveInfo.setPersonCount(giftReceiveInfos.size());

            LogUtils.debug("giftReceiveInfo vvg----->" + giftInfo.getVggUrl());
            // At least one animation source must exist, otherwise the gift is dropped, though its
            // trails have already started.
            if (StringCheckUtils.isEmpty(giftInfo.getVggUrl()) && StringCheckUtils.isEmpty(giftInfo.getWebpUrl())) {
                CallSiteLogger.debug("GiftV2View", "vggUrl = null and webpUrl = null ");
                return;
            }
            // The queue is an unbounded LinkedBlockingQueue, so put does not block here.
            this.effectQueue.put(giftReceiveInfo);
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = giftReceiveInfo;
            if (this.handler == null) {
                this.handler = new WeakHandler(this);
            }
            // After 200 ms WeakHandler receives the gift on the handler's looper and takes it out
            // of effectQueue.
            this.handler.sendMessageDelayed(msg, 200L);
        } else {
            CallSiteLogger.debug("GiftV2View", "isHasTimeLimit false and isHasEffect false ");
        }
    }


    /**
     * 收到单个礼物消息
     */
    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onRecieveGiftMsg(GiftReceiveInfo giftReceiveInfo) throws Exception {
        // Wraps the single gift in a list so it goes through the same filtering and trail steps as
        // multi-target gifts.
        List<GiftReceiveInfo> list = new ArrayList<>();
        list.add(giftReceiveInfo);
        LogUtils.debug("接收到礼物横幅消息 giftReceiveInfo-------> " + giftReceiveInfo);
        enqueueGifts(list);
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onRecieveGiftWithText(GiftReceiveInfo giftReceiveInfo) {
        // Skips the filtering in enqueueGifts and skips effectQueue; the gift reaches WeakHandler
        // after 200 ms, and handler must already exist, which init ensures.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = giftReceiveInfo;
        this.handler.sendMessageDelayed(msg, 200L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the SVGA view is touched; the CoreManager registration and any pending messages
        // stay until release.
        if (luckySvgaView != null) {
            luckySvgaView.clearAnimation();
        }

    }


    /**
     * Removes the CoreManager registration and drops every queued effect and SVGA.
     * luckyGiftRequests is kept, so a request already in flight still advances on its result
     * event. Call registerEvents to receive events again.
     */
    public void release() {
        LogUtils.debug("GiftView2 release--------> ");
        CoreManager.removeClient(this);
        pendingGifts.clear();
        effectQueue.clear();
        pendingVggGifts.clear();
        giftEffectView.clearAnimations();
        // Cancels pending delayed messages of both kinds, so nothing queued earlier plays after
        // release.
        handler.removeMessages(0);
        handler.removeMessages(1);
        if (luckySvgaView != null) {
            luckySvgaView.clearAnimation();

        }
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onSuperGiftMsg(GiftReceiveInfo giftReceiveInfo) {
        LogUtils.log("大礼物的特效--------> IGiftCoreClient", "onSuperGiftMsg");
        Message msg = Message.obtain();
        msg.what = 0;
        giftReceiveInfo.setPersonCount(1);
        msg.obj = giftReceiveInfo;
        this.handler.sendMessageDelayed(msg, 100L);
    }


    /**
     * Sends the head request without removing it; removal waits for onSendLuckyGiftSuccess or
     * onSendLuckyGiftFail, which keeps one request outstanding. Does nothing when the list is
     * empty.
     */
    public void sendNextLuckyGift() {
        if (luckyGiftRequests.size() > 0) {
            LuckyGiftRequestInfo luckyGiftRequest = luckyGiftRequests.get(0);
            CoreManager.getCore(IGiftCore.class)
                    .sendRoomLuckyGiftRequest(luckyGiftRequest.getGiftInfo(),
                            luckyGiftRequest.getTargetUid(),
                            luckyGiftRequest.getGiftNum());
        }
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onSendLuckyGiftSuccess() {
        // Success and failure both drop the head and move on, so a failed send is not retried.
        if (luckyGiftRequests.size() > 0) {
            luckyGiftRequests.remove(0);
        }
        sendNextLuckyGift();
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onSendLuckyGiftFail() {
        if (luckyGiftRequests.size() > 0) {
            luckyGiftRequests.remove(0);
        }
        sendNextLuckyGift();
    }


    /**
     * Waits 2000 ms after an SVGA finishes or fails to parse, then clears svgaBusy and starts the
     * next entry; new Handler() binds to the looper of the calling thread. Example: two lucky
     * gifts arriving together play with about a 2 second gap after the first ends.
     */
    public void scheduleNextSvga() {
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        try {
                            // svgaBusy is cleared here rather than in onFinished, so
                            // onRecieveLuckyGift cannot start a new entry during the gap.
                            svgaBusy = false;
                            playNextSvga();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                2000);
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onSendLuckyGift(GiftInfo giftInfo, long targetUid, int giftNum) throws Exception {
        // Only the add that brings the list size to 1 starts a send; later adds wait for the
        // result events. Example: three quick sends start request one now, request two after its
        // result, and request three after the next result.
        LuckyGiftRequestInfo luckyGiftRequestInfo = new LuckyGiftRequestInfo();
        luckyGiftRequestInfo.setGiftInfo(giftInfo);
        luckyGiftRequestInfo.setTargetUid(targetUid);
        luckyGiftRequestInfo.setGiftNum(giftNum);
        luckyGiftRequests.add(luckyGiftRequestInfo);
        if (luckyGiftRequests.size() == 1) {
            sendNextLuckyGift();
        }
    }


    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onRecieveLuckyGift(GiftInfo giftInfo) throws Exception {
        // Plays at once only when no parse is pending and the view is idle; otherwise the entry
        // waits for scheduleNextSvga.
        pendingVggGifts.add(giftInfo);
        if (!svgaBusy && !luckySvgaView.isAnimating()) {
            playNextSvga();
        }
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onRecieveMultiGiftMsg(MultiGiftReceiveInfo multiGiftReceiveInfo) throws Exception {
        // Builds one GiftReceiveInfo per target uid from the packed JSON, each labeled with the
        // all-mics nick, and queues them as one batch.
        if (multiGiftReceiveInfo != null) {
            JSON data = multiGiftReceiveInfo.packData();
            List<Long> receiverUidList = multiGiftReceiveInfo.getTargetUids();
            List<GiftReceiveInfo> multiGiftReeceiveInfos = new ArrayList<>();
            for (Long uid : receiverUidList) {
                // Parsing the JSON again for each uid gives every receiver its own instance;
                // reusing one object would leave every entry with the last uid.
                GiftReceiveInfo r = JSON.parseObject(data.toJSONString(), GiftReceiveInfo.class);
                r.setTargetUid(uid);
                r.setTargetNick(context.getResources().getString(R.string.all_mics));
                // helpBoolean marks copies made while roomUid matches the current room's uid,
                // which lets them through the helpBoolean checks in enqueueGifts.
                if (AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().roomUid == AvRoomDataManager.get().mCurrentRoomInfo.getUid()) {
                    r.helpBoolean = true;
                }
                multiGiftReeceiveInfos.add(r);
            }
            // The copies are built before these checks, but nothing is queued while minimized or
            // when roomUid differs from the current room.
            if (AvRoomDataManager.get().isMinimize()) {
                return;
            }

            if (AvRoomDataManager.get().mCurrentRoomInfo == null || AvRoomDataManager.get().roomUid != AvRoomDataManager.get().mCurrentRoomInfo.getUid()) {
                return;
            }

            enqueueGifts(multiGiftReeceiveInfos);
        }
    }

    /**
     * Parses the head entry's vgg URL, with UriProvider.DATA_IMG_URL replaced by DATA_IMG_URL_NEW,
     * and starts playback from onComplete; does nothing when the list is empty.
     */
    public void playNextSvga() {
        if (pendingVggGifts.size() > 0) {
            try {
                GiftInfo giftInfo = pendingVggGifts.get(0);
                SVGAParser parser = new SVGAParser(getContext());
                // Removed as soon as the parse is started, not when it completes. A parse that
                // fails through onError starts no animation, so onFinished never fires and the
                // next entry is scheduled from onError instead.
                parser.parse(new URL(giftInfo.getVggUrl().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW)), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        // Starting the animation leads to onFinished, which schedules the next
                        // entry.
                        luckySvgaView.setImageDrawable(drawable);
                        luckySvgaView.startAnimation();
                    }

                    @Override
                    public void onError() {
                        scheduleNextSvga();
                    }
                });
                pendingVggGifts.remove(0);
                svgaBusy = true;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                pendingVggGifts.remove(0);
                playNextSvga();
            }
        }
    }

    /**
     * Starts a flying image for each qualifying entry, from the mic point of getUid() toward the
     * mic point of getTargetUid().
     */
    public void showTrailGifts(List<GiftReceiveInfo> receiveInfoList) {
        for (int i = 0; i < receiveInfoList.size(); i++) {
            GiftReceiveInfo giftReceiveInfo = receiveInfoList.get(i);
            //只有挂件的礼物才弹
            if (giftReceiveInfo.getBannerRoomUid().equals(String.valueOf(AvRoomDataManager
                    .get().roomUid)) && giftReceiveInfo.hasTrail) {
            } else {
                // This is return, not continue: the first entry from another room or without a
                // trail ends the loop, so later entries get no trail either.
                return;
            }
            //只有房主或全服礼物才弹
            if (!AvRoomDataManager.get().isRoomOwner(giftReceiveInfo.getBannerRoomUid()) && !GiftCoreImpl.isFullServiceGift(giftReceiveInfo.helpValue)) {
                // Entries that are neither in a room the user owns nor full-service gifts are
                // skipped, and the loop goes on.
                continue;
            }

            SparseArray<Point> mMicPointMap = AvRoomDataManager.get().mMicPointMap;
            GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class)
                    .findGiftInfoById(giftReceiveInfo.getGiftId());
            if (giftInfo == null) {
                return;
            }
            Point receivePoint = null;
            Point targetPoint = null;
            // Mic positions map to screen points through mMicPointMap; a position without an entry
            // yields null.
            int receivePosition = AvRoomDataManager.get().getMicPosition(giftReceiveInfo.getUid());
            int targetPosition = AvRoomDataManager.get().getMicPosition(giftReceiveInfo.getTargetUid());
            if (mMicPointMap != null) {
                receivePoint = mMicPointMap.get(receivePosition);
                targetPoint = mMicPointMap.get(targetPosition);
            }
            // Fallback start point: horizontally centered for a giftSize-wide image and 300 dp
            // down. Example: width 1080 and giftSize 240 give x = 540 - 120 = 420.
            if (receivePoint == null) {
                receivePoint = new Point(ScreenUtils.getScreenWidth(context) / 2 - giftSize / 2, UIUtil.dip2px(context, 300));
            }
            if (targetPoint != null) {
                showGiftAnimation(receivePoint, targetPoint, giftInfo);
            } else {
                // With no target mic point, the image flies to a fixed point 50 dp from the left
                // and 20 dp down.
                showGiftAnimation(receivePoint, new Point(UIUtil.dip2px(context, 50), UIUtil.dip2px(context, 20)), giftInfo);
            }
        }
    }

    public void registerEvents() {
        CoreManager.addClient(this);
    }


    /**
     * With no start point, the image starts centered near the top and takes the curved path
     * through the screen center; with a start point, it starts there and moves straight to the
     * target. For Arabic the horizontal offset becomes a right margin, which mirrors the layout.
     */
    private void showGiftAnimation(Point receivePoint, Point targetPoint, GiftInfo giftInfo) {
        Point centerPoint = new Point();
        centerPoint.x = ScreenUtils.getScreenWidth(context) / 2;
        centerPoint.y = ScreenUtils.getScreenHeight(context) / 2;
        String language = LanguageUtils.getLanguage();
        if (receivePoint == null) {
            receivePoint = new Point(ScreenUtils.getScreenWidth(context) / 2 - giftSize / 2, UIUtil.dip2px(context, 300));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(giftSize, giftSize);
            // Example: screenWidth 1080 and giftSize 240 give a margin of 420 on either side, so
            // the image is centered in both cases.
            if (language.equals("ar")) {
                layoutParams.rightMargin = screenWidth / 2 - giftSize / 2;
            } else {
                layoutParams.leftMargin = screenWidth / 2 - giftSize / 2;
            }
            layoutParams.topMargin = UIUtil.dip2px(context, 10);
            animateGiftPath(layoutParams, targetPoint, receivePoint, centerPoint, giftInfo);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(giftSize, giftSize);
            if (language.equals("ar")) {
                // receivePoint.x is used here as a right margin, so the start sits that far from
                // the right edge.
                layoutParams.rightMargin = receivePoint.x;
            } else {
                layoutParams.leftMargin = receivePoint.x;
            }
            layoutParams.topMargin = receivePoint.y;
            animateGiftSimple(layoutParams, targetPoint, receivePoint, giftInfo);
        }
    }

    /**
     * Adds a temporary ImageView and animates translation and scale over 3 s with keyframes at 0,
     * 35%, 45% and 100%: the image travels to the screen center, hovers there while growing from
     * 1.0 to 1.2, then eases to the target offset and shrinks to 0.7. The view is removed when the
     * animator ends.
     */
    private void animateGiftPath(RelativeLayout.LayoutParams layoutParams, Point targetPoint, Point receivePoint, Point centerPoint, GiftInfo giftInfo) {
        final ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        giftSendLayout.addView(imageView);
        ImageLoader.loadImage(context, giftInfo.getGiftUrl(), imageView);
        String language = LanguageUtils.getLanguage();
        LogUtils.debug("center----->" + centerPoint);
        if (language.equals("ar")) {

            //水平偏移
            Keyframe kf1 = Keyframe.ofFloat(0, 0);
            // Negated for the right-margin layout so the image still heads toward the screen
            // center.
            Keyframe kf2 = Keyframe.ofFloat(0.35f, -(centerPoint.x - receivePoint.x - giftSize / 2));
            Keyframe kf3 = Keyframe.ofFloat(0.45f, -(centerPoint.x - receivePoint.x - giftSize / 2));
            Keyframe kf4 = Keyframe.ofFloat(1, -(targetPoint.x - receivePoint.x));
            // A Keyframe interpolator shapes the interval ending at that keyframe, here the final
            // 55% of the flight.
            kf4.setInterpolator(new AccelerateDecelerateInterpolator());//先加速后减速
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe("translationX", kf1, kf2, kf3, kf4);
            //垂直偏移
            Keyframe y_kf1 = Keyframe.ofFloat(0, centerPoint.y);
            // Vertical values are offsets from the top margin: at the start the image sits half a
            // screen height lower, then rises to 205 dp and 200 dp above that, then ends at the
            // exact target offset.
            Keyframe y_kf2 = Keyframe.ofFloat(0.35f, centerPoint.y - UIUtil.dip2px(context, 205));
            Keyframe y_kf3 = Keyframe.ofFloat(0.45f, centerPoint.y - UIUtil.dip2px(context, 200));
            Keyframe y_kf4 = Keyframe.ofFloat(1, targetPoint.y - receivePoint.y);
            y_kf4.setInterpolator(new AccelerateDecelerateInterpolator()); //先加速后减速
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe("translationY", y_kf1, y_kf2, y_kf3, y_kf4);
            //缩放
            Keyframe s_kf1 = Keyframe.ofFloat(0, 0.5f);
            Keyframe s_kf2 = Keyframe.ofFloat(0.35f, 1.0f);
            Keyframe s_kf3 = Keyframe.ofFloat(0.45f, 1.2f);
            Keyframe s_kf4 = Keyframe.ofFloat(1, 0.7f);
            PropertyValuesHolder pvhSX = PropertyValuesHolder.ofKeyframe("scaleX", s_kf1, s_kf2, s_kf3, s_kf4);
            PropertyValuesHolder pvhSY = PropertyValuesHolder.ofKeyframe("scaleY", s_kf1, s_kf2, s_kf3, s_kf4);

            // The listener is added after start, but the end is only reported on a later frame, so
            // it is still received.
            ObjectAnimator mObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, pvhSX, pvhSY, pvhY, pvhX);
            mObjectAnimator.setDuration(3000L);
            mObjectAnimator.start();
            mObjectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    try {
                        // The parent is read when the animation ends, and a view that is already
                        // detached is left alone.
                        ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeView(imageView);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } else {


            //水平偏移
            Keyframe kf1 = Keyframe.ofFloat(0, 0);
            // Example: centerPoint.x 540, receivePoint.x 420 and giftSize 240 give 540 - 420 - 120
            // = 0; in general this offset puts the image's midpoint on the screen center.
            Keyframe kf2 = Keyframe.ofFloat(0.35f, centerPoint.x - receivePoint.x - giftSize / 2);
            Keyframe kf3 = Keyframe.ofFloat(0.45f, centerPoint.x - receivePoint.x - giftSize / 2);
            Keyframe kf4 = Keyframe.ofFloat(1, targetPoint.x - receivePoint.x);
            kf4.setInterpolator(new AccelerateDecelerateInterpolator());//先加速后减速
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe("translationX", kf1, kf2, kf3, kf4);
            //垂直偏移
            Keyframe y_kf1 = Keyframe.ofFloat(0, centerPoint.y);
            Keyframe y_kf2 = Keyframe.ofFloat(0.35f, centerPoint.y - UIUtil.dip2px(context, 205));
            Keyframe y_kf3 = Keyframe.ofFloat(0.45f, centerPoint.y - UIUtil.dip2px(context, 200));
            // This branch also eases the vertical motion during the 35% to 45% hover segment.
            y_kf3.setInterpolator(new AccelerateDecelerateInterpolator()); //先加速后减速
            Keyframe y_kf4 = Keyframe.ofFloat(1, targetPoint.y - receivePoint.y);
            y_kf4.setInterpolator(new AccelerateDecelerateInterpolator()); //先加速后减速
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe("translationY", y_kf1, y_kf2, y_kf3, y_kf4);
            //缩放
            Keyframe s_kf1 = Keyframe.ofFloat(0, 0.5f);
            Keyframe s_kf2 = Keyframe.ofFloat(0.35f, 1.0f);
            Keyframe s_kf3 = Keyframe.ofFloat(0.45f, 1.2f);
            Keyframe s_kf4 = Keyframe.ofFloat(1, 0.7f);
            PropertyValuesHolder pvhSX = PropertyValuesHolder.ofKeyframe("scaleX", s_kf1, s_kf2, s_kf3, s_kf4);
            PropertyValuesHolder pvhSY = PropertyValuesHolder.ofKeyframe("scaleY", s_kf1, s_kf2, s_kf3, s_kf4);

            ObjectAnimator mObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, pvhSX, pvhSY, pvhY, pvhX);
            mObjectAnimator.setDuration(3000L);
            mObjectAnimator.start();
            mObjectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    try {
                        ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeView(imageView);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }


    }

    /**
     * Over 2.5 s the image stays at its start for the first 30% while growing from 0.5 to 1.0. It
     * then eases in a straight line to the target offset, keeps full size until 80% and shrinks to
     * 0.7 at the end. The view is removed when the animator ends.
     */
    private void animateGiftSimple(RelativeLayout.LayoutParams layoutParams, Point targetPoint, Point receivePoint, GiftInfo giftInfo) {
        final ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        giftSendLayout.addView(imageView);
        ImageLoader.loadImage(context, giftInfo.getGiftUrl(), imageView);
        String language = LanguageUtils.getLanguage();
        if (language.equals("ar")) {

            Keyframe x_1 = Keyframe.ofFloat(0, 0);
            Keyframe x_2 = Keyframe.ofFloat(0.3f, 0);
            // Negated to match the right-margin start used for Arabic.
            Keyframe x_3 = Keyframe.ofFloat(1, -(targetPoint.x - receivePoint.x));
            x_3.setInterpolator(new AccelerateDecelerateInterpolator());
            PropertyValuesHolder holderX = PropertyValuesHolder.ofKeyframe("translationX", x_1, x_2, x_3);

            Keyframe y_1 = Keyframe.ofFloat(0, 0);
            Keyframe y_2 = Keyframe.ofFloat(0.3f, 0);
            Keyframe y_3 = Keyframe.ofFloat(1, targetPoint.y - receivePoint.y);
            y_3.setInterpolator(new AccelerateDecelerateInterpolator());
            PropertyValuesHolder holderY = PropertyValuesHolder.ofKeyframe("translationY", y_1, y_2, y_3);

            //缩放
            Keyframe s_kf1 = Keyframe.ofFloat(0, 0.5f);
            Keyframe s_kf2 = Keyframe.ofFloat(0.3f, 1.0f);
            Keyframe s_kf3 = Keyframe.ofFloat(0.8f, 1.0f);
            Keyframe s_kf4 = Keyframe.ofFloat(1, 0.7f);
            PropertyValuesHolder pvhSX = PropertyValuesHolder.ofKeyframe("scaleX", s_kf1, s_kf2, s_kf3, s_kf4);
            PropertyValuesHolder pvhSY = PropertyValuesHolder.ofKeyframe("scaleY", s_kf1, s_kf2, s_kf3, s_kf4);

            ObjectAnimator mObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, pvhSX, pvhSY, holderY, holderX);
            mObjectAnimator.setDuration(2500L);
            mObjectAnimator.start();
            mObjectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    try {
                        ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeView(imageView);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } else {


            Keyframe x_1 = Keyframe.ofFloat(0, 0);
            Keyframe x_2 = Keyframe.ofFloat(0.3f, 0);
            // Example: a start of (420, 900) and a target of (150, 60) give final offsets of -270
            // and -840 pixels.
            Keyframe x_3 = Keyframe.ofFloat(1, targetPoint.x - receivePoint.x);
            x_3.setInterpolator(new AccelerateDecelerateInterpolator());
            PropertyValuesHolder holderX = PropertyValuesHolder.ofKeyframe("translationX", x_1, x_2, x_3);

            Keyframe y_1 = Keyframe.ofFloat(0, 0);
            Keyframe y_2 = Keyframe.ofFloat(0.3f, 0);
            Keyframe y_3 = Keyframe.ofFloat(1, targetPoint.y - receivePoint.y);
            y_3.setInterpolator(new AccelerateDecelerateInterpolator());
            PropertyValuesHolder holderY = PropertyValuesHolder.ofKeyframe("translationY", y_1, y_2, y_3);

            //缩放
            Keyframe s_kf1 = Keyframe.ofFloat(0, 0.5f);
            Keyframe s_kf2 = Keyframe.ofFloat(0.3f, 1.0f);
            Keyframe s_kf3 = Keyframe.ofFloat(0.8f, 1.0f);
            Keyframe s_kf4 = Keyframe.ofFloat(1, 0.7f);
            PropertyValuesHolder pvhSX = PropertyValuesHolder.ofKeyframe("scaleX", s_kf1, s_kf2, s_kf3, s_kf4);
            PropertyValuesHolder pvhSY = PropertyValuesHolder.ofKeyframe("scaleY", s_kf1, s_kf2, s_kf3, s_kf4);

            ObjectAnimator mObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, pvhSX, pvhSY, holderY, holderX);
            mObjectAnimator.setDuration(2500L);
            mObjectAnimator.start();
            mObjectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    try {
                        ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeView(imageView);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }


    @Override
    public void onEffectFinished() {
        if (!ActivityStack.INSTANCE.isInForeground()) {
            this.release();
            return;
        }
        if (this.giftEffectView.canShowEffect()) {
            GiftReceiveInfo winGiftInfo = pendingGifts.poll();
            if (winGiftInfo != null)
                giftEffectView.playGiftEffect(winGiftInfo);
        }
    }


}
