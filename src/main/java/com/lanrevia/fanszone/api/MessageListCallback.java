/*
 * Parser for MemberApi.loadMessages that yields a List of Message from the "message_list" member
 * of the parsed object.
 */
package com.lanrevia.fanszone.api;

import com.google.gson.JsonElement;
import com.lanrevia.fanszone.bean.Message;

import java.util.List;

final class MessageListCallback extends BaseParser<List<Message>> {
    final MemberApi api;

    MessageListCallback(MemberApi api, String key) {
        super(key);
        this.api = api;
    }

    @Override
    public final List<Message> parseElement(JsonElement data) throws IllegalAccessException,
            InstantiationException {
        // The element must be a JSON object or Gson's getAsJsonObject throws; only the inner list
        // reaches BaseParser.
        data = data.getAsJsonObject().get("message_list");
        return super.parseElement(data);
    }
}
