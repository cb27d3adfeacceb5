/*
 * Parser for SquareApi.loadSquare, built with key "data", yielding one SquarePage.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.SquarePage;

final class SquarePageCallback extends BaseParser<SquarePage> {
    final SquareApi api;

    SquarePageCallback(SquareApi api, String key) {
        super(key);
        this.api = api;
    }
}
