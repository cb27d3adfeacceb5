/*
 * Receives the timer's messages on the handler's thread and either notifies TimeoutListener
 * clients or ends a load that ran too long.
 */
package com.common.lib.util;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebViewClient;

final class TimeoutHandler extends Handler {
    final TimeoutWebViewClient owner;

    TimeoutHandler(TimeoutWebViewClient owner) {
        this.owner = owner;
    }

    /**
     * What 1 goes to every non-null client implementing TimeoutListener; any other value ends the
     * load.
     */
    @Override
public final void handleMessage(Message msg) {
        // 计时中的周期消息
        if (msg.what == 1)
        {
            // 通知计时监听者
            for (WebViewClient client : owner.clients)
                    if (client != null && client instanceof TimeoutListener) {
                            System.currentTimeMillis();
                            ((TimeoutListener) client).onTimeout();
                    }
        }
        // 其它为页面传输超过30秒
        else {
            // 若页面尚未载入完成
            if (owner.webView.getProgress() < 100) {
                // A page already at 100 percent progress is left alone; otherwise loading stops
                // and a timeout error is reported for the current URL.
                owner.webView.stopLoading();
                // 报错
                owner.onReceivedError(owner.webView, WebViewClient.ERROR_TIMEOUT, "", owner.currentUrl);
            }
        }
    }
}
