/*
 * Registration by phone in two steps: request an SMS code, then submit the code with a password.
 * The send button calls sendMobileStep1 with RegisterUserCallback. onRegister needs a user with a
 * token, a non-blank code and a password that passes validatePassword. It then calls
 * registerMobileStep2, and RegisterNickCallback receives the password as well. The agreement link
 * opens a web page on the current API host.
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
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.InputValidator;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.helper.SmsCodeCountdown;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.GeneralWebViewActivity;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;

@PageTrack
public class RegisterActivity extends BaseActivity implements View.OnClickListener, RippleClickListener {
	@BindView(id = R.id.register_phone_view)
	private EditText mPhoneView;
	@BindView(id = R.id.register_verify_code_view)
	private EditText mVerifyCodeView;
	@BindView(id = R.id.register_password_view)
	private EditText mPasswordView;
	/**
	 * Package-visible like user and countDown, so other classes in this package can reach them.
	 */
	@BindView(id = R.id.register_send_code_view, listenClick = true)
	TextView mSendcodeView;

	@BindView(id = R.id.agreement_view, listenClick = true)
	private TextView mAgreementView;

	@BindView(id = R.id.next_layout, listenClick = true)
	private RippleLayout mConfirmLayout;
	@BindView(id = R.id.next_view, listenClick = true)
	private Button mConfirmView;

	/**
	 * onRegister treats a null user, or one without a token, as "no code requested yet".
	 */
	LoginUser user;
	SmsCodeCountdown countDown;

	private MemberApi presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CustomActionBar actionBar = getCustomActionBar();
		actionBar.setUpViews();
		actionBar.setTitle(R.string.title_register);
		TextView textView = actionBar.createTitleView();
		textView.setText(R.string.title_login);
		textView.setOnClickListener(new GoLoginClickListener(this));
		actionBar.setRightView(textView);

		setContentView(R.layout.activity_register);

		mConfirmView.setText(R.string.title_register);

		ActivityUtils.showSoftInput(mPhoneView);

		if (presenter == null)
			presenter = new MemberApi(this);

		mConfirmLayout.setRippleListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.agreement_view:
				// The page address is built from the current environment's API host, so it follows
				// an environment switch.
				startActivity(GeneralWebViewActivity.newIntent(this, getString(R.string.agreement_usport_serve), ServerEnvironment.getApiHost() + "/about/service"));
				break;
			case R.id.register_send_code_view:
				String mobile = mPhoneView.getText().toString().trim();
				if (InputValidator.validatePhone(this, mobile))
					presenter.sendMobileStep1(getClass(), mobile, new RegisterUserCallback(this));
				break;
		}
	}

	@Override
	public final void onRippleEnd(RippleLayout layout, boolean canceled) {
		if (!canceled) {
			switch (layout.getId()) {
				case R.id.next_layout:
					onRegister();
					break;
			}
		}
	}

	private void onRegister() {
		// Checks run in order: token, then code, then password. The first failure shows its
		// message and stops.
		if (user == null || TextUtils.isEmpty(user.getToken())) {
			showLongToast(R.string.error_blank_smscode);
			return;
		}
		String password = mPasswordView.getText().toString().trim();
		String code = mVerifyCodeView.getText().toString().trim();

		if (TextUtils.isEmpty(code)) {
			showLongToast(R.string.error_blank_smscode);
			return;
		}
		boolean canLogin = InputValidator.validatePassword(this, password);

		if (canLogin) {
			// The password goes both to the request and to RegisterNickCallback, so the callback
			// can use it after the server replies.
			presenter.registerMobileStep2(user.getToken(), password, code, new RegisterNickCallback(this, password));
		}
	}

	@Override
	protected void onDestroy() {
		// countDown is null unless a countdown was created for this screen.
		if (countDown != null)
			countDown.reset();
		super.onDestroy();
	}

}
