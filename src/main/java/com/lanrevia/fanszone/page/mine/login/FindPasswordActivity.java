/*
 * First stage of password recovery: requesting an SMS code for a phone number, then verifying the
 * code. The send button calls MemberApi.sendMobileStep1 with SendCodeCallback. That callback
 * stores the returned LoginUser in user and starts a countdown on mSendCodeView. The next button
 * sends user's token and the typed code to verifyFindCode. VerifyCodeCallback then opens
 * ResetPasswordActivity. A code must therefore be requested successfully before next can get past
 * its first check.
 */
package com.lanrevia.fanszone.page.mine.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ActivityUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.InputValidator;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.helper.SmsCodeCountdown;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;

@PageTrack
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener, RippleClickListener {

    @BindView(id = R.id.phone_view)
    private EditText mPhoneView;
    @BindView(id = R.id.verify_code_view)
    private EditText mVerifyCodeView;
    @BindView(id = R.id.next_layout, listenClick = true)
    private RippleLayout mNextLayout;
    @BindView(id = R.id.next_view, listenClick = true)
    private Button mNextView;
    @BindView(id = R.id.send_code_view, listenClick = true)
    TextView mSendCodeView;

    /**
     * Filled by SendCodeCallback from the send-code response; null until a code request succeeds.
     */
    LoginUser user;
    /**
     * Created by SendCodeCallback on the first successful send and reused for later sends.
     */
    SmsCodeCountdown countDown;

    private MemberApi presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (presenter == null)
            presenter = new MemberApi(this);

        CustomActionBar actionBar = getCustomActionBar();
        actionBar.setUpViews();
        actionBar.setTitle(R.string.title_find_password);

        setContentView(R.layout.activity_find_password);

        mNextView.setText(R.string.btn_find_password_next);

        ActivityUtils.showSoftInput(mPhoneView);

        mNextLayout.setRippleListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code_view:
                String mobile = mPhoneView.getText().toString().trim();
                // The request goes out only when validatePhone accepts the trimmed number.
                if (InputValidator.validatePhone(this, mobile))
                    presenter.sendMobileStep1(getClass(), mobile, new SendCodeCallback(this));
                break;
        }
    }

    @Override
    public final void onRippleEnd(RippleLayout layout, boolean canceled) {
        if (!canceled) {
            switch (layout.getId()) {
                case R.id.next_layout:
                    onNext();
                    break;
            }
        }
    }

    private void onNext() {
        // With no user or no token, no code has been requested yet, so the user is told to get an
        // SMS code first.
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            showLongToast(R.string.error_blank_smscode);
            return;
        }

        String code = mVerifyCodeView.getText().toString().trim();
        // The check runs on the trimmed text, so a code made only of spaces counts as blank.
        if (TextUtils.isEmpty(code)) {
            showLongToast(R.string.error_blank_smscode);
            return;
        }

        presenter.verifyFindCode(user.getToken(), code, new VerifyCodeCallback(this));
    }

    @Override
    protected void onDestroy() {
        // countDown stays null if no code was ever sent successfully.
        if (countDown != null)
            countDown.reset();
        super.onDestroy();
    }
}
