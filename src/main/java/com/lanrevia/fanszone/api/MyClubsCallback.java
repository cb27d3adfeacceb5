package com.lanrevia.fanszone.api;

import com.google.gson.JsonElement;
import com.lanrevia.fanszone.bean.Club;

import java.util.ArrayList;

/**
 * The list sits under "fansclub_list" inside data, not directly at the key.
 */
final class MyClubsCallback extends BaseParser<ArrayList<Club>> {

    final ClubApi api;

    MyClubsCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }

    @Override
    public final ArrayList<Club> parseElement(JsonElement element) throws IllegalAccessException, InstantiationException {
        // A non-object data element throws IllegalStateException from getAsJsonObject.
        return super.parseElement(element.getAsJsonObject().get("fansclub_list"));
    }
}
