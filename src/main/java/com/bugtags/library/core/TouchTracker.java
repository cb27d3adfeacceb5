/*
 * Turns a touch that goes down and up at the same raw point into a tap on the view under that
 * point, and reports it to a UiEventListener.
 */
package com.bugtags.library.core;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public final class TouchTracker {

    private float downX;
    private float downY;
    private UiEventListener listener;

    /**
     * Depth-first search for the leaf view whose window rectangle contains the point, edges
     * included. Children are tried in index order and the first hit wins, and a ViewGroup whose
     * children all miss yields null rather than itself.
     */
    private View findViewAt(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationInWindow(location);

        int left = location[0];
        int top = location[1];
        int width = view.getWidth();
        int height = view.getHeight();

        View result = null;
        boolean visible = x >= left && x <= left + width && y >= top && y <= top + height;
        if (visible) {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    View inner = this.findViewAt(child, x, y);
                    if (inner != null) {
                        result = inner;
                        break;
                    }
                }
            } else {
                result = view;
            }
        }
        return result;
    }

    public final void dispatchTouch(Activity activity, MotionEvent event) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Only an up at exactly the down coordinates
        // counts, so moving even a fraction of a pixel is not a tap.
        if (event.getAction() == 0) {
            this.downX = event.getRawX();
            this.downY = event.getRawY();
        } else if (event.getAction() == 1) {
            float upX = event.getRawX();
            float upY = event.getRawY();
            if (downX == upX && downY == upY) {
                View view = findViewAt(activity.getWindow().getDecorView(), upX, upY);
                // The view may be null when no leaf contains the point.
                if (listener != null) {
                    listener.onViewTapped(view);
                }
            }
        }
    }

    public final void setListener(UiEventListener listener) {
        this.listener = listener;
    }
}
