/*
 * Parses getCheckUsers replies into a list of club users, read from the "data" key that ClubApi
 * passes.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.ClubUser;

import java.util.ArrayList;

final class CheckUserListCallback extends BaseParser<ArrayList<ClubUser>> {

    final ClubApi api;

    CheckUserListCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
