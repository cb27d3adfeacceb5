/*
 * Account dialog's positive-button handler: it closes the dialog and, if LinkManager has links
 * loaded, opens the URL stored under the key my through an ACTION_VIEW intent. If no links are
 * loaded, nothing opens.
 */
package com.bugtags.library.fab;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bugtags.library.core.LinkManager;

final class OpenLinkClickListener implements DialogInterface.OnClickListener {
    final FabManager owner;

    OpenLinkClickListener(FabManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel() also fires the dialog's ServiceCancelListener, so start_type 5 is sent before
        // the link opens.
        dialog.cancel();
        if (LinkManager.getInstance().getLinks() != null) {
            String url = LinkManager.getInstance().getLinks().getUrl("my");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            this.owner.activity.startActivity(intent);
        }

    }
}
