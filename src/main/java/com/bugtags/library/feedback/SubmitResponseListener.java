/*
 * Processes the server's login response according to its "ret" code. On 0 with non-empty data, it
 * stores the user and access token, notifies login listeners, may start an avatar download and
 * closes the activity. Codes 100006 and 100007 reveal and load a captcha, and any other code hides
 * it. Every non-zero code ends by closing the progress dialog and showing the server's message, or
 * a generic failure when the message is empty.
 */
package com.bugtags.library.feedback;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.bugtags.library.BugtagsService;
import com.bugtags.library.account.LoginNotifier;
import com.bugtags.library.base.BaseActivity2;
import com.bugtags.library.core.LocationTracker;
import com.bugtags.library.core.Tracking;
import com.bugtags.library.http.CachedHttp;
import com.bugtags.library.util.JsonObject2;
import com.bugtags.library.util.Logger;
import com.lanrevia.fanszone.R;

import java.util.UUID;

final class SubmitResponseListener implements Response.Listener {

    final SubmitFormFragment fragment;

    SubmitResponseListener(final SubmitFormFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final Object response) {
        JsonObject2 json = (JsonObject2) response;
        Logger.debug(this, "response: " + json);

        // The numeric codes come from the server's protocol; only 0, 100006 and 100007 get special
        // handling here.
        final int ret = json.getInt("ret");
        switch (ret) {
            case 0:
                // Success requires a non-empty data object; with empty data, nothing is stored and
                // the progress dialog stays open.
                if (json.getObject("data").length() > 0) {
                    JsonObject2 data = json.getObject("data");

                    if (fragment.progressDialog != null) {
                        fragment.progressDialog.dismiss();
                        fragment.progressDialog = null;
                    }
                    fragment.helper.showToast(R.string.btg_submit_succeeded);

                    JsonObject2 user = data.getObject("user");
                    String token = data.getString("access_token");
                    LocationTracker.getInstance().setUserInfo(user);
                    Tracking.updateAccessToken(token);
                    LoginNotifier.getInstance().notifyLogin();

                    // The avatar URL goes to the service with start_type 100 only when the user
                    // object exists and has a non-empty avatar.
                    if (user != null && user.getString("avatar").length() > 0) {
                        Intent sender = new Intent((BaseActivity2) fragment.getActivity(), BugtagsService.class);
                        sender.putExtra("start_type", 100);
                        sender.putExtra("url", user.getString("avatar"));
                        ((BaseActivity2) fragment.getActivity()).startService(sender);
                    }
                    ((BaseActivity2) fragment.getActivity()).finish();
                }
                // Code 0 always returns here, so the message handling below runs only for non-zero
                // codes.
                return;

            // The captcha layout is revealed before the URL is checked, so a missing URL leaves an
            // empty captcha area; the message toast below still follows.
            case 100007:
            case 100006:
                fragment.captchaLayout.setVisibility(View.VISIBLE);
                fragment.captchaUrl = json.getObject("data").getString("url");
                if (fragment.captchaUrl != null) {
                    fragment.captchaToken = UUID.randomUUID().toString();
                    String capUrl = String.format("%s?w=160&h=72&_t=%s", fragment.captchaUrl, fragment.captchaToken);
                    Logger.debug(fragment, "url:" + capUrl);
                    CachedHttp.loadImage(fragment.captchaImage, capUrl);
                }
                break;

            default:
                // Hides the captcha again, so a later submit no longer requires or sends it.
                fragment.captchaLayout.setVisibility(View.GONE);
                break;
        }

        // An empty "msg" falls back to the generic failure string.
        if (json.getString("msg").length() > 0) {
            if (fragment.progressDialog != null) {
                fragment.progressDialog.dismiss();
                fragment.progressDialog = null;
            }
            fragment.helper.showToast(json.getString("msg"));
        }
        else {
            if (fragment.progressDialog != null) {
                fragment.progressDialog.dismiss();
                fragment.progressDialog = null;
            }
            fragment.helper.showToast(R.string.btg_submit_failed);
        }
    }
}
