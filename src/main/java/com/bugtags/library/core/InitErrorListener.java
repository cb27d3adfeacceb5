package com.bugtags.library.core;

import com.bugtags.library.net.request.ErrorListener;
import com.bugtags.library.net.request.ErrorResponse;
import com.bugtags.library.util.Logger;

/**
 * A failed init load is only logged. Settings from the cached response, if any, stay in effect.
 */
final class InitErrorListener implements ErrorListener {
    final BugtagsManager owner;

    InitErrorListener(BugtagsManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ErrorResponse error) {
        Logger.log(this, "error in load init data: " + error);
    }
}
