/*
 * JsBridge.NativeLogin registers this listener. On a login result it calls reloadIfLoggedIn, which
 * reloads the page only if the token is now valid.
 */
package com.lanrevia.fanszone.helper;

import com.common.lib.lifecycle.DestroyListener;

final class LoginResultCallback extends DestroyListener {
    final JsBridge bridge;

    LoginResultCallback(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onLoginResult() {
        bridge.reloadIfLoggedIn();
    }
}
