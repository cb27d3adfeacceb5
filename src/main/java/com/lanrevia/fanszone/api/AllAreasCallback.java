/*
 * Parses getAllAreas replies into an Address, using the "data" key that ClubApi passes.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.Address;

final class AllAreasCallback extends BaseParser<Address> {

    final ClubApi api;

    AllAreasCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
