package com.common.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * JavaScript提供操作接口
 */
public class JsBridge {
    public Activity activity;
    public WebView webView;
    protected String operationResult;
    protected volatile boolean backHandled;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Check if the network is available
     *
     * @return JSON字符串结果: {"async":false,"result":true}: is available.
     *         {"async":false,"result":false}: is not available.
     */
    @JavascriptInterface
    public String checkNetworkStatus() {
        ConnectivityManager cm = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return wrapResult(info != null && info.isConnected());
    }

    /**
     * Hide soft keyboard.
     *
     * @return JSON字符串结果: {"async":false,"result":true}
     */
    @JavascriptInterface
    public String closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
        return wrapResult(true);
    }

    /**
     * Invoked after processed the back key pressing.<br />
     * This function should be implemented in the Javascript invoked by 'Shell.event'.
     *
     * @param handled
     *            Whether the back key is successfully processed.
     * @return JSON字符串结果: {"async":false,"result":true}
     */
    @JavascriptInterface
    public String isBacked(boolean handled) {
        backHandled = handled;
        return wrapResult(true);
    }

    /**
     * Save data.
     *
     * @param key
     *            Data key.
     * @param data
     *            Data content.
     * @return JSON字符串结果: {"async":false,"result":true}
     */
    @JavascriptInterface
    public String saveData(String key, String data) {
        SharedPreferences prefs = activity.getSharedPreferences("webdata",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, data);
        editor.commit();
        return wrapResult(true);
    }

    /**
     * Get data.
     *
     * @param key
     *            Data key.
     * @return The saved data, i.e., by saveData().
     */
    @JavascriptInterface
    public String getData(String key) {
        SharedPreferences prefs = activity.getSharedPreferences("webdata",
                Context.MODE_PRIVATE);
        String s = prefs.getString(key, "");
        return wrapResult(JSONObject.quote(s));
    }

    /**
     * Delete data.
     *
     * @param key
     *            Data Key.
     * @return JSON字符串结果: {"async":false,"result":true}
     */
    @JavascriptInterface
    public String deleteData(String key) {
        SharedPreferences prefs = activity.getSharedPreferences("webdata",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
        return wrapResult(true);
    }

    /**
     * Get operation result.
     *
     * @return The stored operation result.
     */
    @JavascriptInterface
    public String getOperationResult() {
        return operationResult;
    }

    private static String wrapResult(Object result) {
        return "{\"async\":false,\"result\":" + result + "}";
    }

    /**
     * 处理返回按钮事件：触发“ANDROID_BACK_PRESSED”事件，页面可通过isBacked方法告知是否已处理；
     * 若未处理且WebView可后退，则进行后退操作。
     *
     * @return 是否已处理返回按钮事件。
     */
    public final boolean handleBackPressed() {
        backHandled = false;
        String[] events = { "ANDROID_BACK_PRESSED" };
        StringBuilder sb = new StringBuilder();
        for (String event : events) {
            if (sb.length() > 0)
                sb.append(',');
            sb.append('"').append(event).append('"');
        }
        webView.loadUrl("javascript:if (window.Shell && window.Shell.event) Shell.event(" + sb.toString() + ");");
        try { // 等待100毫秒让页面响应事件
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
        if (!backHandled && webView.canGoBack()) {
            webView.goBack();
            backHandled = true;
        }
        return backHandled;
    }
}
