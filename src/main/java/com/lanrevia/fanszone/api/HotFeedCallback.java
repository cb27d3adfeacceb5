/*
 * Parser for SquareApi.loadHotFeed, built with key "data", yielding a List of Post.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.Post;

import java.util.List;

final class HotFeedCallback extends BaseParser<List<Post>> {
    final SquareApi api;

    HotFeedCallback(SquareApi api, String key) {
        super(key);
        this.api = api;
    }

}
