/*
 * Parses editDescription replies as a String; unlike most parsers here, it holds a ClubSettingsApi
 * rather than a ClubApi.
 */
package com.lanrevia.fanszone.api;

final class EditDescriptionCallback extends BaseParser<String> {

    final com.lanrevia.fanszone.api.ClubSettingsApi api;

    EditDescriptionCallback(com.lanrevia.fanszone.api.ClubSettingsApi api, String key) {
        super(key);
        this.api = api;
    }
}
