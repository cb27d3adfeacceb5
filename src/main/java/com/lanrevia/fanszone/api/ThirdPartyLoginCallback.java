/*
 * Parser for MemberApi.loadThirdParty login, built with key "data", yielding a LoginUser.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.LoginUser;

final class ThirdPartyLoginCallback extends BaseParser<LoginUser> {
    final MemberApi api;

    ThirdPartyLoginCallback(MemberApi api, String key) {
        super(key);
        this.api = api;
    }
}
