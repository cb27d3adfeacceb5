/*
 * Parser for MemberApi.markAppOpened, built with key "message", yielding a String.
 */
package com.lanrevia.fanszone.api;

final class OpenAppCallback extends BaseParser<String> {
    final MemberApi api;

    OpenAppCallback(MemberApi api, String key) {
        super(key);
        this.api = api;
    }
}
