/*
 * Parses both join and leave replies from setHeaderAction into a JoinClubResult under "data".
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.JoinClubResult;

final class JoinClubCallback extends BaseParser<JoinClubResult> {

    final ClubApi api;

    JoinClubCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
