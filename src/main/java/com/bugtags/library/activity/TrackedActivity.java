/*
 * Activity that reports every touch and each pause and resume to ActivityTracker while keeping the
 * base activity's behaviour, and hosts its fragments in the pushContainer view.
 */
package com.bugtags.library.activity;

import android.view.MotionEvent;

import com.bugtags.library.ActivityTracker;
import com.bugtags.library.base.BaseActivity2;
import com.lanrevia.fanszone.R;

public class TrackedActivity extends BaseActivity2 {

    @Override
    public final int getContainerId() {
        return R.id.pushContainer;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // The tracker sees the event before the view hierarchy does, so it is recorded even when a
        // child view consumes it.
        ActivityTracker.onTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
    }

}
