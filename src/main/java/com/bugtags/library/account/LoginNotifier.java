/*
 * An eagerly created single instance. Each notifyLogin makes exactly one call into the
 * BugtagsManager singleton, so every sign-in starts a fresh load.
 */
package com.bugtags.library.account;

import com.bugtags.library.core.BugtagsManager;

/**
 * Told when an account has signed in to the report service: the init answer (members, settings)
 * depends on the access token, so it is loaded again for the new account.
 */
public final class LoginNotifier {

    private static final LoginNotifier instance = new LoginNotifier();

    public static LoginNotifier getInstance() {
        return instance;
    }

    public final void notifyLogin() {
        BugtagsManager.getInstance().loadInitData();
    }
}
