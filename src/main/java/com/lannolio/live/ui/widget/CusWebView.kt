/*
 * Wraps a WebView and a progress bar in a FrameLayout that shows a web page, links it to native
 * code through JsBridge under the name androidJsObj, and reads share data back from the page. The
 * constructor inflates the layout and configures the WebView. loadInitialUrl must then be called
 * to load the page, and it loads only once per view. After each page load the view calls the
 * page's shareInfo() and parses the returned JSON into webViewInfo, while refreshMoney,
 * refreshBalance and notifyFruit push updates into the page through the bridge.
 */
package com.lannolio.live.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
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
import com.lannolio.live.api.H5UrlConfig
import com.vellador.xxm.ui.web.JsBridge
import com.netease.nim.uikit.common.util.string.StringUtil
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.lannolio.live.http.LogUtils
import com.zalbevia.redpacket.bean.WebViewInfo

class CusWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Last share info parsed from shareInfo(). It stays null until a page returns parsable JSON,
     * and keeps its old value when a later parse fails.
     */
    private var webViewInfo: WebViewInfo? = null
    private var webView: WebView
    private var loadingBar: ProgressBar

    private var jsBridge: JsBridge? = null

    /**
     * Last message passed on by notifyFruit, used to drop repeated identical messages.
     */
    private var lastFruitMsg: String? = null

    /**
     * 标识是否已初始化URL，第一次使用后会加载一次URL，后续均不加载
     */
    private var initialized: Boolean? = false

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.cus_web_view, this, true)

        webView = findViewById(R.id.webview)
        webView.setBackgroundColor(Color.TRANSPARENT)  // 透明背景
        loadingBar = findViewById(R.id.loading_progress)
        // The progress bar stays visible until onPageFinished hides it.
        loadingBar.visibility = View.VISIBLE

        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupWebView() {
        webView.settings.apply {
            setDomStorageEnabled(true)
            // Sets an 8 MB app cache limit (1024 * 1024 * 8 bytes), stored in the app's cache
            // directory.
            setAppCacheMaxSize(1024 * 1024 * 8)
            val appCachePath = HawaApplication.getContext().cacheDir.absolutePath
            setAppCachePath(appCachePath)
            allowFileAccess = true
            setAppCacheEnabled(true)
            javaScriptEnabled = true
            useWideViewPort = true
            blockNetworkImage = false
            // 禁用混合模式（HTTPS页面中不加载HTTP资源）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }

        jsBridge = JsBridge(webView, context, this)
        // Page scripts reach jsBridge as androidJsObj. jsBridge is assigned here during
        // construction and never cleared, so the safe calls below find it after init.
        webView.addJavascriptInterface(jsBridge!!, "androidJsObj")


        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                loadingBar.visibility = View.GONE
                try {
                    webView.visibility = View.VISIBLE
                    // evaluateJavascript hands back the result as a JSON value, so a returned
                    // string arrives quoted and escaped, and a null or undefined result arrives as
                    // the text null.
                    webView.evaluateJavascript("shareInfo()") { value: String ->
                        LogUtils.debug("onReceiveValue11", value)
                        if (!StringUtil.isEmpty(value) && value != "null") {
                            // Unwraps that encoding: the text "{\"id\":1}" with its outer quotes
                            // first loses its backslashes to become "{"id":1}", then the leading
                            // and trailing quotes are cut to leave {"id":1} for Gson.
                            var value2 = value.replace("\\", "")
                            if (value2.indexOf("\"") == 0) {
                                value2 = value2.substring(1, value2.length)
                            }
                            if (value2.lastIndexOf("\"") == value2.length - 1) {
                                value2 = value2.substring(0, value2.length - 1)
                            }

                            try {
                                // A malformed string is only logged, and webViewInfo keeps its
                                // previous value.
                                webViewInfo = Gson().fromJson(value2, WebViewInfo::class.java)
                                LogUtils.debug("onReceiveValue", "" + webViewInfo)
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                            }

                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.debug("onReceiveValue11Exception", webViewInfo.toString() + "   " + e.toString())
                }

                super.onPageFinished(view, url)
            }


            // Asks the user through a dialog. Pressing back on the dialog cancels the request
            // through SslKeyListener, and if the dialog cannot be built or shown, the exception is
            // only logged.
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                try {
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(HawaApplication.getContext().getString(R.string.ssl_fail_toast))
                    builder.setPositiveButton(
                        HawaApplication.getContext().getString(R.string.go_on),
                        SslCancelListener(handler)
                    )
                    builder.setNegativeButton(
                        HawaApplication.getContext().getString(R.string.cancel),
                        SslCancelListener(handler)
                    )
                    builder.setOnKeyListener(SslKeyListener(handler))

                    val dialog = builder.create()
                    dialog.show()
                    // The dialog buttons are only available after show(), so their colors are set
                    // here.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
                } catch (e: Exception) {
                    LogUtils.error("SSL_dialog_error", e.message)
                }

            }
        }

        // Appends hawaApp to the WebView's default user agent string, so page requests carry it.
        webView.settings.userAgentString =
            (webView.settings.userAgentString + "hawaApp")
    }

    fun refreshMoney() {
        CallSiteLogger.debug("refreshMoney======>", ": refreshMoney")
        jsBridge?.refreshMoney()
    }

    fun refreshBalance() {
        CallSiteLogger.debug("refreshMoney======>", ": refreshMoney")
        jsBridge?.refreshBalance()
    }

    /**
     * Forwards msg only when it differs from the last forwarded one: "a", "a", "b" reaches the
     * page as "a", "b".
     */
    fun notifyFruit(msg: String) {
        CallSiteLogger.debug("onReceiveFruit======>", ": msg=$msg")
        if (TextUtils.isEmpty(this.lastFruitMsg) || this.lastFruitMsg != msg) {
            jsBridge?.notifyFruit(msg)
            this.lastFruitMsg = msg

        }
    }

    /**
     * Loads the fruits URL once. Later calls do nothing because initialized stays true for the
     * life of this view.
     */
    fun loadInitialUrl() {
        if (!initialized!!) {
            LogUtils.debug("初始化水果尊盘URL-----> " )
            webView.loadUrl(H5UrlConfig.getFruitsUrl())
            initialized = true
        }
    }
    private class SslProceedListener(private val handler: SslErrorHandler) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            handler.proceed()
        }
    }

    private class SslCancelListener(private val handler: SslErrorHandler) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            handler.cancel()
        }
    }

    /**
     * Handles only the release of the back key: it cancels the SSL request, closes the dialog and
     * consumes the event. Other keys return false and keep their default handling.
     */
    private class SslKeyListener(private val handler: SslErrorHandler) : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            // Handle key pressed here
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                handler.cancel()
                dialog.dismiss()
                return true
            }
            return false
        }
    }


}
