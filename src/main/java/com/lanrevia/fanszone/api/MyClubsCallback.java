package com.lanrevia.fanszone.api;

import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * It is raw because the list sits under "fansclub_list" inside data, not directly at the key.
 */
final class MyClubsCallback extends DataParser {

    final ClubApi api;

    MyClubsCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }

    @Override
    public final Object parseElement(JsonElement element) throws IllegalAccessException, InstantiationException {
        // A non-object data element throws IllegalStateException from getAsJsonObject.
        return (ArrayList) super.parseElement(element.getAsJsonObject().get("fansclub_list"));
    }
}
