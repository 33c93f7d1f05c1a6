/*
 * Hosts a WebView with a loading spinner and links a game page to native code. The constructor
 * inflates the layout, and initWebSettings then enables JavaScript, DOM storage and the app cache,
 * registers a JsBridge and installs a WebViewClient. When a page finishes loading, the spinner is
 * hidden and the page's shareInfo() result is parsed into webViewInfo, while SSL errors open a
 * dialog. The public methods forward URLs, tokens and coin updates to the WebView or the bridge.
 */
package com.lannolio.live.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lannolio.live.HawaApplication
import com.lannolio.live.R
import com.lannolio.live.event.DismissEvent
import com.vellador.xxm.ui.web.JsBridge
import com.netease.nim.uikit.common.util.string.StringUtil
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.lannolio.live.http.LogUtils
import com.zalbevia.redpacket.bean.WebViewInfo
import org.greenrobot.eventbus.EventBus

class GameWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var webView: WebView
    private lateinit var loadingProgress: ProgressBar
    /**
     * Holds the last share data parsed from shareInfo(), and a failed parse leaves the earlier
     * value in place.
     */
    private var webViewInfo: WebViewInfo? = null
    private var jsBridge: JsBridge? = null

    init {
        // The layout is attached to this FrameLayout, so the webview and loading_progress ids
        // resolve through findViewById right after.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        inflater!!.inflate(R.layout.game_web_view, this, true)
        webView = findViewById(R.id.webview)
        // Colour 0 is fully transparent, so the container's background shows until the page
        // paints.
        webView.setBackgroundColor(0)
        loadingProgress = findViewById(R.id.loading_progress)
        loadingProgress.visibility = View.VISIBLE
        initWebSettings()
    }


    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebSettings() {
        val settings = webView.settings
        settings.domStorageEnabled = true
        // 1024 * 1024 * 8 = 8,388,608 bytes of app cache, kept in the application's cache
        // directory.
        settings.setAppCacheMaxSize((1024 * 1024 * 8).toLong())
        val appCachePath = HawaApplication.getInstance().cacheDir.absolutePath
        settings.setAppCachePath(appCachePath)
        settings.allowFileAccess = true
        settings.setAppCacheEnabled(true)
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.blockNetworkImage = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // The bridge receives the WebView, the context and this widget, and scripts in the loaded
        // page reach it as the global object HaWaAndroid.
        jsBridge = JsBridge(webView, context, this@GameWebView)
        webView.addJavascriptInterface(jsBridge, "HaWaAndroid")
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(webView: WebView, url: String) {
                loadingProgress.visibility = View.GONE
                try {
                    this@GameWebView.webView.visibility = View.VISIBLE
                    // shareInfo() runs inside the loaded page, and its result arrives
                    // asynchronously as a JSON-encoded string, or as the text null when the call
                    // yields null or undefined.
                    this@GameWebView.webView.evaluateJavascript("shareInfo()", object : ValueCallback<String> {
                        override fun onReceiveValue(value: String) {

                            LogUtils.debug("onReceiveValue11", value)

                            if (!StringUtil.isEmpty(value) && value != "null") {
                                var result = value
                                // Unwraps the JSON string form by removing all backslashes and one
                                // surrounding quote pair, so a quoted value like "{\"id\":1}"
                                // becomes {"id":1} before Gson parses it.
                                result = result.replace("\\", "")
                                if (result.indexOf("\"") == 0) result = result.substring(1, result.length)
                                if (result.lastIndexOf("\"") == result.length - 1) result = result.substring(0, result.length - 1)
                                val gson = Gson()
                                try {
                                    webViewInfo = gson.fromJson<WebViewInfo>(result, WebViewInfo::class.java!!)
                                    LogUtils.debug("onReceiveValue", "" + webViewInfo)
                                } catch (e: JsonSyntaxException) {
                                    e.printStackTrace()
                                }

                            }

                        }
                    })


                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.debug("onReceiveValue11Exception", "" + webViewInfo + "   " + e.toString())

                }

                super.onPageFinished(webView, url)
            }

            override fun onReceivedSslError(webView: WebView, handler: SslErrorHandler, error: SslError) {
                try {
                    val sslAlert = AlertDialog.Builder(context)
                    sslAlert.setMessage(HawaApplication.getInstance().getString(R.string.ssl_fail_toast))
                    // Both buttons and the Back key cancel the handler. Back also dismisses the
                    // dialog and posts a DismissEvent on the default EventBus.
                    sslAlert.setPositiveButton(HawaApplication.getInstance().getString(R.string.go_on)) { _, _ -> handler.cancel() }
                    sslAlert.setNegativeButton(HawaApplication.getInstance().getString(R.string.cancel)) { _, _ -> handler.cancel() }
                    sslAlert.setOnKeyListener { dialog, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel()
                            dialog.dismiss()
                            EventBus.getDefault().post(DismissEvent())
                            return@setOnKeyListener true
                        }
                        false
                    }
                    val sslDialog = sslAlert.create()
                    sslDialog.show()
                    // getButton returns the dialog buttons only once the dialog has been shown, so
                    // the colours are set after show().
                    sslDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                    sslDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
                } catch (e: Exception) {
                    // If building or showing the dialog fails, the error is only logged and the
                    // handler is not cancelled.
                    LogUtils.error("SSL_dialog_error", e.message)
                }

            }
        }


        // The marker is appended directly to the default user agent so that pages can detect this
        // app.
        webView.settings.userAgentString = webView.settings.userAgentString + "hawaApp"
    }

    public fun updateCoin() {
        CallSiteLogger.debug("updateCoin------> ",": 更新金币");
        // jsBridge is assigned during construction, so this null-safe call skips only when
        // initWebSettings has not run.
        jsBridge?.run {
            updateCoin()
        }
    }

    public fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    /**
     * After destroy the WebView must not be used again, so loadUrl should not be called
     * afterwards.
     */
    public fun destroyWebView() {
        webView.destroy()
    }

    fun sendToken(token: String) {
        jsBridge?.sendToken(token)
    }
}
