/*
 * Parses getGuide replies into a TeamClubList, using the "data" key that ClubApi passes.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.TeamClubList;

final class GuideCallback extends BaseParser<TeamClubList> {

    final ClubApi api;

    GuideCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
