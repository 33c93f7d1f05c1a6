/*
 * A FrameLayout that inflates a layout holding a WebView, starts loading the rule page, and then
 * sets up the WebView's settings, a JavaScript bridge and a WebViewClient. When a page finishes
 * loading, the client calls the page's shareInfo() function asynchronously, strips quoting from
 * the returned string and parses it with Gson into the webViewInfo field. On an SSL error it shows
 * a dialog whose two buttons and the back key each cancel the load. The user agent gets "hawaApp"
 * appended.
 */
package com.vellador.xxm.ui.find.activity.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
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
import com.lannolio.live.api.H5UrlConfig
import com.vellador.xxm.ui.web.JsBridge
import com.netease.nim.uikit.common.util.string.StringUtil
import com.lannolio.live.http.LogUtils
import com.zalbevia.redpacket.bean.WebViewInfo

class InviteRuleWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by the onPageFinished callback. It stays null until shareInfo() returns parseable
     * JSON, and it keeps the last good value if a later parse fails.
     */
    private var webViewInfo: WebViewInfo? = null
    /**
     * Kept in a field so the object registered with the WebView stays referenced by this view.
     */
    private var jsBridge: JsBridge? = null
    private var webView: WebView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated children belong to this FrameLayout and
        // findViewById on this view can reach the WebView.
        inflater.inflate(R.layout.cus_web_view, this, true)
        webView = findViewById(R.id.webview)
        webView.loadUrl(H5UrlConfig.getRuleUrl())
        // 0 is fully transparent ARGB, so whatever is behind this view shows until the page
        // paints.
        webView.setBackgroundColor(0) // 背景色
        val progressBar: ProgressBar = findViewById(com.chad.library.R.id.loading_progress)

        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView() {
        val ws: WebSettings = webView.settings
        // 启用DOM存储
        ws.domStorageEnabled = true
        // 开启App Cache功能
        ws.setAppCacheMaxSize(8 * 1024 * 1024L)
        // The App Cache directory is the application's own cache directory.
        val appCachePath: String = HawaApplication.getInstance().cacheDir.absolutePath
        ws.setAppCachePath(appCachePath)
        // 允许WebView访问文件
        ws.allowFileAccess = true
        ws.setAppCacheEnabled(true)
        ws.javaScriptEnabled = true
        ws.useWideViewPort = true
        ws.blockNetworkImage = false
        // mixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        //设置js回调接口
        jsBridge = JsBridge(webView, context, this)
        // Page scripts reach JsBridge through the global object named androidJsObj, so renaming it
        // breaks any page that calls it.
        webView.addJavascriptInterface(jsBridge, "androidJsObj")

        webView.webViewClient = object : WebViewClient() {
            @Override
            override fun onPageFinished(view: WebView, url: String) {

                try {
                    // Runs on every page finish, including reloads and navigations inside the
                    // WebView.
                    webView.visibility= VISIBLE
                    //当webview加载完毕，执行js shareInfo，取值后存入webViewInfo
                    webView.evaluateJavascript("shareInfo()", ValueCallback<String> {
                        // it 为js返回值
                        LogUtils.debug("onReceiveValue11", it)

                        // evaluateJavascript hands back the result JSON-encoded, and it gives the
                        // text "null" when the function yields null or undefined, so both cases
                        // skip parsing.
                        if (!StringUtil.isEmpty(it) && it != "null") {
                            // Example: a returned string literal "{\"a\":1}" loses its backslashes
                            // and becomes "{"a":1}", and the two trims below then leave {"a":1}.
                            var info = it.replace("\\", "")
                            val i = info.indexOf("\"")
                            // The leading quote is removed only when it is the very first
                            // character.
                            if (i == 0) {
                                info = info.substring(1, info.length)
                            }
                            if (info.lastIndexOf("\"") == info.length - 1) {
                                info = info.substring(0, info.length - 1)
                            }
                            try {
                                // On a JsonSyntaxException, webViewInfo keeps its previous value.
                                webViewInfo = Gson().fromJson(info, WebViewInfo::class.java)
                                LogUtils.debug("onReceiveValue", "" + webViewInfo)
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                            }

                        }
                    })
                } catch (e: Exception) {
                    // This catch covers only the synchronous call. The value callback runs later,
                    // so only its own JsonSyntaxException catch applies there.
                    e.printStackTrace()
                    LogUtils.debug("onReceiveValue11Exception", "$webViewInfo" + "   " + e.toString())
                }
                super.onPageFinished(view, url)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                //当加载https连接出错时触发
                try {
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(HawaApplication.getInstance().getString(R.string.ssl_fail_toast))
                    builder.setPositiveButton(HawaApplication.getInstance().getString(R.string.go_on), object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            handler.cancel()
                                // 证书错误时不加载页面内容
                            }
                        })
                    builder.setNegativeButton(HawaApplication.getInstance().getString(R.string.cancel), object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                handler.cancel()
                            }
                        })
                    // Back is handled on ACTION_UP only. It cancels, dismisses and returns true to
                    // consume the key. Other keys return false so the dialog's default handling
                    // still runs.
                    builder.setOnKeyListener(object : DialogInterface.OnKeyListener {
                        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                handler.cancel()
                                dialog.dismiss()
                                return true
                            }
                            return false
                        }
                    })
                    val dialog = builder.create()
                    dialog.show()
                    // AlertDialog buttons exist only after show(), so the recoloring has to follow
                    // it.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)

                } catch (e: Exception) {
                    // Any failure while building or showing the dialog is logged, and the handler
                    // is then left without a response.
                    LogUtils.error("SSL_dialog_error", e.message)
                }

            }
        }

        // The suffix is joined with no space, so it becomes part of the default agent's last
        // token.
        webView.settings.userAgentString = webView.settings.userAgentString + "hawaApp"

    }

}
