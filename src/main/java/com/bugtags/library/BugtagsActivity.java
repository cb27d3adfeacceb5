/*
 * Hosts the feedback screens. On a fresh start it opens the issue editor or the submit form
 * according to the intent's "type" extra. On API 23 and up it then asks for the runtime
 * permissions the SDK uses that are not yet granted, but only while Tracking's stored flag is
 * unset; the flag is set before asking, so the prompt is not repeated. Permission results feed
 * back into LocationTracker and Tracking, restarting location updates or re-reading the device id.
 */
package com.bugtags.library;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.bugtags.library.activity.TrackedActivity;
import com.bugtags.library.base.FragmentRequest;
import com.bugtags.library.core.LocationTracker;
import com.bugtags.library.core.Tracking;
import com.bugtags.library.feedback.IssueEditFragment;
import com.bugtags.library.feedback.SubmitFormFragment;
import com.lanrevia.fanszone.R;

import java.util.ArrayList;
import java.util.List;

public class BugtagsActivity extends TrackedActivity {

    /**
     * Matched in onRequestPermissionsResult, so only this activity's own request is handled.
     */
    private final int permissionRequestCode = 124;

    /**
     * A result that reaches the root, with no fragment left to take it, closes the whole activity
     * once the base class has handled it.
     */
    @Override
    public final void onRootFragment(FragmentRequest result) {
        super.onRootFragment(result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btg_activity);
        // Skipped when the activity is recreated from saved state, so the first fragment is not
        // pushed a second time.
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                // A missing extra defaults to 100, which opens the issue editor with all intent
                // extras. The submit form gets none, and any other value starts no fragment.
                int t = getIntent().getIntExtra("type", 100);
                if (t == 100) {
                    startFragment(IssueEditFragment.class, getIntent().getExtras(), false, 0);
                } else if (t == 300) {
                    startFragment(SubmitFormFragment.class, null, false, 0);
                }
            }
        }
        // checkSelfPermission and requestPermissions exist only from API 23, which is why the
        // whole block is gated on it.
        if (Build.VERSION.SDK_INT >= 23 && !Tracking.isPermissionRequested()) {
            // Marked before asking, so later launches skip the request even if the user dismisses
            // the dialog.
            Tracking.markPermissionRequested();
            List<String> requiredPermissions = new ArrayList<>();
            if (Tracking.isLocationEnabled()) {
                addIfNotGranted(requiredPermissions, Manifest.permission.ACCESS_COARSE_LOCATION);
                addIfNotGranted(requiredPermissions, Manifest.permission.ACCESS_FINE_LOCATION);
            }
            addIfNotGranted(requiredPermissions, Manifest.permission.READ_PHONE_STATE);
            addIfNotGranted(requiredPermissions, Manifest.permission.READ_EXTERNAL_STORAGE);
            addIfNotGranted(requiredPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // When every permission is already granted, the list is empty and no dialog is shown.
            if (requiredPermissions.size() > 0) {
                requestPermissions(requiredPermissions.toArray(new String[requiredPermissions.size()]), permissionRequestCode);
            }
        }
    }

    private void addIfNotGranted(List<String> result, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            result.add(permission);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];
                // Either location grant restarts updates. If both are granted,
                // startLocationUpdates runs twice, which it tolerates because it removes the
                // previous listener first.
                if (Tracking.isLocationEnabled() &&
                        (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) && result == PackageManager.PERMISSION_GRANTED ||
                                permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && result == PackageManager.PERMISSION_GRANTED)) {
                    LocationTracker.getInstance().startLocationUpdates();
                }
                // Granting phone state re-reads the device id, so headers built afterwards carry
                // the new value.
                if (permission.equals(Manifest.permission.READ_PHONE_STATE) && result == PackageManager.PERMISSION_GRANTED) {
                    Tracking.refreshUuid();
                }
            }
        }
    }
}
