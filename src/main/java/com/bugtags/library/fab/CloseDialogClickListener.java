/*
 * Dialog button handler that calls cancel() rather than dismissing, so the dialog's cancel
 * listener runs just as it would on back or an outside touch.
 */
package com.bugtags.library.fab;

import android.content.DialogInterface;

final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    final FabManager owner;

    CloseDialogClickListener(FabManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
