/*
 * Parses getHeaderInfo replies into a ClubRoleInfo, read from the "data" key that ClubApi gives.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.ClubRoleInfo;

final class HeaderInfoCallback extends BaseParser<ClubRoleInfo> {

    final ClubApi api;

    HeaderInfoCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
