package com.bugtags.library.feedback;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bugtags.library.ResId;
import com.bugtags.library.ResLayout;

/**
 * Form asking for name and contact, with a captcha row that the server response can reveal.
 */
public class SubmitFormFragment extends ProgressFragment {

    EditText nameInput;
    EditText contactInput;

    RelativeLayout captchaLayout;
    ImageView captchaImage;
    EditText captchaInput;

    String captchaUrl;
    String captchaToken;

    AlertDialog progressDialog;

    @Override
    protected final int getLayoutId() {
        return ResLayout.submitFormFragment;
    }

    @Override
    protected final void setupViews(final ViewGroup v, final Bundle savedInstanceState) {
        v.findViewById(ResId.submitButton).setOnClickListener(new SubmitClickListener(this));
        
        v.findViewById(ResId.closeButton).setOnClickListener(new CloseClickListener(this));

        nameInput = (EditText) v.findViewById(ResId.nameInput);
        contactInput = (EditText) v.findViewById(ResId.contactInput);
        captchaLayout = (RelativeLayout) v.findViewById(ResId.captchaLayout);
        captchaInput = (EditText) v.findViewById(ResId.captchaInput);
        captchaImage = (ImageView) v.findViewById(ResId.captchaImage);
        captchaImage.setOnClickListener(new CaptchaClickListener(this));
    }

    /**
     * The send service is started before the superclass pause, each time the form leaves the
     * screen.
     */
    @Override
    public void onPause() {
        startSendService();
        super.onPause();
    }

    /**
     * The upload service is started before the superclass resume, each time the form comes back.
     */
    @Override
    public void onResume() {
        startUploadService();
        super.onResume();
    }

}
