/*
 * Parser for MemberApi.resetPasswordByMobile, built with key "message", yielding a String.
 */
package com.lanrevia.fanszone.api;

final class FindStep3Callback extends BaseParser<String> {
    final MemberApi api;

    FindStep3Callback(MemberApi api, String key) {
        super(key);
        this.api = api;
    }
}
