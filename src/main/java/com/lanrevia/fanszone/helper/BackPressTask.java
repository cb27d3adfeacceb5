/*
 * Posted to the UI thread by JsBridge.NativeBack; it triggers the activity's back action unless
 * the activity is already finishing.
 */
package com.lanrevia.fanszone.helper;

final class BackPressTask implements Runnable {
    final JsBridge bridge;

    BackPressTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        if (!bridge.activity.isFinishing()) {
            bridge.activity.onBackPressed();
        }
    }
}
