/*
 * Reloads the captcha image when it is tapped, using a fresh random token in the request URL.
 */
package com.bugtags.library.feedback;

import android.view.View;

import com.bugtags.library.http.CachedHttp;
import com.bugtags.library.util.Logger;

import java.util.UUID;

final class CaptchaClickListener implements View.OnClickListener {

    final SubmitFormFragment fragment;

    CaptchaClickListener(final SubmitFormFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        if (fragment.captchaUrl != null) {
            // Each tap gives a distinct URL, and the same token is later passed to UserApi.login
            // together with the typed answer.
            fragment.captchaToken = UUID.randomUUID().toString();
            String capUrl = String.format("%s?w=160&h=72&_t=%s", fragment.captchaUrl, fragment.captchaToken);
            Logger.debug(fragment, "url:" + capUrl);
            CachedHttp.loadImage(fragment.captchaImage, capUrl);
        }
    }
}
