/*
 * Plays SVGA animations into SVGAImageView through a singleton that keeps one static SVGAParser
 * built from the application context. Asset animations are played either plain or with dynamic
 * images and text put into named slots. The asset paths report to one shared SvgaCallback:
 * onAnimationStart on each repeat and onAnimationEnd on finish, both given the asset name.
 * getInstance must run before the asset methods, because the parser is assigned in the
 * constructor. Remote animations use their own parser, swap the resource host for the CDN host and
 * never call the shared callback.
 */
package com.pelridor.xchat_framework.drawable;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;

public class SvgaHelper {

    // svga的播放回调
    public interface SvgaCallback {
        void onAnimationStart(String path);

        void onAnimationEnd(String path);
    }

    /**
     * A single slot shared by all animations. The SVGA callbacks read it when the event fires, so
     * they report to whatever callback is set at that moment.
     */
    private SvgaCallback callback;
    private static SvgaHelper instance;
    /**
     * Static and assigned only in the constructor, so it stays null until getInstance has run.
     * Both asset methods return without effect while it is null.
     */
    private static SVGAParser parser;
    public static String baseUrl = "http://res.example";
    public static String cdnUrl = "https://cdn.example";

    private SvgaHelper(Context context) {
        parser = new SVGAParser(context);
    }

    public static SvgaHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SvgaHelper.class) {
                if (instance == null) {
                    // The application context is stored, so the parser does not hold on to the
                    // Activity passed in. After the first call the context argument is ignored.
                    instance = new SvgaHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Decodes the named asset. On a parse error the view is left unchanged and no callback fires.
     */
    public void playUrlAnimation(SVGAImageView view, String name, int count) {
        if (parser == null || TextUtils.isEmpty(name)) {
            return;
        }
        parser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                view.setImageDrawable(drawable);
                view.setLoops(count);
                view.setVisibility(View.VISIBLE);
                view.startAnimation();
                // The listener is attached after startAnimation and reports events with the asset
                // name.
                view.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                        if (callback != null) {
                            callback.onAnimationEnd(name);
                        }
                    }

                    @Override
                    public void onStep(int i, double v) {

                    }

                    @Override
                    public void onRepeat() {
                        if (callback != null) {
                            callback.onAnimationStart(name);
                        }
                    }

                    @Override
                    public void onPause() {
                    }
                });
            }
        });
    }

    /**
     * Decoding is started on the io scheduler and the result is handled on the main thread, where
     * the dynamic entity is filled and the view is updated. icon1, icon2 and icon3 fill three
     * named image slots, and text fills a text slot.
     */
    public void playAssetsAnimWithIcon(SVGAImageView view, String name, int count, String icon1, String icon2, String icon3, String text, int textSize, String type) {
        if (parser == null || TextUtils.isEmpty(name)) {
            return;
        }
        CallSiteLogger.debug("playAssetsAnimWithIcon", "text: " + text + ",leftUrl=" + icon1 + ",clawIcon=" + type);
        Observable.create(new ObservableOnSubscribe<SVGAVideoEntity>() {
            @Override
            public void subscribe(ObservableEmitter<SVGAVideoEntity> emitter) throws Exception {
                parser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        // Completing without emitting means onNext never runs, so a failed decode
                        // leaves the view unchanged.
                        emitter.onComplete();
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        emitter.onNext(videoItem);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SVGAVideoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                try {
                    if (!TextUtils.isEmpty(icon1)) {
                        dynamicItem.setDynamicImage(icon1, "touxiang");
                    }
                    if (!TextUtils.isEmpty(icon2)) {
                        dynamicItem.setDynamicImage(icon2, "touxiang1");
                    }
                    // When icon3 is empty, type "big" or "small" picks a fixed image for the same
                    // slot. Any other type leaves that slot unset.
                    if (!TextUtils.isEmpty(icon3)) {
                        dynamicItem.setDynamicImage(icon3, "liwu");
                    } else {
                        if ("big".equals(type)) {
                            dynamicItem.setDynamicImage("https://res.example/gift/catch_coin_in.png", "liwu");
                        } else if ("small".equals(type)) {
                            dynamicItem.setDynamicImage("https://res.example/gift/catch_gift_in.png", "liwu");
                        }
                    }

                    if (!TextUtils.isEmpty(text)) {
                        TextPaint mTextPaint = new TextPaint();
                        mTextPaint.setColor(0xffeee864);
                        // Sets the text size with TextPaint.setTextSize, which takes pixels.
                        mTextPaint.setTextSize(textSize);
                        dynamicItem.setDynamicText(text, mTextPaint, "wenzi");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);
                view.setImageDrawable(drawable);
                view.setVisibility(View.VISIBLE);
                view.setLoops(count);
                view.startAnimation();
                view.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                        if (callback != null) {
                            callback.onAnimationEnd(name);
                        }
                    }

                    @Override
                    public void onStep(int i, double v) {

                    }

                    @Override
                    public void onRepeat() {
                        if (callback != null) {
                            callback.onAnimationStart(name);
                        }
                    }

                    @Override
                    public void onPause() {
                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 播放远程的anim文件动画
     * 播放前把资源域名换成CDN域名
     */
    public void playRemoteAnimation(Context context, SVGAImageView svgaImageView, String url) {
        if (svgaImageView == null) return;
        // Plays once and clears the frame when stopped. The no-op listener replaces any listener
        // already on the view, so the shared SvgaCallback hears nothing for remote animations.
        svgaImageView.setClearsAfterStop(true);
        svgaImageView.setLoops(1);
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onPause() {
            }
        });
        // url中的资源域名换成CDN域名
        SVGAParser parser = new SVGAParser(context);
        try {
            // A MalformedURLException is thrown before any decoding starts and is only printed.
            // Decode errors are ignored, so the view keeps its old content in both cases.
            parser.decodeFromURL(new URL(url.replace(baseUrl, cdnUrl)), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /***
     * 停止播放
     */
    public static void stopAnimation(SVGAImageView svgaImageView) {
        // Static, so it needs no instance. It stops the SVGA playback, then clears any View
        // animation on the same view.
        if (svgaImageView == null) return;
        svgaImageView.stopAnimation();
        svgaImageView.clearAnimation();
    }

    /**
     * Replaces any earlier callback, and null turns notifications off for animations that are
     * already playing too.
     */
    public void setCallback(SvgaCallback callback) {
        this.callback = callback;
    }
}
