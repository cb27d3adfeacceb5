/*
 * Parses getMembers replies from either member endpoint into a MemberList under "data".
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.MemberList;

final class MemberListCallback extends BaseParser<MemberList> {

    final ClubApi api;

    MemberListCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
