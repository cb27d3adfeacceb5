/*
 * Login form with name, contact and an optional captcha, whose fields the listener classes read
 * and write directly. The captcha layout becomes visible only when the server asks for it, through
 * SubmitResponseListener.
 */
package com.bugtags.library.feedback;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanrevia.fanszone.R;

public class SubmitFormFragment extends ProgressFragment {

    EditText nameInput;
    EditText contactInput;

    RelativeLayout captchaLayout;
    ImageView captchaImage;
    EditText captchaInput;

    /**
     * Captcha image endpoint from the server's response; null until a captcha is requested, and a
     * tap does nothing while it is null.
     */
    String captchaUrl;
    /**
     * Random token from the latest captcha image load, passed with the login so the answer matches
     * that image.
     */
    String captchaToken;

    /**
     * Progress dialog of the pending submit; null when none is open.
     */
    AlertDialog progressDialog;

    @Override
    protected final int getLayoutId() {
        return R.layout.btg_fragment_login;
    }

    @Override
    protected final void setupViews(final ViewGroup v, final Bundle savedInstanceState) {
        v.findViewById(R.id.finishButton).setOnClickListener(new SubmitClickListener(this));
        
        v.findViewById(R.id.cancelButton).setOnClickListener(new CloseClickListener(this));

        nameInput = (EditText) v.findViewById(R.id.usernameText);
        contactInput = (EditText) v.findViewById(R.id.passwordText);
        captchaLayout = (RelativeLayout) v.findViewById(R.id.captchaView);
        captchaInput = (EditText) v.findViewById(R.id.captchaText);
        captchaImage = (ImageView) v.findViewById(R.id.captchaImage);
        captchaImage.setOnClickListener(new CaptchaClickListener(this));
    }

    @Override
    public void onPause() {
        // The send service is started before the base pause, and the upload service before the
        // base resume.
        startSendService();
        super.onPause();
    }

    @Override
    public void onResume() {
        startUploadService();
        super.onResume();
    }

}
