/*
 * Requests payment parameters from the pay endpoint: requestPayUrl sends pay_type and type, copies
 * any extra string pairs after them, and hands the response to PayParamCallback, which returns the
 * raw "pay_param" JSON for the caller to interpret.
 */
package com.lanrevia.fanszone.api;

import android.content.Context;

import com.common.lib.net.Request;
import com.common.lib.net.ResponseListener;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付相关服务器接口
 */
public final class PayApi extends BaseRequest {

    public PayApi(Context context) {
        super(context);
    }

    public void requestPayUrl(int payType, int type, HashMap<String, String> params, ResponseListener<JsonElement> parser) {
        Request<JsonElement> request = request(0, ServerEnvironment.getApiHost() + "/member/pay/get_pay_url", parser);
        request.addParam("pay_type", payType);
        request.addParam("type", type);
        // A null map is allowed and adds nothing.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                request.addParam(entry.getKey(), entry.getValue());
            }
        }
        request.send(new PayParamCallback(this, "data"));
    }

}
