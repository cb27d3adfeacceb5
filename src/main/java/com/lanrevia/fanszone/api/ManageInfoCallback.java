/*
 * Parses getClubManage replies into a ClubManageInfo, read from the "data" key.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.ClubManageInfo;

final class ManageInfoCallback extends BaseParser<ClubManageInfo> {

    final ClubApi api;

    ManageInfoCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
