/*
 * Parser for PayApi.requestPayUrl that narrows the parsed object to its "pay_param" member and
 * passes it on as a JsonElement.
 */
package com.lanrevia.fanszone.api;

import com.google.gson.JsonElement;

final class PayParamCallback extends BaseParser<JsonElement> {
    final PayApi api;

    PayParamCallback(PayApi api, String key) {
        super(key);
        this.api = api;
    }

    @Override
    public final JsonElement parseElement(JsonElement data) throws IllegalAccessException, InstantiationException {
        // Gson's get gives null when "pay_param" is absent.
        data = data.getAsJsonObject().get("pay_param");
        return super.parseElement(data);
    }
}
