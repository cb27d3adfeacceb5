/*
 * Parses getAreaList replies into an Address, using the "data" key that ClubApi passes.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.Address;

final class AreaListCallback extends BaseParser<Address> {

    final ClubApi api;

    AreaListCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
