/*
 * A BaseParser yielding a JsonElement under the given key; AvatarUploadCallback reads the "data"
 * field with it, which may be a string or an object.
 */
package com.lanrevia.fanszone.page.mine.manage;

import com.google.gson.JsonElement;
import com.lanrevia.fanszone.api.BaseParser;

final class DataJsonParser extends BaseParser<JsonElement> {
    final AvatarUploadCallback callback;

    DataJsonParser(AvatarUploadCallback callback, String key) {
        super(key);
        this.callback = callback;
    }
}
