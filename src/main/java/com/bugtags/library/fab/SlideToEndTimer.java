/*
 * Slides the floating button to the end edge over 500 ms in 5 ms ticks, setting params.x each tick
 * to endEdgeX minus an eased offset. When it finishes, it pins x exactly to endEdgeX, sets side to
 * 1, and lets the window apply the side, refresh and finish the snap.
 */
package com.bugtags.library.fab;

import android.os.CountDownTimer;
import android.view.WindowManager;

final class SlideToEndTimer extends CountDownTimer {
    final FloatingWindow owner;
    WindowManager.LayoutParams params;
    final int easing;

    SlideToEndTimer(FloatingWindow owner, int distance) {
        super(500L, 5L);
        this.owner = owner;
        this.easing = distance;
        this.params = (WindowManager.LayoutParams) owner.fabView.getLayoutParams();
    }

    @Override
    public final void onFinish() {
        this.params.x = this.owner.endEdgeX;
        FloatingWindow.updateFabLayout(this.owner, this.params);
        this.owner.side = 1;
        FloatingWindow.applySide(this.owner);
        this.owner.refreshState();
        FloatingWindow.finishSnap(this.owner);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The step comes from elapsed time rather than a tick count, so skipped ticks do not slow
        // the slide; with 250 ms left, the step is 50.
        long step = (500L - millisUntilFinished) / 5L;
        this.params.x = this.owner.endEdgeX - (int) FloatingWindow.ease(step, this.easing);
        FloatingWindow.updateFabLayout(this.owner, this.params);
    }
}
