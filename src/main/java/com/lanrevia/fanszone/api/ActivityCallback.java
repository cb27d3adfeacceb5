/*
 * Parses getActivities replies into a list of posts, read from the "data" key that ClubApi passes.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.Post;

import java.util.ArrayList;

final class ActivityCallback extends BaseParser<ArrayList<Post>> {

    final ClubApi api;

    ActivityCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
