/*
 * Parses the SDK result string in each message and acts on its status. Success opens
 * PayResultActivity for the same pay type, returns RESULT_OK and closes the pay screen. A pending
 * status or any other result only shows a toast.
 */
package com.lanrevia.fanszone.page.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lanrevia.fanszone.page.pay.alipay.PayResult;

final class PayHandler extends Handler {

    final PayActivity activity;

    PayHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        PayResult result = new PayResult((String) msg.obj);
        if (result.isSuccess()) {
            activity.startActivity(PayResultActivity.createIntent(activity, activity.payType));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (result.isPending()) {
            activity.showLongToast("支付结果确认中，请稍后刷新，以免重复支付。");
        } else {
            // For status codes that getMessage does not know, the text is empty.
            activity.showLongToast(result.getMessage());
        }
    }
}
