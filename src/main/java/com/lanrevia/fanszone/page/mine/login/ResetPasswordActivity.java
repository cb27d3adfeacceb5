/*
 * Final stage of password recovery. It receives, through createIntent, the LoginUser carrying the
 * token from the code verification. It asks for a new password and sends that token and the
 * password to MemberApi.resetPasswordByMobile once InputValidator.validatePassword accepts it.
 * ResetPasswordCallback handles the reply.
 */
package com.lanrevia.fanszone.page.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ActivityUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.InputValidator;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;

@PageTrack
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, RippleClickListener {

	@BindView(id = R.id.reset_password_view)
	private EditText mPasswordView;
	@BindView(id = R.id.next_layout, listenClick = true)
	private RippleLayout mConfirmLayout;
	@BindView(id = R.id.next_view, listenClick = true)
	private Button mConfirmView;

	private LoginUser user;

	private MemberApi presenter;

	/**
	 * Uses the same extra key that onCreate reads, so the two must change together.
	 */
	public static Intent createIntent(Context context, LoginUser user) {
		Intent intent = new Intent(context, ResetPasswordActivity.class);
		intent.putExtra("param_reset_user", user);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CustomActionBar actionBar = getCustomActionBar();
		actionBar.setUpViews();
		actionBar.setTitle(R.string.title_reset_password);

		setContentView(R.layout.activity_reset_password);

		// The button reuses the nickname screen's confirm label.
		mConfirmView.setText(R.string.btn_fill_nickname_confirm);

		ActivityUtils.showSoftInput(mPasswordView);

		// A missing extra leaves user null, and then onConfirm does nothing.
		user = (LoginUser) getIntent().getSerializableExtra("param_reset_user");

		if (presenter == null)
			presenter = new MemberApi(this);

		mConfirmLayout.setRippleListener(this);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public final void onRippleEnd(RippleLayout layout, boolean canceled) {
		if (!canceled) {
			switch (layout.getId()) {
				case R.id.next_layout:
					onConfirm();
					break;
			}
		}
	}

	private void onConfirm() {
		// Without a user there is no token to send, so the confirm is dropped silently.
		if (user == null) return;

		String reNewPwd = mPasswordView.getText().toString().trim();

		if (InputValidator.validatePassword(this, reNewPwd)) {
			presenter.resetPasswordByMobile(user.getToken(), reNewPwd, new ResetPasswordCallback(this));
		}
	}
}
