/*
 * Parser for MemberApi.markMessageRead, built with key "data", yielding a String.
 */
package com.lanrevia.fanszone.api;

final class MessageReadCallback extends BaseParser<String> {
    final MemberApi api;

    MessageReadCallback(MemberApi api, String key) {
        super(key);
        this.api = api;
    }
}
