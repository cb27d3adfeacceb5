/*
 * Parser for MemberApi.sendMobileStep1 in both registration and recovery, yielding a LoginUser.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.LoginUser;

final class MobileStep1Callback extends BaseParser<LoginUser> {
    final MemberApi api;

    MobileStep1Callback(MemberApi api, String key) {
        super(key);
        this.api = api;
    }
}
