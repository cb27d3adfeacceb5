/*
 * Parses shareFeed replies as a JsonElement, read from the "data" key that ClubApi passes.
 */
package com.lanrevia.fanszone.api;

import com.google.gson.JsonElement;

final class ShareCallback extends BaseParser<JsonElement> {

    final ClubApi api;

    ShareCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
