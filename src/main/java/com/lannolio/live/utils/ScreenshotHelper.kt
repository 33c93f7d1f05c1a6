package com.lannolio.live.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import com.pelridor.xchat_framework.drawable.CallSiteLogger

object ScreenshotHelper {
    /**
     * 获取指定Activity的屏幕快照  包括状态栏
     */
    fun captureActivity(activity: Activity?, isFullScreen: Boolean = false): Bitmap? {
        if (activity == null) return null
        val view: View = activity.window.decorView
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels
        val source = view.drawingCache
        if (source != null) {
            CallSiteLogger.debug("TAG fetchPageScreen", ":source= $source")
        }
        return if (source == null) null else {
            // The bitmap is cropped from the top-left corner to the display size taken from the
            // window manager metrics, limited to the size of the cached view bitmap.
            val bitmap = Bitmap.createBitmap(source, 0, 0, minOf(width, source.width), minOf(height, source.height))
            // The cache is torn down only after the crop has been made from it.
            view.destroyDrawingCache()
            view.isDrawingCacheEnabled = false
            bitmap
        }
    }
}
