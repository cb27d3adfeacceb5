/*
 * Receives taps found by TouchTracker; the view may be null.
 */
package com.bugtags.library.core;

import android.view.View;

public interface UiEventListener {
    void onViewTapped(View view);
}
