/*
 * Parses getNewsList replies into a NewsList, read from the "data" key that ClubApi passes.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.NewsList;

final class NewsListCallback extends BaseParser<NewsList> {

    final ClubApi api;

    NewsListCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
