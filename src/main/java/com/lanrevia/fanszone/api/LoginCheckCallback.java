/*
 * Parser for MemberApi.login, built with key "data", yielding the logged-in LoginUser.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.LoginUser;

final class LoginCheckCallback extends BaseParser<LoginUser> {
    final MemberApi api;

    LoginCheckCallback(MemberApi api, String key) {
        super(key);
        this.api = api;
    }
}
