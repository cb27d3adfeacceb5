/*
 * A dialog button handler owned by FabManager. It clears the sign-in state in Tracking,
 * LocationTracker and the HTTP cache. Then it starts BugtagsService from the owner's activity with
 * start_type 100 and an empty url.
 */
package com.bugtags.library.fab;

import android.content.DialogInterface;
import android.content.Intent;

import com.bugtags.library.BugtagsService;
import com.bugtags.library.api.JsonRequestFactory;
import com.bugtags.library.api.UserApi;
import com.bugtags.library.core.LocationTracker;
import com.bugtags.library.core.Tracking;
import com.bugtags.library.http.CacheHelper;

/**
 * Confirms the account action, signing out: the token, the user and the cached sign-in answer
 * (which the next start would restore) go, and the button shows its placeholder again.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final FabManager owner;

    ConfirmClickListener(FabManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closes the dialog first, so its cancel listener gives the button back (start_type 5).
        dialog.cancel();
        Tracking.updateAccessToken("");
        LocationTracker.getInstance().setUserInfo(null);
        // Uses the same key as UserApi.login and getCached (JsonRequestFactory, UserApi.PATH, no
        // extra argument), so it drops exactly the entry they use.
        CacheHelper.invalidate(JsonRequestFactory.class, UserApi.PATH, null);
        // The service is started from the owner's activity, so owner.activity must be set when the
        // dialog is confirmed.
        Intent intent = new Intent(this.owner.activity, BugtagsService.class);
        intent.putExtra("start_type", 100);
        intent.putExtra("url", "");
        this.owner.activity.startService(intent);
    }
}
