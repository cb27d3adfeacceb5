/*
 * Handles a failed login request by closing the progress dialog and showing a generic failure
 * toast.
 */
package com.bugtags.library.feedback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrevia.fanszone.R;

final class SubmitErrorListener implements Response.ErrorListener {

    final SubmitFormFragment fragment;

    SubmitErrorListener(final SubmitFormFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            // Cleared so that later dismiss checks skip it and the next submit stores a fresh
            // dialog.
            fragment.progressDialog = null;
        }
        fragment.helper.showToast(R.string.btg_submit_failed);
    }
}
