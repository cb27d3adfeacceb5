/*
 * Turns the three broadcast actions that FabManager.register subscribes to into screens, dialogs
 * and BugtagsService commands for the activity FabManager last saw resumed. A report broadcast
 * writes a screenshot and opens BugtagsActivity with it. A portal broadcast either opens
 * BugtagsActivity with type 300 when no access token is stored, or shows an account dialog. A
 * restart-log broadcast shows a prompt dialog. Each branch does nothing while FabManager has no
 * activity, since every capture, intent and dialog here needs one.
 */
package com.bugtags.library.fab;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.bugtags.library.BugtagsActivity;
import com.bugtags.library.BugtagsService;
import com.bugtags.library.core.FileUtils;
import com.bugtags.library.core.Tracking;
import com.bugtags.library.util.Logger;
import com.bugtags.library.util.StorageDir;
import com.lanrevia.fanszone.R;

final class ActionReceiver extends BroadcastReceiver {
    final FabManager owner;

    ActionReceiver(FabManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.log(this, "receive");
        // A null intent, or an action matching none of the three names, is ignored.
        if (intent != null) {
            String action = intent.getAction();
            if (Tracking.getReportAction().equals(action)) {
                if (this.owner.activity != null) {
                    // The screenshot is written before BugtagsActivity starts, so it shows the
                    // current screen rather than the new activity; its path goes along as
                    // file_path, with the orientation at capture time as ori.
                    String filePath = FileUtils.newImagePath(StorageDir.CAPTURE.getPath());
                    FileUtils.captureToFile(this.owner.activity, filePath);
                    int orientation = this.owner.activity.getResources().getConfiguration().orientation;
                    Intent captureIntent = new Intent(this.owner.activity, BugtagsActivity.class);
                    captureIntent.putExtra("type", 100);
                    captureIntent.putExtra("file_path", filePath);
                    captureIntent.putExtra("ori", orientation);
                    this.owner.activity.startActivity(captureIntent);
                }
            } else if (Tracking.getPortalAction().equals(action)) {
                if (this.owner.activity != null) {
                    AlertDialog.Builder accountBuilder;
                    Intent accountIntent;
                    // TextUtils.isEmpty covers both null and an empty token; in that case no
                    // dialog is shown and no service command is sent.
                    if (TextUtils.isEmpty(Tracking.getAccessToken())) {
                        accountIntent = new Intent(this.owner.activity, BugtagsActivity.class);
                        accountIntent.putExtra("type", 300);
                        this.owner.activity.startActivity(accountIntent);
                    } else {
                        // The ContextThemeWrapper applies the BtgAlertDialog style to the dialog
                        // without changing the activity's own theme.
                        accountBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this.owner.activity, R.style.BtgAlertDialog));
                        accountBuilder.setMessage(R.string.btg_account_message);
                        // Every way of cancelling (back, a touch outside, or the negative button,
                        // which calls cancel()) fires ServiceCancelListener and so sends
                        // start_type 5; the positive and neutral buttons go to
                        // OpenLinkClickListener and ShowDialogClickListener.
                        accountBuilder.setPositiveButton(R.string.btg_account_open_page, new OpenLinkClickListener(this.owner)).setNeutralButton(R.string.btg_account_action_button, new ShowDialogClickListener(this.owner)).setOnCancelListener(new ServiceCancelListener(this.owner)).setNegativeButton(R.string.btg_dialog_cancel, new CloseDialogClickListener(this.owner)).show().setCanceledOnTouchOutside(true);
                        // start_type 4 is sent right after show() returns; the prompt branch below
                        // and ShowDialogClickListener repeat this same dialog-then-service order.
                        accountIntent = new Intent(this.owner.activity, BugtagsService.class);
                        accountIntent.putExtra("start_type", 4);
                        this.owner.activity.startService(accountIntent);
                    }
                }
            } else if (Tracking.getRestartLogAction().equals(action) && this.owner.activity != null) {
                AlertDialog.Builder promptBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this.owner.activity, R.style.BtgAlertDialog));
                promptBuilder.setMessage(R.string.btg_prompt_message);
                // The confirm button goes to PromptConfirmClickListener; cancelling sends
                // start_type 5 through ServiceCancelListener, as in the account dialog.
                promptBuilder.setPositiveButton(R.string.btg_dialog_confirm, new PromptConfirmClickListener(this.owner)).setOnCancelListener(new ServiceCancelListener(this.owner)).setNegativeButton(R.string.btg_dialog_cancel, new CloseDialogClickListener(this.owner)).show().setCanceledOnTouchOutside(true);
                Intent serviceIntent = new Intent(this.owner.activity, BugtagsService.class);
                serviceIntent.putExtra("start_type", 4);
                this.owner.activity.startService(serviceIntent);
            }
        }

    }
}
