/*
 * Volley success callback for the init request; it casts the response to JsonObject2.
 */
package com.bugtags.library.core;

import com.android.volley.Response;
import com.bugtags.library.util.JsonObject2;
import com.bugtags.library.util.Logger;

final class InitSuccessListener implements Response.Listener {
    final BugtagsManager owner;

    InitSuccessListener(BugtagsManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object o) {
        JsonObject2 response = (JsonObject2) o;
        // An empty data object is only logged and leaves earlier settings untouched.
        if (response.getJson("data").size() > 0) {
            BugtagsManager.applyInitData(response.getJson("data"));
        } else {
            Logger.log(this, "error in load init data");
        }
    }
}
