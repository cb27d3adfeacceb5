/*
 * Parser for MemberApi.loadOthersUser, built with key "data", yielding another member's User.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.User;

final class OthersUserCallback extends BaseParser<User> {
    final MemberApi api;

    OthersUserCallback(MemberApi api, String key) {
        super(key);
        this.api = api;
    }

}
