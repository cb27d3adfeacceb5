/*
 * Parses getFeed replies into a DynamicList, read from the "data" key that ClubApi passes.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.DynamicList;

final class FeedCallback extends BaseParser<DynamicList> {

    final ClubApi api;

    FeedCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
