/*
 * Downloads text from a URL on a background thread, making up to four attempts. The first response
 * that is not empty or a placeholder goes to ActionDispatcher.dispatchFromJson. If every attempt
 * fails, codes 1021 and 996 are reported.
 */
package cn.jpush.android.net;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.network.DebugLogger;
import cn.jpush.android.network.HttpUtils;
import cn.jpush.android.network.PushUtils;

final class ConfigFetchThread extends Thread {

    final String url;
    /** 请求 sequence */
    final String callbackId;
    final Context context;

    ConfigFetchThread(String url, Context context, String sequence) {
        super();
        this.url = url;
        this.context = context;
        this.callbackId = sequence;
    }

    @Override
    public final void run() {
        int count = 0;
        String response = null;
        boolean realtime = true;
        // Pre-incrementing makes exactly four attempts, with count running from 1 to 4. Each
        // attempt passes a timeout of 8000 ms.
        while (++count <= 4) {
            response = HttpUtils.get(url, 8000L);
            //验证字符串
            if (HttpUtils.isEmptyOrPlaceholder(response)) {
                realtime = true;
            } else {
                realtime = false;
                break;
            }
        }

        // realtime is still true only when all four attempts returned empty or placeholder text.
        if (realtime || TextUtils.isEmpty(response)) {
            ActionReporter.report(callbackId,
                1021, PushUtils.buildDeviceInfoJson(context, url), context);

            ActionReporter.report(callbackId, 996, null, context);
            DebugLogger.verbose();
        } else {
            ActionDispatcher.dispatchFromJson(context, response);
        }

    }

}
