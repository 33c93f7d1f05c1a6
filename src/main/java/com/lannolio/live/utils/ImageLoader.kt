/*
 * Loads images into Android views, mostly through Glide, with one Fresco path and one RxJava path
 * that yields a Bitmap. Each Glide entry point first asks canLoadInto whether the context and view
 * are usable and returns quietly if not. String URLs then have UriProvider.DATA_IMG_URL swapped
 * for DATA_IMG_URL_NEW before the request is built. The many short loaders at the end all funnel
 * into show, either directly or through avatar, and show chooses between circle crop, rounded
 * corners and plain loading. cacheDir stays null until init sets it.
 */
package com.lannolio.live.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import com.facebook.drawee.view.SimpleDraweeView
import com.lannolio.live.R
import com.lannolio.live.utils.lifecycle.LifecycleCallback
import com.netease.nim.uikit.common.util.string.StringUtil
import com.netease.nim.uikit.glide.GlideApp
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.zalbevia.UriProvider
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

object ImageLoader {

    /** The directory images are cached in, set once at start by [init]. */
    var cacheDir: java.io.File? = null
        private set

    @JvmStatic
    fun getInstance(): ImageLoader = this

    fun init(context: Context, dirName: String?) {
        // The directory sits under the app's cache dir and is created with mkdirs, whose result is
        // ignored, so an existing directory is simply reused; init(ctx, null) gives <cache
        // dir>/images, and calling init again replaces cacheDir.
        cacheDir = java.io.File(context.cacheDir, dirName ?: "images").apply { mkdirs() }
    }

    @JvmStatic
    @JvmOverloads
    fun loadAvatar(context: Context?, url: String?, view: ImageView?, isCircle: Boolean = false, radius: Int = -1) {
        // Stops on a null context or view or on a finishing or destroyed Activity, leaving the
        // view untouched.
        if (!canLoadInto(context, view)) {
            return
        }
        when {
            // With no URL the default avatar resource itself is loaded, circle or square according
            // to isCircle, with no crop transform applied.
            StringUtil.isEmpty(url) -> {
                if (isCircle) {
                    GlideApp.with(context!!).load(R.drawable.ic_default_circle_avatar)
                        .placeholder(R.drawable.ic_default_circle_avatar)
                        .into(view!!)
                } else {
                    GlideApp.with(context!!).load(R.drawable.ic_default_avatar)
                        .placeholder(R.drawable.ic_default_avatar).into(view!!)
                }
            }
            // Reached only with a non-empty URL; because it is checked before radius, a circle
            // request ignores radius, so isCircle = true with radius = 8 still yields a circle.
            isCircle -> {
                GlideApp.with(context!!).load(
                    url!!.replace(
                        UriProvider.DATA_IMG_URL,
                        UriProvider.DATA_IMG_URL_NEW
                    )
                )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .transform(CircleCrop())
                    .error(R.drawable.ic_default_circle_avatar)
                    .placeholder(R.drawable.ic_default_circle_avatar)
                    .into(view!!)
            }
            // CenterCrop runs before RoundedCorners so the corners are cut on the bitmap already
            // cropped to the view; the default radius of -1 skips this branch.
            radius > 0 -> {
                GlideApp.with(context!!).load(
                    url!!.replace(
                        UriProvider.DATA_IMG_URL,
                        UriProvider.DATA_IMG_URL_NEW
                    )
                )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .transforms(
                        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        RoundedCorners(
                            radius
                        )
                    )
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .into(view!!)
            }
            else -> {
                // Plain load with full disk caching and no animation, showing the square default
                // avatar while loading and on error.
                GlideApp.with(context!!).load(
                    url!!.replace(
                        UriProvider.DATA_IMG_URL,
                        UriProvider.DATA_IMG_URL_NEW
                    )
                )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .into(view!!)
            }
        }
    }

    /**
     * 加载图片，可指定占位图和错误图
     */
    fun loadPlaceholderImage(
        context: Context?,
        url: String?,
        view: ImageView?,
        plce: Int,
        error: Int,
        radius: Int = -1
    ) {
        if (!canLoadInto(context, view)) {
            return
        }
        // An empty or null URL loads the error resource as the image, with plce shown until it
        // arrives, and then returns.
        if (StringUtil.isEmpty(url)) {
            //如果没有图片地址，就直接加载默认图片
            GlideApp.with(context!!).load(error)
                    .placeholder(plce).into(view!!)
            return
        }
        // Unlike loadAvatar, these requests keep Glide's default disk-cache strategy and
        // animation; radius > 0 adds CenterCrop then RoundedCorners, otherwise the image is loaded
        // untransformed.
        if (radius > 0) {
            if (url != null) {
                GlideApp.with(context!!).load((url.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW)))
                        .transforms(
                                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                RoundedCorners(radius))
                        .placeholder(plce)
                        .error(error)
                        .into(view!!)
            }
        } else if (url != null) {
            GlideApp.with(context!!).load((url.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW)))
                    .placeholder(plce)
                    .error(error)
                    .into(view!!)
        }
    }

    /**
     * 不需要动画的load
     */
    fun loadImageNoAnimate(context: Context?, url: String?, target: ImageView?) {
        if (!canLoadInto(context, target)) {
            return
        }
        // A null URL returns without starting a request, so the view keeps whatever it showed
        // before.
        if (url != null) {
            GlideApp.with(context!!).load((url.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW)))
                    .dontAnimate()
                    .into(target!!)
        }
    }

    /**
     * 检测当前的 Activity 是否销毁
     *
     * @return true还没销毁，可以加载 false已经销毁或参数为空
     */
    private fun canLoadInto(context: Context?, target: ImageView?): Boolean {
        // Both context and view must be non-null; any Context that is not an Activity, such as the
        // application context, passes without further checks.
        if (context != null && target != null) {
            if (context is Activity) {
                val activity = context as Activity?
                if (activity!!.isFinishing || activity.isDestroyed) {
                    return false
                }
            }
            if (context is FragmentActivity) {
                val activity = context as FragmentActivity?
                if (activity!!.isFinishing || activity.isDestroyed) {
                    return false
                }
            }
            return true
        }
        return false
    }


    /**
     * 使用Fresco加载网络图片
     */
    fun loadDraweeImage(view: SimpleDraweeView, uri: String, loadCallback: LifecycleCallback?) {
        // The view is made visible before each load because the listener hides it on failure or
        // after a one-shot animation ends, so a reused view would otherwise stay hidden.
        view.visibility = View.VISIBLE
        val controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(uri)
        // Animations start by themselves once decoded; the listener then limits them to one loop.
        controller.setAutoPlayAnimations(true)
                .setControllerListener(DraweeImageListener(loadCallback, view))
        view.controller = controller.build()
    }

    /**
     * 按指定次数循环播放的动画
     */
    class LoopCountingBackend(backend: com.facebook.fresco.animation.backend.AnimationBackend?, private val loopCount: Int) :
        com.facebook.fresco.animation.backend.AnimationBackendDelegate<com.facebook.fresco.animation.backend.AnimationBackend>(backend) {
        /**
         * AnimationBackendDelegate forwards every other call to the wrapped backend, so only the
         * loop count differs.
         */
        override fun getLoopCount(): Int {
            return loopCount
        }
    }


    /**
     * 图片加载监听类
     */
    private class DraweeImageListener(private val callback: LifecycleCallback?, private val view: SimpleDraweeView?) :
        com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {

        /**
         * Both failure paths, for the final image here and for an intermediate one below, hide the
         * view and call the callback's onStop.
         */
        override fun onFailure(id: String?, throwable: Throwable?) {
            super.onFailure(id, throwable)
            view?.visibility = View.GONE
            callback?.onStop()
        }

        override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
            super.onIntermediateImageFailed(id, throwable)
            view?.visibility = View.GONE
            callback?.onStop()
        }

        override fun onFinalImageSet(id: String?, imageInfo: com.facebook.imagepipeline.image.ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            // onDestroy is called for every successful final image, animated or not, before the
            // animation check.
            callback?.onDestroy()
            // A still image stops here and stays visible; only an AnimatedDrawable2 gets the
            // one-loop backend and the stop listener.
            if (animatable !is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
                return
            }
            val animationBackend = animatable as com.facebook.fresco.animation.drawable.AnimatedDrawable2
            // Sets the loop count to 1.
            animationBackend.setAnimationBackend(com.facebook.fresco.animation.backend.AnimationBackendDelegate(LoopCountingBackend(animationBackend.getAnimationBackend(), 1)))
            // When playback stops, which with a loop count of 1 follows the single pass, the view
            // hides itself and the callback's onResume runs.
            animationBackend.setAnimationListener(object : com.facebook.fresco.animation.drawable.AnimationListener {
                override fun onAnimationStart(backend: com.facebook.fresco.animation.drawable.AnimatedDrawable2?) {

                }

                override fun onAnimationStop(backend: com.facebook.fresco.animation.drawable.AnimatedDrawable2?) {
                    view?.visibility = View.GONE
                    callback?.onResume()
                }

                override fun onAnimationReset(backend: com.facebook.fresco.animation.drawable.AnimatedDrawable2?) {

                }

                override fun onAnimationFrame(backend: com.facebook.fresco.animation.drawable.AnimatedDrawable2?, frameNumber: Int) {

                }
            })
        }
    }


    /**
     * 返回加载成功 bitmap 对象
     */
    fun loadBitmap(url: String): Single<Bitmap> {
        // The host swap happens here, once, when loadBitmap is called, not at subscription.
        val builder = StringBuilder(url.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW))
        // Single.create runs BitmapSubscriber on each subscription, so every subscriber starts its
        // own Glide request.
        return Single.create(BitmapSubscriber<Any>(builder))
    }

    /**
     * Bitmap 加载订阅
     */
    private class BitmapSubscriber<T>(private val builder: StringBuilder) :
        SingleOnSubscribe<Bitmap> {

        @Throws(Exception::class)
        override fun subscribe(it: SingleEmitter<Bitmap>) {
            // Uses the application context from BasicConfig, so the request is not tied to any
            // Activity lifecycle; SIZE_ORIGINAL asks for the image at its own dimensions rather
            // than a view's.
            val future = GlideApp.with(BasicConfig.INSTANCE.appContext)
                .asBitmap()
                .load(builder.toString())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .centerCrop()
                .transform(CircleCrop())
                .submit(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
                )
            // future.get() blocks the subscribing thread until Glide finishes, so subscribe on a
            // background scheduler; an exception thrown here leaves subscribe, and Single.create
            // passes it to onError.
            it.onSuccess(future.get())
        }
    }

    // The names the screens use for loading one image into a view. Each loads the URL (with the
    // old image host replaced), a resource id or a bitmap; avatars fall back to the default
    // avatar, other images to the placeholder given (if any).

    private fun show(context: Context?, model: Any?, view: ImageView?, placeholder: Int = 0,
                     circle: Boolean = false, radius: Int = 0) {
        if (!canLoadInto(context, view)) {
            return
        }
        // Only a String has the host swapped; a resource id, Bitmap or null goes to Glide
        // unchanged.
        val source = if (model is String) model.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW) else model
        var request = GlideApp.with(context!!).load(source).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
        // circle is checked first, so circle = true with radius = 12 gives a plain circle crop;
        // radius 0, the default, leaves the image uncropped.
        if (circle) {
            request = request.transform(CircleCrop())
        } else if (radius > 0) {
            request = request.transforms(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(radius))
        }
        // Only a resource id (package byte set) is taken as the placeholder.
        if (placeholder ushr 24 != 0) {
            // The same resource serves while loading and on failure; with the default placeholder
            // of 0, 0 ushr 24 is 0, so neither is set.
            request = request.placeholder(placeholder).error(placeholder)
        }
        request.into(view!!)
    }

    private fun avatar(context: Context?, url: String?, view: ImageView?, placeholder: Int, circle: Boolean) {
        // An empty or null URL turns the placeholder resource into the image itself, still
        // circle-cropped when circle is set; for example loadRoundAvatar(ctx, null, v, true)
        // becomes show(ctx, ic_default_circle_avatar, v, ic_default_circle_avatar, true).
        if (StringUtil.isEmpty(url)) {
            show(context, placeholder, view, placeholder, circle)
        } else {
            show(context, url, view, placeholder, circle)
        }
    }

    /**
     * Square avatar with the caller's placeholder, behaving the same as loadAvatarWithPlaceholder
     * and displayAvatar.
     */
    @JvmStatic
    fun loadAvatar(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        avatar(context, url, view, placeholder, false)

    /**
     * Loads a drawable resource with no placeholder and no crop.
     */
    @JvmStatic
    fun loadAvatar(context: Context?, resId: Int, view: ImageView?) = show(context, resId, view)

    @JvmStatic
    fun loadAvatarWithPlaceholder(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        avatar(context, url, view, placeholder, false)

    @JvmStatic
    fun displayAvatar(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        avatar(context, url, view, placeholder, false)

    /**
     * Passes the square default avatar, so an empty URL shows it and a failed load falls back to
     * it.
     */
    @JvmStatic
    fun loadSquareAvatar(context: Context?, url: String?, view: ImageView?) =
        avatar(context, url, view, R.drawable.ic_default_avatar, false)

    /**
     * Picks the default that matches the shape: the circle avatar when circle is true, the square
     * one otherwise.
     */
    @JvmStatic
    fun loadRoundAvatar(context: Context?, url: String?, view: ImageView?, circle: Boolean) =
        avatar(context, url, view, if (circle) R.drawable.ic_default_circle_avatar else R.drawable.ic_default_avatar, circle)

    /**
     * These three are interchangeable: circle crop with the caller's placeholder, which is also
     * loaded as the image when the URL is empty.
     */
    @JvmStatic
    fun loadCircle(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        avatar(context, url, view, placeholder, true)

    @JvmStatic
    fun loadCircleAvatar(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        avatar(context, url, view, placeholder, true)

    @JvmStatic
    fun loadCircleImage(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        avatar(context, url, view, placeholder, true)

    /**
     * Unlike the avatar loaders, an empty URL here is passed on to Glide rather than replaced by a
     * placeholder, and no placeholder is set.
     */
    @JvmStatic
    fun loadImage(context: Context?, url: String?, view: ImageView?) = show(context, url, view)

    @JvmStatic
    fun loadImage(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        show(context, url, view, placeholder)

    /**
     * The named circle argument skips placeholder, which stays 0 and so sets none.
     */
    @JvmStatic
    fun loadImage(context: Context?, url: String?, view: ImageView?, circle: Boolean) =
        show(context, url, view, circle = circle)

    @JvmStatic
    fun loadImage(context: Context?, resId: Int, view: ImageView?) = show(context, resId, view)

    /**
     * Same as loadImage with a circle flag.
     */
    @JvmStatic
    fun load(context: Context?, url: String?, view: ImageView?, circle: Boolean) =
        show(context, url, view, circle = circle)

    @JvmStatic
    fun display(context: Context?, url: String?, view: ImageView?) = show(context, url, view)

    @JvmStatic
    fun display(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        show(context, url, view, placeholder)

    @JvmStatic
    fun display(context: Context?, url: String?, view: ImageView?, circle: Boolean) =
        show(context, url, view, circle = circle)

    /**
     * displayImage, displayHeadwear, loadHeadwear, loadGiftImage, loadThumbnail,
     * loadImageNoPlaceholder and showTagImage all make the same plain call as display(context,
     * url, view).
     */
    @JvmStatic
    fun displayImage(context: Context?, url: String?, view: ImageView?) = show(context, url, view)

    @JvmStatic
    fun displayHeadwear(context: Context?, url: String?, view: ImageView?) = show(context, url, view)

    @JvmStatic
    fun loadHeadwear(context: Context?, url: String?, view: ImageView?) = show(context, url, view)

    @JvmStatic
    fun loadGiftImage(context: Context?, url: String?, view: ImageView?) = show(context, url, view)

    @JvmStatic
    fun loadThumbnail(context: Context?, url: String?, view: ImageView?) = show(context, url, view)

    @JvmStatic
    fun loadImageNoPlaceholder(context: Context?, url: String?, view: ImageView?) = show(context, url, view)

    @JvmStatic
    fun showTagImage(context: Context?, url: String?, view: ImageView?) = show(context, url, view)

    @JvmStatic
    fun showImage(context: Context?, url: String?, view: ImageView?, circle: Boolean) =
        show(context, url, view, circle = circle)

    /**
     * This and the three placeholder variants after it set the placeholder for both loading and
     * error and apply no crop.
     */
    @JvmStatic
    fun loadImageWithDefault(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        show(context, url, view, placeholder)

    @JvmStatic
    fun loadImageWithPlaceholder(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        show(context, url, view, placeholder)

    @JvmStatic
    fun loadWithPlaceholder(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        show(context, url, view, placeholder)

    @JvmStatic
    fun showImageWithPlaceholder(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        show(context, url, view, placeholder)

    /** Rounded corners of the radius given by a dimension resource. */
    @JvmStatic
    fun displayWithPlaceholder(context: Context?, url: String?, view: ImageView?, radiusDimen: Int, placeholder: Int) =
        show(context, url, view, placeholder, radius = context?.resources?.getDimensionPixelSize(radiusDimen) ?: 0)

    /** Rounded corners of the radius in pixels. */
    @JvmStatic
    fun loadRounded(context: Context?, url: String?, view: ImageView?, radiusPx: Int) =
        show(context, url, view, radius = radiusPx)

    /**
     * Same as loadRounded: radiusPx goes straight to RoundedCorners after CenterCrop, and 0 or
     * less gives no rounding.
     */
    @JvmStatic
    fun loadRoundImage(context: Context?, url: String?, view: ImageView?, radiusPx: Int) =
        show(context, url, view, radius = radiusPx)

    /** Rounded corners of the radius in dp. */
    @JvmStatic
    fun loadRoundedImage(context: Context?, url: String?, view: ImageView?, radiusDp: Int) =
        show(context, url, view, radius = ((context?.resources?.displayMetrics?.density ?: 1f) * radiusDp + 0.5f).toInt())

    /**
     * loadResource and showResource match loadAvatar(context, resId, view): the drawable is loaded
     * plainly.
     */
    @JvmStatic
    fun loadResource(context: Context?, resId: Int, view: ImageView?) = show(context, resId, view)

    @JvmStatic
    fun showResource(context: Context?, resId: Int, view: ImageView?) = show(context, resId, view)

    /**
     * A Bitmap is handed to Glide as is, with no host swap, crop or placeholder; a null bitmap
     * still passes canLoadInto, which checks only context and view.
     */
    @JvmStatic
    fun loadBitmap(context: Context?, bitmap: Bitmap?, view: ImageView?) = show(context, bitmap, view)
}
