/*
 * Posted by JsBridge.NativeTitle to set the action bar title on the UI thread. It checks
 * isFinishing again because the activity may start finishing between posting and running.
 */
package com.lanrevia.fanszone.helper;

import com.common.lib.ui.CustomActionBar;

final class SetTitleTask implements Runnable {
    final JsBridge bridge;
    private final CustomActionBar actionBar;
    private final String title;

    SetTitleTask(JsBridge bridge, CustomActionBar actionBar, String title) {
        this.bridge = bridge;
        this.actionBar = actionBar;
        this.title = title;
    }

    @Override
    public final void run() {
        if (!bridge.activity.isFinishing()) {
            actionBar.setTitle(title);
        }
    }
}
