package com.vellador.xxm.ui.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The object a web page reaches as its JavaScript interface; the app calls back into the page
 * through it (balance changes, fruit game messages, the login token).
 */
public class JsBridge {
    private final WebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** How the page was opened (AlphaWebViewActivity's mode extra). */
    private int mode;

    public JsBridge(WebView webView, Context context, Object host) {
        this.webView = webView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void refreshMoney() {
        call("refreshMoney", null);
    }

    public void refreshBalance() {
        call("refreshBalance", null);
    }

    public void updateCoin() {
        call("updateCoin", null);
    }

    public void notifyFruit(String msg) {
        call("notifyFruit", msg);
    }

    public void sendFruitMsg(String msg) {
        call("receiveFruitMsg", msg);
    }

    public void sendToken(String token) {
        call("receiveToken", token);
    }

    /** Runs the page's function on the UI thread, with the argument as a quoted JavaScript string. */
    private void call(String function, String arg) {
        String script = function + "(" + (arg == null ? "" : JSONObject.quote(arg)) + ")";
        handler.post(() -> webView.evaluateJavascript(script, null));
    }
}
