/*
 * Shows a small draggable floating window near the bottom-right of the screen, holding a spinning
 * avatar for the current room's uid and a close icon. show() reads the current room from
 * AvRoomDataManager, dismisses any earlier window, rebuilds the views through initPopup, then
 * loads the avatar. hidePopup() dismisses the window and stops the animation. The window actually
 * on screen is the inner popupWindow, created afresh on each show(), not this PopupWindow instance
 * itself. Taps and close clicks are reported to the Callback registered with setListener.
 */
package com.lannolio.live.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.lannolio.live.R
import com.vellador.xxm.XChatApplication
import com.vellador.xxm.utils.ImageLoadUtils
import com.netease.nim.uikit.cache.NimUserInfoCache
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.user.IUserCore

class RoomMiniPopupWindow(val context: Context, val anchorView: View) : PopupWindow() {
    private val tag = "CusRoomMiniPop"
    /**
     * Rebuilt by every show() and null until the first one, which is why every access goes through
     * ?..
     */
    private var popupWindow: PopupWindow? = null
    private var listener: Callback? = null
    private var avatarLayout: RelativeLayout? = null
    /**
     * Both lateinit views are bound in initPopup; hidePopup checks that avatarImage is initialized
     * so it does not throw if called before the first show().
     */
    private lateinit var ivClose: ImageView
    private lateinit var avatarImage: ImageView

    /**
     * A named companion, so Java calls it as RoomMiniPopupWindow.FACTORY.create(...).
     */
    companion object FACTORY {
        fun create(context: Context, view: View): RoomMiniPopupWindow {
            return RoomMiniPopupWindow(context, view)
        }
    }

    /**
     * onPopupClick fires from the touch listener on a tap, and onCloseClick fires from the close
     * icon.
     */
    interface Callback {
        fun onCloseClick()
        fun onPopupClick()
    }

    private fun initPopup() {
        CallSiteLogger.debug(tag, ": initPop")
        var roomView =
                LayoutInflater.from(context).inflate(R.layout.layout_room_mini_popupwindow, null, false)
        // The window is 96dp by 70dp; the constructor's focusable=true is overridden to false just
        // below, so the window does not take key focus from the activity underneath.
        popupWindow = PopupWindow(
                roomView,
                ScreenUtil.dip2px(96f),
                ScreenUtil.dip2px(70f), true
        )
        popupWindow?.isFocusable = false
        popupWindow?.isOutsideTouchable = false
        // A default ColorDrawable is transparent, so only the inflated layout is visible.
        popupWindow?.setBackgroundDrawable(ColorDrawable())
        popupWindow?.setClippingEnabled(true)
        avatarLayout = roomView.findViewById(R.id.avatar_image_layout)
        ivClose = roomView.findViewById(R.id.iv_close_floating_window)
        avatarImage = roomView.findViewById(R.id.avatar_image)

        // 拖动时移动悬浮窗，抬起时若几乎未移动则视为点击
        roomView.setOnTouchListener(
                object : View.OnTouchListener {
                    // Local coordinates detect the start of a drag, while raw screen coordinates
                    // decide whether a release is a tap.
                    private var downX = 0
                    private var downY = 0
                    private var x = 0
                    private var y = 0
                    private var rawX = 0
                    private var rawY = 0
                    private var downRawX = 0
                    private var downRawY = 0
                    override fun onTouch(view: View?, event: MotionEvent): Boolean {
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                downX = event.x.toInt()
                                downY = event.y.toInt()
                                downRawX = event.rawX.toInt()
                                downRawY = event.rawY.toInt()
                            }
                            MotionEvent.ACTION_MOVE -> {
                                x = event.x.toInt()
                                y = event.y.toInt()
                                // Movement under 15 px from the press point on both axes counts as
                                // jitter and leaves the window where it is.
                                if (Math.abs(downX - x) < 15 && Math.abs(downY - y) < 15) {
                                    // 移动距离过小，不处理
                                } else {
                                    rawX = event.rawX.toInt()
                                    rawY = event.rawY.toInt()
                                    val screenHeight = ScreenUtil.getScreenHeight(XChatApplication.getAppContext())
                                    // Moves with the finger within 80dp of the top or bottom
                                    // screen edge are swallowed, which keeps the window out of
                                    // those bands.
                                    if (rawY < ScreenUtil.dip2px(80f) || rawY > (screenHeight - ScreenUtil.dip2px(80f))) {
                                        return true
                                    }
                                    val screenWidth = ScreenUtil.getScreenWidth(XChatApplication.getAppContext())
                                    // With END|BOTTOM gravity the offsets count from the right and
                                    // bottom edges, so the finger position is mirrored and half of
                                    // 96dp and of 50dp is subtracted. Example at density 3 on a
                                    // 1080x2340 screen: rawX 700 and rawY 1200 give x =
                                    // 1080-700-144 = 236 and y = 2340-1200-75 = 1065. Passing -1
                                    // keeps the current size.
                                    popupWindow?.update(screenWidth - rawX - ScreenUtil.dip2px(96f) / 2, screenHeight - rawY - ScreenUtil.dip2px(50f) / 2, -1, -1, true)
                                }
                            }
                            MotionEvent.ACTION_UP -> {
                                x = event.x.toInt()
                                y = event.y.toInt()
                                // A release within 15 px of the press in raw coordinates is a tap,
                                // so a drag that ends back near its start also counts as one.
                                if (Math.abs(downRawX - event.rawX.toInt()) < 15 && Math.abs(downRawY - event.rawY.toInt()) < 15) {
                                    // 视为点击
                                    listener?.onPopupClick()
                                }
                            }
                        }

                        // Returning true for every action makes this view receive the rest of each
                        // gesture after ACTION_DOWN.
                        return true
                    }
                }
        )

        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener?.onCloseClick()
            }
        })
        // Showing is posted to the anchor's queue, so it runs on a later pass of the main thread
        // rather than inside initPopup. The window sits 20dp from the right edge and 140dp from
        // the bottom.
        anchorView.post(object : Runnable {
            override fun run() {
                popupWindow?.showAtLocation(anchorView, Gravity.END or Gravity.BOTTOM, ScreenUtil.dip2px(20f), ScreenUtil.dip2px(140f))
            }
        })
    }

    /**
     * A null listener silences both callbacks.
     */
    fun setListener(listener: Callback?) {
        this.listener = listener
    }

    fun show() {
        val currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        // Without a current room nothing happens, and any window already on screen stays.
        currentRoomInfo?.let {
            // Dismissing before initPopup keeps a single window on screen across repeated show()
            // calls.
            popupWindow?.dismiss()
            initPopup()
            // The avatar source is chosen in order. When IUserCore has the uid cached, the room
            // info's own avatar is used; otherwise NIM's local user cache is tried, and if that
            // misses, a remote fetch. Each path makes the avatar layout visible, starts the linear
            // rotate animation on avatarImage and loads the image.
            if (CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(it.uid) != null) {
                avatarLayout?.clearAnimation()
                avatarLayout?.visibility = View.VISIBLE
                //设置avatarImage的动画
                val operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
                val lin = LinearInterpolator()
                operatingAnim.interpolator = lin
                avatarImage.startAnimation(operatingAnim)
                val avatar = it.avatar
                ImageLoadUtils.loadAvatar(context, avatar, avatarImage)
            } else {
                // The cache is looked up by a string key here, so the numeric uid is turned into
                // text.
                val userInfo = NimUserInfoCache.getInstance().getUserInfo("" + it.uid.toString())
                if (userInfo == null) {
                    NimUserInfoCache.getInstance().getUserInfoFromRemote(
                            "" + it.uid.toString(),
                            object : RequestCallbackWrapper<NimUserInfo>() {
                                // Runs after the request returns; a null result leaves the avatar
                                // layout as it was.
                                override fun onResult(code: Int, result: NimUserInfo?, exception: Throwable?) {
                                    if (result != null) {
                                        avatarLayout?.clearAnimation()
                                        avatarLayout?.visibility = View.VISIBLE
                                        //设置avatarImage的动画
                                        val operatingAnim = AnimationUtils.loadAnimation(
                                                context,
                                                R.anim.rotate_anim
                                        )
                                        val lin = LinearInterpolator()
                                        operatingAnim.interpolator = lin
                                        avatarImage.startAnimation(operatingAnim)
                                        ImageLoadUtils.loadAvatar(context, result.getAvatar(), avatarImage)
                                    }
                                }
                            }
                    )
                } else {
                    avatarLayout?.clearAnimation()
                    avatarLayout?.visibility = View.VISIBLE
                    //设置avatarImage的动画
                    val operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
                    val lin = LinearInterpolator()
                    operatingAnim.interpolator = lin
                    avatarImage.startAnimation(operatingAnim)
                    ImageLoadUtils.loadAvatar(context, userInfo.avatar, avatarImage)
                }
            }
        }
    }

    /**
     * Also stops the rotation on avatarImage, because clearing avatarLayout alone does not stop an
     * animation started on the image.
     */
    fun hidePopup() {
        popupWindow?.dismiss()
        //停止动画
        avatarLayout?.clearAnimation()
        if (::avatarImage.isInitialized) avatarImage.clearAnimation()
    }
}
