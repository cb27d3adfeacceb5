/*
 * Confirm-button handler of the restart-log dialog, created by FabManager. After closing the
 * dialog, it empties the diagnostics ActivityTracker's records and then LogCache.
 */
package com.bugtags.library.fab;

import android.content.DialogInterface;

import com.bugtags.library.issue.diagnostics.ActivityTracker;
import com.bugtags.library.issue.diagnostics.LogCache;

/**
 * Confirms restarting the log: the recorded user steps and the SDK's log start again empty.
 */
final class PromptConfirmClickListener implements DialogInterface.OnClickListener {
    final FabManager owner;

    PromptConfirmClickListener(FabManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closes the dialog first, so its cancel listener gives the button back (start_type 5).
        dialog.cancel();
        // This is the same diagnostics instance that the library's ActivityTracker makes the touch
        // listener, so these records are the taps gathered from the screens.
        ActivityTracker.getInstance().clearRecords();
        LogCache.clear();
    }
}
