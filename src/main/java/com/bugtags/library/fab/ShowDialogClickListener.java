package com.bugtags.library.fab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextThemeWrapper;

import com.bugtags.library.BugtagsService;
import com.bugtags.library.StringIds;
import com.bugtags.library.StyleIds;

/**
 * Shows a second confirmation dialog, then notifies the service with start_type 4.
 */
final class ShowDialogClickListener implements DialogInterface.OnClickListener {
    final FabManager owner;

    ShowDialogClickListener(FabManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Skips the dialog entirely when no activity is current.
        if (this.owner.activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.owner.activity, StyleIds.dialogTheme));
            builder.setMessage(StringIds.confirmMessage);
            // Back, an outside touch or Cancel all end in cancel(), which runs
            // ReportCancelListener.
            builder.setPositiveButton(StringIds.dialogConfirm, new ConfirmClickListener(this.owner)).setOnCancelListener(new ReportCancelListener(this.owner)).setNegativeButton(StringIds.dialogCancel, new DismissDialogClickListener(this.owner)).show().setCanceledOnTouchOutside(true);
            Intent intent = new Intent(this.owner.activity, BugtagsService.class);
            intent.putExtra("start_type", 4);
            this.owner.activity.startService(intent);
        }
    }
}
