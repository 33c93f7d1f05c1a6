/*
 * Shows a transparent WebView for the URL passed in the intent extra "url", and exposes a JsBridge
 * to the page as "androidJsObj". onCreate finds the WebView, and loadUrl then configures its
 * settings and clients before loading, so they apply to the first page. When a page finishes
 * loading, the page's shareInfo() is evaluated and its JSON result is parsed into shareInfo. Fruit
 * messages from the core event bus are forwarded to the page, dropping a repeat of the last
 * message. The CoreManager registration made in onCreate is undone in onDestroy.
 */
package com.vellador.xxm.ui.web;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lannolio.live.R;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.base.BindingConfig;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.common.ICommonClient;
import com.zalbevia.redpacket.bean.WebViewInfo;

public class AlphaWebViewActivity extends BaseActivity {

    public String url;
    private WebView webView;
    private int mode;

    private JsBridge jsBridge;

    private WebChromeClient webChromeClient;

    // 分享数据
    private WebViewInfo shareInfo = null;

    /**
     * Holds the last message seen, so that a consecutive duplicate can be dropped.
     */
    private String lastFruitMsg;

    public AlphaWebViewActivity() {
        new Handler();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {

        final WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);
        // The app cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and kept in the app's cache
        // directory.
        webSetting.setAppCacheMaxSize(8 * 1024 * 1024);
        webSetting.setAppCachePath(AlphaWebViewActivity.this.getApplicationContext().getCacheDir().getAbsolutePath());
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This setting only exists from Lollipop onward. With it, an HTTPS page will not load
            // HTTP subresources.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        jsBridge = new JsBridge(webView, this, this);
        jsBridge.setMode(mode);
        // Page scripts reach the bridge as window.androidJsObj.
        webView.addJavascriptInterface(jsBridge, "androidJsObj");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                // This ends the loading indicator that onCreate started.
                hideLoading();
                try {

                    AlphaWebViewActivity.this.webView.setVisibility(View.VISIBLE);
                    // evaluateJavascript hands the callback the result as a JSON-encoded string.
                    // The string "null" means no value.
                    AlphaWebViewActivity.this.webView.evaluateJavascript("shareInfo()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.d("onReceiveValue11", shareInfo + "");
                            if (StringUtil.isEmpty(value) || value.equals("null")) {
                                return;
                            }
                            // Unwraps a JSON string result. For example,
                            // "\"{\\\"t\\\":\\\"a\\\"}\"" loses its backslashes, giving
                            // "{"t":"a"}", and the outer quotes are then cut to leave {"t":"a"}.
                            // An object result has no outer quotes, so the two checks below leave
                            // it as it is.
                            value = value.replace("\\", "");
                            if (value.indexOf("\"") == 0) {
                                value = value.substring(1, value.length());
                            }
                            if (value.lastIndexOf("\"") == value.length() - 1) {
                                value = value.substring(0, value.length() - 1);
                            }

                            try {
                                Gson gson = new Gson();
                                shareInfo = gson.fromJson(value, WebViewInfo.class);
                                LogUtils.d("onReceiveValue", shareInfo + "");
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d("onReceiveValue11Exception", shareInfo + "   " + e.toString());
                }
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AlphaWebViewActivity.this);
                builder.setMessage(AlphaWebViewActivity.this.getString(R.string.ssl_fail_toast));
                // Both buttons cancel the request, so a page with a certificate error is never
                // loaded here.
                builder.setPositiveButton(AlphaWebViewActivity.this.getString(R.string.go_on), (dialog, which) -> handler.cancel());
                builder.setNegativeButton(AlphaWebViewActivity.this.getString(R.string.cancel), (dialog, which) -> handler.cancel());
                // Releasing Back also cancels, and returning true consumes the key.
                builder.setOnKeyListener((dialog, which, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_UP && which == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                });
                AlertDialog create = builder.create();
                create.show();
                // AlertDialog only creates its buttons during show(), so they are recolored after
                // it.
                Button btnPositive = create.getButton(DialogInterface.BUTTON_POSITIVE);
                Button btnNegative = create.getButton(DialogInterface.BUTTON_NEGATIVE);
                btnPositive.setTextColor(Color.BLACK);
                btnNegative.setTextColor(Color.BLACK);
            }

        });
        webView.setWebChromeClient(webChromeClient);
        // The marker is appended with no separator. Because this runs on every loadUrl call, two
        // calls give "...hawaApphawaApp".
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "hawaApp");//在web端识别"hawaapp"编号
    }


    public void loadUrl(String url) {
        // Each call rebuilds the settings, the bridge and the clients before loading.
        initData();
        webView.loadUrl(url);
    }

    @Override
    protected boolean useDataBinding() {
        return false;
    }

    @Override
    protected BindingConfig createBindingConfig() {
        return new BindingConfig(R.layout.activity_alpha_web_view, null);
    }

    @Override
    protected void beforeBinding() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.webview);
        // Color 0 is fully transparent, so the container shows through until the page draws.
        webView.setBackgroundColor(0);
        // A click on the container finishes the activity.
        findViewById(R.id.cl_web_container).setOnClickListener(view -> finish());
        loadUrl(url);
        CoreManager.addClient(this);
        showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling webView makes onReceiveFruitMsg skip forwarding once the view is gone.
        webView.destroy();
        webView = null;
        CoreManager.removeClient(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first. Only when no history is left does the default
        // handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!webView.canGoBack()) {
                return super.onKeyDown(keyCode, event);
            } else {
                webView.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @CoreEvent(coreClientClass = ICommonClient.class)
    public void onReceiveFruitMsg(String msg) {
        CallSiteLogger.debug("onReceiveFruitMsg====", ": msg=" + msg);
        //两次收到重复的数据过滤掉
        if (TextUtils.isEmpty(lastFruitMsg) || !lastFruitMsg.equals(msg)) {
            if (jsBridge != null && webView != null) {
                jsBridge.sendFruitMsg(msg);
            }
            // The message is recorded even when the bridge or view is missing, so an immediate
            // repeat is not forwarded later.
            lastFruitMsg = msg;
        }
    }

}
