/*
 * Narrows the saveAlbum reply to its "albumid" member before the base parse.
 */
package com.lanrevia.fanszone.api;

import com.google.gson.JsonElement;

/**
 * Returns only the album id for saveAlbum's Integer callback.
 */
final class SaveAlbumCallback extends BaseParser<Integer> {

    final ClubApi api;

    SaveAlbumCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }

    @Override
    public final Integer parseElement(JsonElement element) throws IllegalAccessException, InstantiationException {
        // getAsJsonObject throws if the element is not a JSON object, and a missing albumid passes
        // null to the base parse.
        return super.parseElement(element.getAsJsonObject().get("albumid"));
    }
}
