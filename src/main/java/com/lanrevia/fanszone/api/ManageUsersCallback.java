/*
 * Parses manageMembers replies by taking the "failedids" member of the element and letting the
 * base class turn it into an int array.
 */
package com.lanrevia.fanszone.api;

import com.google.gson.JsonElement;

final class ManageUsersCallback extends BaseParser<int[]> {

    final ClubApi api;

    ManageUsersCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }

    @Override
    public final int[] parseElement(JsonElement element) throws IllegalAccessException, InstantiationException {
        // getAsJsonObject throws when the element is not a JSON object, and a missing "failedids"
        // member passes null to the base parse.
        return super.parseElement(element.getAsJsonObject().get("failedids"));
    }
}
