/*
 * Volley error callback for the init request; it only logs, so any init data already applied from
 * cache stays in effect.
 */
package com.bugtags.library.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bugtags.library.util.Logger;

final class InitErrorListener implements Response.ErrorListener {
    final BugtagsManager owner;

    InitErrorListener(BugtagsManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Logger.log(this, "error in load init data: " + error);
    }
}
