/*
 * Neutral-button handler of the account dialog: it opens a second, confirmation dialog over the
 * current activity and then sends start_type 4 to BugtagsService. Nothing happens when no activity
 * has been recorded.
 */
package com.bugtags.library.fab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextThemeWrapper;

import com.bugtags.library.BugtagsService;
import com.lanrevia.fanszone.R;

final class ShowDialogClickListener implements DialogInterface.OnClickListener {
    final FabManager owner;

    ShowDialogClickListener(FabManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.owner.activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.owner.activity, R.style.BtgAlertDialog));
            builder.setMessage(R.string.btg_confirm_message);
            // Any cancel of this dialog, including its negative button, reaches
            // ReportCancelListener and sends start_type 5; the confirm button goes to
            // ConfirmClickListener.
            builder.setPositiveButton(R.string.btg_dialog_confirm, new ConfirmClickListener(this.owner)).setOnCancelListener(new ReportCancelListener(this.owner)).setNegativeButton(R.string.btg_dialog_cancel, new DismissDialogClickListener(this.owner)).show().setCanceledOnTouchOutside(true);
            Intent intent = new Intent(this.owner.activity, BugtagsService.class);
            intent.putExtra("start_type", 4);
            this.owner.activity.startService(intent);
        }
    }
}
