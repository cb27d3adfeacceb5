/*
 * Dialog button handler that calls cancel(), so the dialog's OnCancelListener
 * (ReportCancelListener in ShowDialogClickListener) runs as well.
 */
package com.bugtags.library.fab;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final FabManager owner;

    DismissDialogClickListener(FabManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
