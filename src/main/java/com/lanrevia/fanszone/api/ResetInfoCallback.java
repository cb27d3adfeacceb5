/*
 * Parser for MemberApi.updateUserInfo, built with key "message", yielding a String.
 */
package com.lanrevia.fanszone.api;

final class ResetInfoCallback extends BaseParser<String> {
    final MemberApi api;

    ResetInfoCallback(MemberApi api, String key) {
        super(key);
        this.api = api;
    }
}
