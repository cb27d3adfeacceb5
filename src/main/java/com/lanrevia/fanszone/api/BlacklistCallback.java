/*
 * Parses getBlacklist replies into a list of users, read from the "data" key that ClubApi
 * supplies.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.User;

import java.util.ArrayList;

final class BlacklistCallback extends BaseParser<ArrayList<User>> {

    final ClubApi api;

    BlacklistCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
