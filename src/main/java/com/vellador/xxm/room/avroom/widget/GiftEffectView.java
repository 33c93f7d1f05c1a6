/*
 * Plays a room's gift effects. For a received gift it picks a full SVGA or WebP animation, a
 * fading banner, both, or nothing, and reports completion through
 * GiftEffectListener.onEffectFinished. isBannerAnim blocks canShowEffect while a banner runs and
 * is cleared when the banner's fade ends or is skipped; isEffectAnim marks a running effect.
 * Completion comes straight from the skip paths, from the end of the banner fade-out, or from
 * playAnimCallback when an SVGA or WebP animation finishes. Animations are cleared when the view
 * leaves the window.
 */
package com.vellador.xxm.room.avroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.lannolio.live.utils.RoomRouter;
import com.lannolio.live.utils.lifecycle.LifecycleCallback;
import com.lannolio.live.utils.SvgaUtil;
import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.vellador.xxm.utils.BannerManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.drawable.SvgaHelper;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.util.util.TextUtil;
import com.zalbevia.UriProvider;
import com.zalbevia.gift.GiftCoreImpl;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.user.VersionsCore;

public class GiftEffectView extends RelativeLayout implements SVGACallback {
    private SVGAImageView svgaImageView;
    private SVGAImageView channelBoxView;
    private SVGAImageView bannerSvgaView;
    public View svgaBgView;
    private SimpleDraweeView webpImage;
    private FrameLayout effectContainer; //用来显示图片，动画
    private View clickView;
    private GiftEffectListener giftEffectListener;
    private SvgaHelper giftSvgaHelper;
    private boolean isBannerAnim;//横幅动画标识---动画结束后复位
    private boolean isEffectAnim;//全局礼物动画标识---svga/webp/banner---动画结束后需要去掉isEffectAnim动画

    public GiftEffectView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_effect, this, true);
        effectContainer = (FrameLayout) findViewById(R.id.nt_container);
        svgaImageView = (SVGAImageView) findViewById(R.id.svga_imageview);
        webpImage = findViewById(R.id.sdv_imageView);
        clickView = findViewById(R.id.view_click);
        svgaImageView.setCallback(this);
        svgaBgView = findViewById(R.id.svga_imageview_bg);
        svgaImageView.setClearsAfterStop(true);
        channelBoxView = findViewById(R.id.svga_channel_box);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimations();
    }

    public void setGiftEffectListener(GiftEffectListener listener) {
        this.giftEffectListener = listener;
    }

    /**
     * Returns false while a banner is showing. isBannerAnim is reset at the end of
     * fadeOutDelayed when a listener is set, or at once when no banner is shown.
     */
    public boolean canShowEffect() {
        // Also false while the main SVGA view is still animating, even after the banner has
        // finished.
        return !isBannerAnim && !svgaImageView.isAnimating();
    }

    /**
     * Runs from onDetachedFromWindow; it stops animations but leaves isBannerAnim and isEffectAnim
     * as they are.
     */
    public void clearAnimations() {
        if (svgaImageView != null) {
            svgaImageView.clearAnimation();
        }
        if (channelBoxView != null) {
            channelBoxView.clear();
        }
        if (svgaBgView != null) {
            svgaBgView.clearAnimation();
        }
        if (bannerSvgaView != null) {
            bannerSvgaView.clearAnimation();
        }
    }

    public void playGiftEffect(final GiftReceiveInfo receiveGiftInfo) {
        // An unknown gift id returns without touching the flags or calling the listener.
        final GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(receiveGiftInfo.getGiftId());
        if (giftInfo == null) {
            return;
        }
        // Both flags are set before branching, and each branch below clears the ones it does not
        // use.
        isEffectAnim = true;
        isBannerAnim = true;
        long giftPrice = receiveGiftInfo.getGiftGoldSum();
        /* webp动画 ,svga动画、跑灯动画*/
        LogUtils.log("横幅的ui-----> " + giftInfo);
        // Small-effect path: price under 1000, the gift has an effect, and helpValue is not "13".
        // A 500-gold effect gift plays only its SVGA or WebP here, with no banner.
        if (giftPrice < 1000 && giftInfo.isHasEffect() && !String.valueOf(13).equals(receiveGiftInfo.helpValue)) {
            isBannerAnim = false;
            //房间的礼物动效开关操作
            if (AvRoomDataManager.get().mCurrentRoomInfo != null
                    && AvRoomDataManager.get().mCurrentRoomInfo.getGiftEffectSwitch() != 0) {
                // With the room's effect switch nonzero and a listener set, the effect is skipped
                // and completion is reported at once; with no listener it falls through and plays.
                if (giftEffectListener != null) {
                    isEffectAnim = false;
                    giftEffectListener.onEffectFinished();
                    return;
                }
            }
            try {
                // SVGA takes priority over WebP, and each URL must contain "http". fullScreen
                // value 2 means full-screen playback.
                if (giftInfo.isHasVggPic() && !TextUtils.isEmpty(giftInfo.getVggUrl()) && !TextUtils.isEmpty(giftInfo.getVggUrl()) && giftInfo.getVggUrl().contains("http")) {
                    /*svga*/
                    webpImage.setVisibility(View.GONE);
                    boolean isFullScreen = giftInfo.getFullScreen() == 2;
                    playSvga(giftInfo.getVggUrl(), isFullScreen);
                } else if (giftInfo.isHasWebpPic() && !TextUtils.isEmpty(giftInfo.getWebpUrl()) && giftInfo.getWebpUrl().contains("http")) {
                    /*webp*/
                    ImageLoader.INSTANCE.loadDraweeImage(webpImage, giftInfo.getWebpUrl(), playAnimCallback);
                } else {
                    // No usable SVGA or WebP URL: completion is reported at once if a listener
                    // exists.
                    if (giftEffectListener != null) {
                        isEffectAnim = false;
                        giftEffectListener.onEffectFinished();
                    }
                }
            } catch (Exception e) {
                // An exception is only printed; no completion is reported on this path.
                e.printStackTrace();
            }
            return;
        }

        final String bannerRoomUid = receiveGiftInfo.getBannerRoomUid();
        // Tapping the banner offers to enter its room only when the uid parses and differs from
        // the current room; an empty or unparsable uid, or the same room, does nothing.
        clickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(bannerRoomUid) || AvRoomDataManager.get().mCurrentRoomInfo == null) {
                    return;
                }
                long roomUid;
                try {
                    roomUid = Long.parseLong(bannerRoomUid);
                } catch (NumberFormatException e) {
                    return;
                }
                if (AvRoomDataManager.get().mCurrentRoomInfo.getUid() != roomUid) {
                    final EnterRoomDialog enterRoomDialog = new EnterRoomDialog(getContext());
                    enterRoomDialog.setListener(new EnterRoomDialog.EnterRoomListener() {
                        @Override
                        public void onNegativeClick() {
                            enterRoomDialog.dismiss();
                        }

                        @Override
                        public void onPositiveClick() {
                            enterRoomDialog.dismiss();
                            RoomRouter.INSTANCE.openRoom(getContext(), TextUtil.toLong(bannerRoomUid), null);
                        }
                    });
                    enterRoomDialog.show();
                }
            }
        });
        giftSvgaHelper = SvgaHelper.getInstance(getContext());
        int value = 1000;
        boolean isFilter = false;
        //公屏横幅默认显示大于1000的猫粮礼物 如果后台设置了值 优先显示设置的值
        ConfigData configData = CoreManager.getCore(VersionsCore.class).getConfigData();
        if (configData != null) {
            value = configData.getInt("sendAllRoomBigGiftMinPrice");

            // A comma-separated list of gift ids compared as strings, so "12,34" filters gift 34,
            // but " 34" with a space would not match.
            String pollGiftIds = configData.getString("lesserBairamPollGift");
            if (pollGiftIds != null) {
                String[] ids = pollGiftIds.split(",");
                for (String idStr : ids) {
                    if (idStr.equals(receiveGiftInfo.getGiftId() + "")) {
                        isFilter = true;
                    }
                }
            }
        }
        // A filtered gift shows no banner, clears both flags and reports completion at once.
        if (isFilter) {
            isBannerAnim = false;
            isEffectAnim = false;
            if (giftEffectListener != null) {
                giftEffectListener.onEffectFinished();
            }
            return;
        }

        // Type 9 plays the cp banner on channelBoxView, filling the avatar and gift-icon slots,
        // and hides effectContainer.
        if (giftInfo.getGiftType() == 9) {
            effectContainer.setVisibility(View.GONE);
            SvgaUtil.INSTANCE.playWithTextEffects(channelBoxView, null, "gift_banner_cp.svga", 1, 99,
                    receiveGiftInfo.getAvatar(), "touxiang", receiveGiftInfo.getTargetAvatar(), "touxiang1", giftInfo.getGiftUrl(), "liwu", null, null, 1, null);
            fadeIn(channelBoxView, 1000);
            fadeOutDelayed(channelBoxView);
        } else if (giftPrice >= value) {
            LogUtils.log("大于等于1000-------> " + receiveGiftInfo.toString());
            effectContainer.setVisibility(View.VISIBLE);
            // Fading runs only if binding succeeds. If it fails, the banner is hidden and
            // completion is reported at once.
            boolean success = BannerManager.getInstance().bindGiftView(effectContainer, receiveGiftInfo, giftPrice);
            if (success) {
                //添加自定义动画
                fadeIn(effectContainer, 1000);
                fadeOutDelayed(effectContainer);
            } else {
                isBannerAnim = false;
                effectContainer.setVisibility(View.GONE);
                if (giftEffectListener != null) {
                    giftEffectListener.onEffectFinished();
                }
            }
        } else {
            // Below the threshold, the blue all-service SVGA plays on channelBoxView with both
            // avatars, the gift picture and a " X n" count at 15dp.
            LogUtils.log("小于1000-------> ");
            effectContainer.setVisibility(View.GONE);
            giftSvgaHelper.playAssetsAnimWithIcon(channelBoxView, "all_service_gift_bule.svga", 9999, receiveGiftInfo.getAvatar(), receiveGiftInfo.getTargetAvatar(),
                    receiveGiftInfo.getPicUrl(), " X " + receiveGiftInfo.getGiftNum(), DensityUtil.dpToPx(15), null);

            fadeIn(channelBoxView, 1000);
            fadeOutDelayed(channelBoxView);
        }

        //特权礼物横幅
        if (giftInfo.getGiftType() == 11) {
            // Type 11 also plays the privilege banner on svgaImageView. Clearing hasVggPic makes
            // the SVGA step below skip this gift's own SVGA, though a WebP can still play.
            SvgaUtil.INSTANCE.playWithTextEffects(svgaImageView, null, "gift_banner_privilege.svga", 1, 1,
                    receiveGiftInfo.getAvatar(), "touxiang", receiveGiftInfo.getTargetAvatar(), "touxiang1", null, null, null, null, 1, null);
            giftInfo.setHasVggPic(false);
        }

        //去掉svga、跑灯的动画过程
        if (receiveGiftInfo.getTargetUid() == 0 || !GiftCoreImpl.canGoFilter(receiveGiftInfo.helpValue, receiveGiftInfo.getBannerRoomUid())) {
            return;
        }
        //房间的礼物动效开关操作
        if (AvRoomDataManager.get().mCurrentRoomInfo != null
                && AvRoomDataManager.get().mCurrentRoomInfo.getGiftEffectSwitch() == 0) {
            //对webp、svga动画，做剔除操作
            try {
                // Reached only when the room's effect switch is 0: the SVGA or WebP effect plays
                // on top of the banner.
                CallSiteLogger.debug("drawSvgaEffect:", giftInfo.getVggUrl() + "    name:" + giftInfo.getGiftName());
                if (giftInfo.isHasVggPic() && !TextUtils.isEmpty(giftInfo.getVggUrl()) && !TextUtils.isEmpty(giftInfo.getVggUrl()) && giftInfo.getVggUrl().contains("http")) {
                    /*svga*/
                    webpImage.setVisibility(View.GONE);
                    boolean isFullScreen = giftInfo.getFullScreen() == 2;
                    playSvga(giftInfo.getVggUrl(), isFullScreen);
                } else if (giftInfo.isHasWebpPic() && !TextUtils.isEmpty(giftInfo.getWebpUrl()) && giftInfo.getWebpUrl().contains("http")) {
                    /*webp*/
                    ImageLoader.INSTANCE.loadDraweeImage(webpImage, giftInfo.getWebpUrl(), playAnimCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The switch is nonzero or no room is current: completion is reported now, and the
            // banner's fade-out still calls onEffectFinished again when it ends.
            if (giftEffectListener != null) {
                isEffectAnim = false;
                giftEffectListener.onEffectFinished();
            }
        }

    }

    /**
     * The old image host prefix is swapped for the new one before a single play. A null URL plays
     * nothing but still leaves isEffectAnim true.
     */
    public void playSvga(String url, boolean fullScreen) {
        isEffectAnim = true;
        if (url != null) {
            LogUtils.log("svga url-------> " + url);
            SvgaUtil.INSTANCE.play(svgaImageView, url.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW), null,
                    1, 1, playAnimCallback, fullScreen);
        }
    }

    /**
     * Alpha 0 → 1 over the given duration; it runs alongside the delayed fade-out started right
     * after it.
     */
    private void fadeIn(View target, int duration) {
        //添加自定义动画
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
                .setDuration(duration);
        fadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeIn.start();
    }

    /**
     * The fade-out begins 3500 ms after start and lasts 1500 ms, so a banner ends about 5000 ms
     * after playGiftEffect. Without a listener, isBannerAnim stays true and canShowEffect keeps
     * returning false.
     */
    private void fadeOutDelayed(View target) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f)
                .setDuration(1500);
        fadeOut.setStartDelay(3500);
        fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                CallSiteLogger.debug("GiftEffectView", ":anim==== onAnimationEnd 动画结束---isEffectAnim==" + isEffectAnim);
                // effectContainer is hidden even when the faded view was channelBoxView.
                if (giftEffectListener != null) {
                    isBannerAnim = false;
                    effectContainer.setVisibility(View.GONE);
                    giftEffectListener.onEffectFinished();
                }
            }
        });
        fadeOut.start();
    }

    @Override
    public void onFinished() {
        //黑色背景也消失 清屏
        svgaBgView.setVisibility(View.GONE);
    }

    @Override
    public void onRepeat() {

    }

    /**
     * Either onResume or onStop being called is treated as the end of the SVGA or WebP effect.
     */
    private LifecycleCallback playAnimCallback = new LifecycleCallback() {
        @Override
        public void onResume() {
            CallSiteLogger.debug("GiftEffectView", ":anim==== PlayAnimCallback svga/webp回调：---isBannerAnim=" + isBannerAnim);
            // Completion is reported only when a listener is set; without one, isEffectAnim also
            // stays true.
            if (giftEffectListener != null) {
                //如果是房间的跑灯动画，在添加的地方去掉isEffectAnim动画
                isEffectAnim = false;
                giftEffectListener.onEffectFinished();
            }
        }

        @Override
        public void onStop() {
            if (giftEffectListener != null) {
                //如果是房间的跑灯动画，在添加的地方去掉isEffectAnim动画
                isEffectAnim = false;
                giftEffectListener.onEffectFinished();
            }
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onDestroy() {

        }
    };

    @Override
    public void onPause() {

    }

    @Override
    public void onStep(int frame, double percentage) {

    }


    public GiftEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface GiftEffectListener {
        void onEffectFinished();
    }
}
