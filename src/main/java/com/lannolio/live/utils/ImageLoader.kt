package com.lannolio.live.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.k
import com.bumptech.glide.load.resource.bitmap.w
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

    fun loadAvatar(context: Context?, url: String?, view: ImageView?, isCircle: Boolean = false, radius: Int = -1) {
        if (!canLoadInto(context, view)) {
            return
        }
        when {
            // With no URL, the default avatar is loaded as the image itself rather than shown as
            // an error.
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
            // isCircle is checked before radius, so a radius passed with isCircle true is ignored.
            isCircle -> {
                // Every occurrence of DATA_IMG_URL is replaced with DATA_IMG_URL_NEW; URLs without
                // it load unchanged.
                GlideApp.with(context!!).load(
                    url!!.replace(
                        UriProvider.DATA_IMG_URL,
                        UriProvider.DATA_IMG_URL_NEW
                    )
                )
                    .diskCacheStrategy(DiskCacheStrategy.a)
                    .dontAnimate()
                    .transform(k())
                    .error(R.drawable.ic_default_circle_avatar)
                    .placeholder(R.drawable.ic_default_circle_avatar)
                    .into(view!!)
            }
            // The default radius of -1, or any value up to 0, falls through to the untransformed
            // load below.
            radius > 0 -> {
                GlideApp.with(context!!).load(
                    url!!.replace(
                        UriProvider.DATA_IMG_URL,
                        UriProvider.DATA_IMG_URL_NEW
                    )
                )
                    .diskCacheStrategy(DiskCacheStrategy.a)
                    .dontAnimate()
                    .transforms(
                        com.bumptech.glide.load.resource.bitmap.i(),
                        w(
                            radius
                        )
                    )
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .into(view!!)
            }
            else -> {
                GlideApp.with(context!!).load(
                    url!!.replace(
                        UriProvider.DATA_IMG_URL,
                        UriProvider.DATA_IMG_URL_NEW
                    )
                )
                    .diskCacheStrategy(DiskCacheStrategy.a)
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
        // The error resource is loaded as the image, with plce shown until it appears.
        if (StringUtil.isEmpty(url)) {
            //如果没有图片地址，就直接加载默认图片
            GlideApp.with(context!!).load(error)
                    .placeholder(plce).into(view!!)
            return
        }
        if (radius > 0) {
            if (url != null) {
                GlideApp.with(context!!).load((url.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW)))
                        .transforms(
                                com.bumptech.glide.load.resource.bitmap.i(),
                                w(radius))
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
        // Returns false when either argument is null; every public Glide loader relies on this
        // before using !!.
        if (context != null && target != null) {
            // A context that is not an Activity, such as the application context, always passes.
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
        // Made visible before each load; the listener hides it again on failure or when the
        // animation callback below fires.
        view.visibility = View.VISIBLE
        val controller = com.facebook.drawee.backends.pipeline.c_2.a()
                .a(uri)
        controller.a(true)
                .a(DraweeImageListener(loadCallback, view))
        view.controller = controller.T()
    }

    /**
     * 按指定次数循环播放的动画
     */
    class LoopCountingBackend(backend: com.facebook.d0.a.a.a_2?, private val loopCount: Int) :
        com.facebook.d0.a.a.b<com.facebook.d0.a.a.a_2>(backend) {
        /**
         * Always reports the fixed loopCount, whatever the wrapped backend reports.
         */
        override fun b(): Int {
            return loopCount
        }
    }


    /**
     * 图片加载监听类
     */
    private class DraweeImageListener(private val callback: LifecycleCallback?, private val view: SimpleDraweeView?) :
        com.facebook.drawee.controller.b<com.facebook.imagepipeline.image.g_2>() {

        /**
         * Both failure callbacks hide the view and call onStop.
         */
        override fun b(id: String?, throwable: Throwable?) {
            super.b(id, throwable)
            view?.visibility = View.GONE
            callback?.onStop()
        }

        override fun a(id: String?, throwable: Throwable?) {
            super.a(id, throwable)
            view?.visibility = View.GONE
            callback?.onStop()
        }

        override fun a(id: String?, imageInfo: com.facebook.imagepipeline.image.g_2?, animatable: Animatable?) {
            super.a(id, imageInfo, animatable)
            // onDestroy is called on every successful load, animated or not.
            callback?.onDestroy()
            // Static images return here and the view stays visible.
            if (animatable !is com.facebook.d0.a.c.a_2) {
                return
            }
            val animationBackend = animatable as com.facebook.d0.a.c.a_2
            // Sets the loop count to 1.
            animationBackend.a(com.facebook.d0.a.a.b(LoopCountingBackend(animationBackend.b(), 1)))
            animationBackend.a(object : com.facebook.d0.a.c.b {
                override fun a(backend: com.facebook.d0.a.c.a_2?) {

                }

                override fun b(backend: com.facebook.d0.a.c.a_2?) {
                    // Hides the view and calls onResume; the other animation callbacks do nothing.
                    view?.visibility = View.GONE
                    callback?.onResume()
                }

                override fun c(backend: com.facebook.d0.a.c.a_2?) {

                }

                override fun a(backend: com.facebook.d0.a.c.a_2?, frameNumber: Int) {

                }
            })
        }
    }


    /**
     * 返回加载成功 bitmap 对象
     */
    fun loadBitmap(url: String): Single<Bitmap> {
        // The URL host swap happens once, when loadBitmap is called, not on each subscribe.
        val builder = StringBuilder(url.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW))
        return Single.create(BitmapSubscriber<Any>(builder))
    }

    /**
     * Bitmap 加载订阅
     */
    private class BitmapSubscriber<T>(private val builder: StringBuilder) :
        SingleOnSubscribe<Bitmap> {

        @Throws(Exception::class)
        override fun subscribe(it: SingleEmitter<Bitmap>) {
            // Uses the application context, so the request is not tied to any screen's lifecycle.
            val future = GlideApp.with(BasicConfig.INSTANCE.appContext)
                .asBitmap()
                .load(builder.toString())
                .diskCacheStrategy(DiskCacheStrategy.a)
                .dontAnimate()
                .centerCrop()
                .transform(k())
                .submit(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
                )
            // get() blocks the subscribing thread until Glide finishes, so subscribe on a
            // background scheduler; a failed load throws here and Single.create passes it to
            // onError.
            it.onSuccess(future.get())
        }
    }
}
