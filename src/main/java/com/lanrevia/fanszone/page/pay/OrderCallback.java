/*
 * Handles the server's reply to an order request. It hides the loading dialog and, for the first
 * pay channel, reads the fee and signing fields and shows the new fee. It then builds the payment
 * string and starts AlipayTask on a new thread.
 */
package com.lanrevia.fanszone.page.pay;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class OrderCallback extends ResultCallback<JsonElement> {

    final PayActivity activity;

    OrderCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result<JsonElement> result) {
        activity.loadingDialog.dismiss();
        // An error reply, or a reply for any channel other than 1, does nothing beyond hiding the
        // dialog.
        if (!result.isError()) {
            JsonElement element = result.getData();
            if (activity.payChannel == 1) {
                String payInfo;
                try {
                    JsonObject obj = element.getAsJsonObject();
                    activity.fee = obj.get("total_fee").getAsDouble();
                    activity.showPayInfo();
                    String myPreStr = obj.get("my_prestr").getAsString();
                    String signDate = obj.get("sign_date").getAsString();
                    String signType = obj.get("sign_type").getAsString();
                    // Example: prestr a=1, sign S and type T give a=1&sign="S"&sign_type="T".
                    payInfo = myPreStr + "&sign=\"" + signDate + "\"&sign_type=\"" + signType + "\"";
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.showLongToast("支付参数错误");
                    return;
                }
                Thread payThread = new Thread(new AlipayTask(activity, payInfo));
                payThread.start();
            }
        }
    }
}
