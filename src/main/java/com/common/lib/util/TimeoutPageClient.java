/*
 * Primary client of TimeoutWebViewClient that drives the page timer: onPageStarted schedules a
 * PageTimeoutTask, onPageFinished and onReceivedError cancel it, and all three read and write the
 * owner's shared timing fields.
 */
package com.common.lib.util;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TimeoutPageClient extends FlaggedWebViewClient {
    final TimeoutWebViewClient owner;

    TimeoutPageClient(TimeoutWebViewClient owner) {
        this.owner = owner;
    }

    @Override
public final void onPageFinished(WebView webView, String url) {
        owner.cancelTimer();
        // handled reflects whether an error came before the finish.
        handled = owner.errorOccurred;
    }

    /**
     * A start 50 ms after an error is only flagged handled; at 100 ms or later any running timer
     * is replaced by one ticking at once and then every 1000 ms.
     */
    @Override
public final void onPageStarted(WebView webView, String url, Bitmap favicon) {

        // 错误发生后100毫秒内开始的页面载入不做计时
        if ((System.currentTimeMillis() - owner.errorTime) < 100) {
            handled = true;
            return;
        }

        owner.errorOccurred = false;
        owner.currentUrl = url;
        if (owner.timer != null)
            owner.cancelTimer();
        owner.pageStartTime = System.currentTimeMillis();
        owner.timer = new java.util.Timer();
        owner.timer.schedule(new PageTimeoutTask(this), 0, 1000);
    }

    @Override
public final void onReceivedError(WebView webView, int errorCode,
                                      String description, String failingUrl) {
        owner.errorOccurred = true;
        owner.errorTime = System.currentTimeMillis();
        owner.cancelTimer();
        handled = true;
        // The error is recorded before forwarding so the next page start can be recognised as a
        // follow-up; each added client then receives a text chosen by error code, with the numeric
        // code in the default text.
        if (!owner.clients.isEmpty())
        {
            String text;
            switch (errorCode) {
                case ERROR_BAD_URL:
                    text = "";
                    break;
                case ERROR_REDIRECT_LOOP:
                    text = "";
                    break;
                case ERROR_TIMEOUT:
                    text = "";
                    break;
                case ERROR_CONNECT:
                    text = "无法连接至服务器";
                    break;
                case ERROR_HOST_LOOKUP:
                    text = "";
                    break;
                default:
                    text = "" + errorCode + ")";
            }
            for (WebViewClient client : owner.clients) {
                client.onReceivedError(webView, errorCode, text + "", failingUrl);
            }
        }
    }
}
