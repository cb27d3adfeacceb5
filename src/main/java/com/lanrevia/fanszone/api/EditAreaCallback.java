/*
 * Parses editArea replies as a String from the "data" key that ClubApi passes.
 */
package com.lanrevia.fanszone.api;

final class EditAreaCallback extends BaseParser<String> {

    final ClubApi api;

    EditAreaCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
