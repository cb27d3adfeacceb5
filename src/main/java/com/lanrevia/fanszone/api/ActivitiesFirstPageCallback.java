/*
 * Parser for SquareApi.loadActivitiesFirstPage, built with key "data", yielding the first List of
 * Post.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.Post;

import java.util.List;

final class ActivitiesFirstPageCallback extends BaseParser<List<Post>> {
    final SquareApi api;

    ActivitiesFirstPageCallback(SquareApi api, String key) {
        super(key);
        this.api = api;
    }
}
