/*
 * Parses editName replies as a String under the "data" key, and holds the ClubSettingsApi that
 * built it.
 */
package com.lanrevia.fanszone.api;

final class EditNameCallback extends BaseParser<String> {

    final com.lanrevia.fanszone.api.ClubSettingsApi api;

    EditNameCallback(com.lanrevia.fanszone.api.ClubSettingsApi api, String key) {
        super(key);
        this.api = api;
    }
}
