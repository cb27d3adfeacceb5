/*
 * Runs the SDK payment call off the main thread and hands the raw result string to PayActivity's
 * handler as a message with what 0, so PayHandler parses it on the handler's own thread.
 */
package com.lanrevia.fanszone.page.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AlipayTask implements Runnable {

    private final String subject;
    final PayActivity activity;

    AlipayTask(PayActivity activity, String subject) {
        this.activity = activity;
        this.subject = subject;
    }

    @Override
    public final void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(subject);
        Message msg = Message.obtain(activity.payHandler, 0, result);
        msg.sendToTarget();
    }
}
