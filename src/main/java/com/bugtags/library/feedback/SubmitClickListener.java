/*
 * Validates the login form and sends it. Name and contact are trimmed and must be non-empty. The
 * captcha is required only while its layout is visible, and otherwise it is sent as null. A
 * progress dialog is stored on the fragment for SubmitResponseListener or SubmitErrorListener to
 * close.
 */
package com.bugtags.library.feedback;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bugtags.library.api.UserApi;
import com.bugtags.library.base.BaseActivity2;
import com.lanrevia.fanszone.R;

final class SubmitClickListener implements View.OnClickListener {

    final SubmitFormFragment fragment;

    SubmitClickListener(final SubmitFormFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        String name = fragment.nameInput.getText().toString().trim();
        final String contact = fragment.contactInput.getText().toString().trim();
        // Checks run in order and stop at the first failure, so an empty name hides any contact or
        // captcha error.
        if (TextUtils.isEmpty(name)) {
            fragment.helper.showToast(R.string.btg_name_empty);
            return;
        }

        if (TextUtils.isEmpty(contact)) {
            fragment.helper.showToast(R.string.btg_contact_empty);
            return;
        }

        String captcha = null;
        if (fragment.captchaLayout.getVisibility() == View.VISIBLE) {
            // Unlike name and contact, the captcha text is not trimmed, so a single space passes
            // this check.
            captcha = fragment.captchaInput.getText().toString();
            if (TextUtils.isEmpty(captcha)) {
                fragment.helper.showToast(R.string.btg_captcha_empty);
                return;
            }
        }

        AlertDialog.Builder progressBuilder = new AlertDialog.Builder(new ContextThemeWrapper((BaseActivity2) fragment.getActivity(), R.style.BtgAlertDialog));
        progressBuilder.setMessage(R.string.btg_submitting);
        fragment.progressDialog = progressBuilder.show();
        fragment.progressDialog.setCanceledOnTouchOutside(true);
        // The captcha token is whatever the last image load produced, and it is null if no captcha
        // was ever requested.
        UserApi.login(name, contact, captcha, fragment.captchaToken, new SubmitResponseListener(fragment),
                new SubmitErrorListener(fragment));
    }
}
