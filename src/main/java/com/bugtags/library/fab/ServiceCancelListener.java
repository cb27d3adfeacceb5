/*
 * On dialog cancel, whether by back, an outside touch or a button calling cancel(), sends
 * start_type 5 to BugtagsService using the manager's current activity as the context.
 */
package com.bugtags.library.fab;

import android.content.DialogInterface;
import android.content.Intent;

import com.bugtags.library.BugtagsService;

final class ServiceCancelListener implements DialogInterface.OnCancelListener {
    final FabManager owner;

    ServiceCancelListener(FabManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Intent intent = new Intent(this.owner.activity, BugtagsService.class);
        intent.putExtra("start_type", 5);
        this.owner.activity.startService(intent);
    }
}
