/*
 * A BaseParser for an Integer under the given key; AvatarUploadCallback uses it to read the "code"
 * field of an upload reply.
 */
package com.lanrevia.fanszone.page.mine.manage;

import com.lanrevia.fanszone.api.BaseParser;

final class CodeIntParser extends BaseParser<Integer> {
    final AvatarUploadCallback callback;

    CodeIntParser(AvatarUploadCallback callback, String key) {
        super(key);
        this.callback = callback;
    }
}
