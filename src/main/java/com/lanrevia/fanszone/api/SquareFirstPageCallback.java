/*
 * Parser for SquareApi.loadSquareFirstPage, built with key "data", yielding a SquarePage.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.SquarePage;

final class SquareFirstPageCallback extends BaseParser<SquarePage> {
    final SquareApi api;

    SquareFirstPageCallback(SquareApi api, String key) {
        super(key);
        this.api = api;
    }
}
