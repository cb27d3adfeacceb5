/*
 * Parses getApplyList replies into a PartyUserList, read from the "data" key that ClubApi
 * supplies.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.PartyUserList;

final class ApplyListCallback extends BaseParser<PartyUserList> {

    final ClubApi api;

    ApplyListCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
