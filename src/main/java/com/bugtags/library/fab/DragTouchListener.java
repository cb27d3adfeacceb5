/*
 * Drags the floating button by moving its window params with the finger, treats a quick, small
 * press as a tap, and on release asks FloatingWindow to snap to an edge. ACTION_DOWN stores the
 * touch point and the params origin in the owner, and every later event is measured against that
 * origin.
 */
package com.bugtags.library.fab;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class DragTouchListener implements View.OnTouchListener {
    final FloatingWindow owner;

    DragTouchListener(FloatingWindow owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) this.owner.fabView.getLayoutParams();
        int eventX = (int) event.getRawX();
        int eventY = (int) event.getRawY();
        this.owner.markActive();
        switch (event.getAction()) {
            case 0:
                // These five fields must be set here, because the up and move cases read them as
                // the origin.
                this.owner.downTime = System.currentTimeMillis();
                this.owner.downRawX = eventX;
                this.owner.downRawY = eventY;
                this.owner.downParamX = params.x;
                this.owner.downParamY = params.y;
                break;
            case 1:
                int dx = eventX - this.owner.downRawX;
                int dy = eventY - this.owner.downRawY;
                // a short press that barely moved counts as a tap
                if (Math.abs(dx) < 5 && Math.abs(dy) < 5) {
                    long elapsed = System.currentTimeMillis() - this.owner.downTime;
                    // Both tests must pass: a 3 px, 200 ms touch is a tap, but a 3 px, 400 ms
                    // touch is not.
                    if (elapsed < 300L) {
                        FloatingWindow.handleTap(this.owner);
                    }
                }

                if (!this.owner.locked) {
                    // Snapping runs even after a tap; for example, origin 100 with dx -40 passes
                    // 60.
                    int snapX = this.owner.downParamX + dx;
                    FloatingWindow.snapToEdge(this.owner, snapX);
                }
                break;
            case 2:
                int moveDx = eventX - this.owner.downRawX;
                int moveDy = eventY - this.owner.downRawY;
                // Origin plus finger offset keeps the button under the same grab point; while the
                // window is locked it does not move.
                int newX = this.owner.downParamX + moveDx;
                int newY = this.owner.downParamY + moveDy;
                if (!this.owner.locked) {
                    FloatingWindow.moveTo(this.owner, newX, newY, params);
                }
        }

        // Returning true consumes every event, so the view's own onTouchEvent is skipped.
        return true;
    }
}
