/*
 * Parser for MemberApi.registerMobileStep2, built with key "data", yielding the registered
 * LoginUser.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.LoginUser;

final class RegisterStep2Callback extends BaseParser<LoginUser> {
    final MemberApi api;

    RegisterStep2Callback(MemberApi api, String key) {
        super(key);
        this.api = api;
    }
}
