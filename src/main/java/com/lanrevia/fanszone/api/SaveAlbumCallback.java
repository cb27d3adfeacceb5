package com.lanrevia.fanszone.api;

import com.google.gson.JsonElement;

/**
 * It is raw so it can return only the album id for saveAlbum's Integer callback.
 */
final class SaveAlbumCallback extends DataParser {

    final ClubApi api;

    SaveAlbumCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }

    @Override
    public final Object parseElement(JsonElement element) throws IllegalAccessException, InstantiationException {
        // Reads "albumid" from the data object; a non-object element throws IllegalStateException.
        return (Integer) super.parseElement(element.getAsJsonObject().get("albumid"));
    }
}
