/*
 * Parser for MemberApi.loadDynamics that yields a List of Post from the "dynamic_list" member of
 * the parsed object.
 */
package com.lanrevia.fanszone.api;

import com.google.gson.JsonElement;
import com.lanrevia.fanszone.bean.Post;

import java.util.List;

final class DynamicListCallback extends BaseParser<List<Post>> {
    final MemberApi api;

    DynamicListCallback(MemberApi api, String key) {
        super(key);
        this.api = api;
    }

    @Override
    public final List<Post> parseElement(JsonElement data) throws IllegalAccessException,
            InstantiationException {
        // The element must be a JSON object or Gson's getAsJsonObject throws; only the inner list
        // reaches BaseParser.
        data = data.getAsJsonObject().get("dynamic_list");
        return super.parseElement(data);
    }
}
