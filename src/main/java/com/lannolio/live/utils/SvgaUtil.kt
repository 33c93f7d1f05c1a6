/*
 * Loads SVGA animations from a URL or an asset through one shared SVGAParser and plays them in a
 * caller's SVGAImageView. The two entry methods pick a source, re-initialise the parser with the
 * view's context, and hand decoding to one of four ParseCompletion classes. Those classes build an
 * SVGADrawable, may fill image and text slots through an SVGADynamicEntity, then set loops and
 * callbacks and start the animation. initParser must run first: while parser is null every call is
 * skipped silently and no callback fires. A URL takes precedence over an asset whenever both are
 * given.
 */
package com.lannolio.live.utils

import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lannolio.live.utils.lifecycle.LifecycleCallback
import com.vellador.xxm.ui.widget.DensityUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import java.net.MalformedURLException
import java.net.URL

object SvgaUtil {

    /**
     * Shared by every call; init is re-run with each target view's context before decoding, so the
     * context in use is the one from the latest call.
     */
    private var parser: SVGAParser? = null;

    private val TAG = SvgaUtil::class.java.simpleName

    fun getTag():String{
        return TAG
    }

    fun initParser() {
        parser = SVGAParser.shareParser()
    }

    // Plays from a URL with dynamic images and text, or from an asset when no URL is given
    fun playWithTextEffects(imageView: SVGAImageView,
                            url: String?=null,
                            assetName: String? = null,
                            assetSize:Int =0,
                            loops: Int = 1,
                            leftUrl: String? = null, leftImage: String? = null,
                            middleUrl: String?=null, middleImage: String? = null,
                            rightUrl: String?=null, rightImage: String? = null,
                            textKey: String? = null,
                            text: String? = null,
                            textStyle: Int = 0,
                            callback: SVGACallback? = null){
        // A non-empty url wins even when an asset is also given. If url cannot be parsed, URL
        // throws MalformedURLException, which is only printed: nothing plays and callback is never
        // told.
        if (!TextUtils.isEmpty(url)){
            parser?.let { it.init(imageView.context) }
            try {
                parser?.let { it.decodeFromURL(URL(url), SvgaGiftCallback(leftUrl=leftUrl,
                    svgaUrl=url,
                    leftImage=leftImage,
                    middleImage=middleImage,
                    middleUrl=middleUrl,
                    rightImage=rightImage,
                    rightUrl=rightUrl,
                    textKey=textKey,
                    text=text,
                    imageView=imageView,
                    loops=loops,
                    callback=callback)) }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }

        }else if (!TextUtils.isEmpty(assetName)&&assetSize>0){
            parser?.let { it.init(imageView.context) }
            try {
                // assetName is non-null here because isEmpty rejected null. Only this asset path
                // forwards textStyle, and the arguments are positional, so their order must match
                // the SvgaTextCallback constructor.
                parser?.let { it.decodeFromAssets(assetName!!,  SvgaTextCallback(leftImage,leftUrl,middleImage,middleUrl,rightImage,rightUrl,textKey,text,textStyle,imageView,loops,callback)) }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Plays a plain animation with no dynamic content. Only the URL path reports to
     * lifecycleCallback: the asset path uses SvgaSimpleCallback, which takes neither
     * lifecycleCallback nor centerCrop, so a successful asset decode sends no events. loops
     * defaults to 0, which SVGAImageView treats as repeating without end.
     */
    fun play(imageView: SVGAImageView,
             url: String?,
             assetName: String?,
             assetSize:Int,
             loops: Int = 0,
             lifecycleCallback: LifecycleCallback? = null,
             centerCrop:Boolean=true
    ){
        if (!TextUtils.isEmpty(url)){
            parser?.let { it.init(imageView.context) }
            try {
                parser?.let { it.decodeFromURL(URL(url), SvgaPlayCallback(lifecycleCallback,centerCrop,imageView,loops)) }

            } catch (e: MalformedURLException) {
                e.printStackTrace()
                // A malformed URL is reported as onStop, the same signal SvgaPlayCallback.onError
                // sends for a failed decode.
                lifecycleCallback?.onStop()
            }


        }else if (!TextUtils.isEmpty(assetName)&&assetSize>0){
            parser?.let { it.init(imageView.context) }
            try {
                parser?.let { it.decodeFromAssets(assetName!!,  SvgaSimpleCallback(imageView,loops)) }
            } catch (e: Exception) {
                e.printStackTrace()
                lifecycleCallback?.onStop()
            }
        }
    }

    /**
     * Maps decoding and playback events onto a LifecycleCallback: onDestroy when decoding
     * succeeds, before the drawable is shown; onResume when playback finishes; onPause on pause;
     * onStop on a decode error.
     */
    class SvgaPlayCallback (private val lifecycleCallback: LifecycleCallback?,private val centerCrop:Boolean,private val imageView: SVGAImageView,private val loops:Int
    ):SVGAParser.ParseCompletion{

        override fun onComplete(videoItem: SVGAVideoEntity) {
            lifecycleCallback?.onDestroy()
            val drawable = SVGADrawable(videoItem)
            if (centerCrop){
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }else{
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }

            imageView.setImageDrawable(drawable)
            imageView.setVisibility(View.VISIBLE)

            imageView.setLoops(loops)
            imageView.setCallback(object : SVGACallback {
                override fun onFinished() {
                    lifecycleCallback?.onResume()

                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {

                }

                override fun onPause() {
                    lifecycleCallback?.onPause()
                }
            })
            imageView.startAnimation()
        }

        override fun onError() {
            lifecycleCallback?.onStop()
        }
    }

    /**
     * Plays the decoded animation without changing the scale type, adding dynamic content or
     * setting a callback; decode errors are dropped without any signal.
     */
    class SvgaSimpleCallback (private val imageView: SVGAImageView,private val loops:Int
    ):SVGAParser.ParseCompletion{

        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            imageView.setImageDrawable(drawable)
            imageView.setVisibility(View.VISIBLE)

            imageView.setLoops(loops)
            imageView.startAnimation()
        }

        override fun onError() {

        }
    }

    /**
     * Used by the URL path of playWithTextEffects: fills up to three image slots and one text
     * slot, logs both URLs, then plays with the caller's SVGACallback. Text always gets the fixed
     * small paint, so textStyle has no effect on this path.
     */
    class SvgaGiftCallback (private val leftUrl: String?,
                            private val svgaUrl: String?,
                            private val leftImage: String?,
                            private val middleImage: String?,
                            private val middleUrl: String?,
                            private val rightImage: String?,
                            private val rightUrl: String?,
                            private val textKey: String?,
                            private val text: String?,
                            private val imageView: SVGAImageView,
                            private val loops:Int,
                            private val callback: SVGACallback?)
        : SVGAParser.ParseCompletion{
        override fun onComplete(videoItem: SVGAVideoEntity) {
            CallSiteLogger.log(SvgaUtil.getTag(), "GiftEffectView: leftUrl=$leftUrl,svgaUrl=$svgaUrl")
            val dynamicEntity = SVGADynamicEntity()
            // Each slot is filled only when isHttpUrl accepts its URL and the slot key is
            // non-null. setDynamicImage takes the image URL first and the layer key second, so
            // leftUrl is loaded into the layer named by leftImage.
            if (UiUtils.isHttpUrl(leftUrl) && leftImage != null) {
                dynamicEntity.setDynamicImage(leftUrl!!, leftImage)
            }
            if (UiUtils.isHttpUrl(middleUrl) && middleImage != null) {
                dynamicEntity.setDynamicImage(middleUrl!!, middleImage)
            }
            if (UiUtils.isHttpUrl(rightUrl) && rightImage != null) {
                dynamicEntity.setDynamicImage(rightUrl!!, rightImage)
            }
            // Text is set only when both textKey and text are present; if either is null the text
            // layer is left untouched.
            if (textKey != null && text != null) {
                val textPaint = TextPaint().apply {
                    // As a Long this colour literal exceeds Int.MAX_VALUE, so toInt is needed to
                    // get the signed Int form that Paint takes.
                    color = 0xfffcfcf0.toInt()
                    textSize = UiUtils.dp2px(10f)


                }
                dynamicEntity.setDynamicText(textKey, textPaint,text)
            }
            val drawable = SVGADrawable(videoItem, dynamicEntity)
            imageView.setImageDrawable(drawable)
            imageView.setVisibility(View.VISIBLE)

            imageView.setLoops(loops)
            imageView.setCallback(callback)
            imageView.startAnimation()

        }

        override fun onError() {

        }
    }

    /**
     * Used by the asset path of playWithTextEffects. It fills slots the same way as
     * SvgaGiftCallback, without logging, but textStyle picks the paint.
     */
    class SvgaTextCallback (private val leftImage: String?,
                            private val leftUrl: String?,
                            private val middleImage: String?,
                            private val middleUrl: String?,
                            private val rightImage: String?,
                            private val rightUrl: String?,
                            private val textKey: String?,
                            private val text: String?,
                            private val textStyle:Int,
                            private val imageView: SVGAImageView,
                            private val loops:Int,
                            private val callback: SVGACallback?)
        : SVGAParser.ParseCompletion{
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val dynamicEntity = SVGADynamicEntity()
            if (UiUtils.isHttpUrl(leftUrl) && leftImage != null) {
                dynamicEntity.setDynamicImage(leftUrl!!, leftImage)
            }
            if (UiUtils.isHttpUrl(middleUrl) && middleImage != null) {
                dynamicEntity.setDynamicImage(middleUrl!!, middleImage)
            }
            if (UiUtils.isHttpUrl(rightUrl) && rightImage != null) {
                dynamicEntity.setDynamicImage(rightUrl!!, rightImage)
            }
            if (textKey != null && text != null) {
                val textPaint = TextPaint()
                // textStyle 0 gives the small dp-sized paint shared with SvgaGiftCallback; any
                // other value, not just 1, gives the larger 15 sp paint in a second colour.
                if (textStyle==0){
                    textPaint.color = 0xfffcfcf0.toInt()
                    textPaint.textSize = UiUtils.dp2px(10f)
                }else{
                    textPaint.color = 0xffeee864.toInt()
                    textPaint.textSize = DensityUtil.sp2px(15).toFloat()
                }

                dynamicEntity.setDynamicText(textKey, textPaint,text)
            }
            val drawable = SVGADrawable(videoItem, dynamicEntity)
            imageView.setImageDrawable(drawable)
            imageView.setVisibility(View.VISIBLE)

            imageView.setLoops(loops)
            imageView.setCallback(callback)
            imageView.startAnimation()
        }

        /**
         * Decode failures are not reported; the caller's SVGACallback sees events only once
         * playback starts.
         */
        override fun onError() {
        }
    }

}
