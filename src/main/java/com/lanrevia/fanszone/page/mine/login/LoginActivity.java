/*
 * Login screen offering username and password, links to registration and password recovery, and
 * QQ, WeChat and Weibo login through ShareSDK. Password login validates only the password, wraps
 * both fields in a LoginUser and hands it to FZApplication.login. The screen also hosts a hidden
 * environment switch. SecretTouchListener folds taps on secret_view into the keySequence field
 * and, on a match, shows reveal_view. Through NetworkEnvClickListener, reveal_view lets the server
 * environment be changed.
 */
package com.lanrevia.fanszone.page.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.InputValidator;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.helper.UserPrefs;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;

@PageTrack
public class LoginActivity extends BaseActivity implements View.OnClickListener, RippleClickListener {
	@BindView(id = R.id.com_username_view)
	private EditText mUsernameView;
	@BindView(id = R.id.com_password_view)
	private EditText mPasswordView;

	@BindView(id = R.id.forget_password_view, listenClick = true)
	private TextView mForgetView;

	@BindView(id = R.id.next_layout, listenClick = true)
	private RippleLayout mLoginLayout;
	@BindView(id = R.id.next_view, listenClick = true)
	private Button mLoginView;

	@BindView(id = R.id.qq_login_view, listenClick = true)
	private View mQQLoginView;
	@BindView(id = R.id.wx_login_view, listenClick = true)
	private View mWeixinLoginView;
	@BindView(id = R.id.weibo_login_view, listenClick = true)
	private View mWeiboLoginView;

	private ShareLoginListener platformLogin;

	/**
	 * With isRestart, FLAG_ACTIVITY_CLEAR_TOP makes an existing LoginActivity in the task come
	 * forward, and the activities above it are cleared.
	 */
	public static Intent createIntent(Context context, boolean isRestart) {
		Intent intent = new Intent(context, LoginActivity.class);
		if (isRestart)
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CustomActionBar actionBar = getCustomActionBar();
		actionBar.setTitle(R.string.title_login);
		TextView registerView = actionBar.createTitleView();
		registerView.setText(R.string.title_register);
		// OpenRegisterListener finishes this activity after starting registration.
		registerView.setOnClickListener(new OpenRegisterListener(this));
		actionBar.setRightView(registerView);

		setContentView(R.layout.activity_login);

		// Prefills the last saved username and puts the cursor at its end.
		mUsernameView.setText(UserPrefs.getString2(this, "sp_login_username"));
		mUsernameView.setSelection(mUsernameView.getText().toString().length());

		// 测试环境下显示密码
		if (ServerEnvironment.isTestEnvironment())
			mPasswordView.setText(UserPrefs.getString2(this, "sp_login_password"));

		mLoginView.setText(R.string.title_login);

		final Button secretButton = (Button) findViewById(R.id.reveal_view);
		// The label names the current environment. SecretTouchListener makes this button visible
		// once its tap sequence matches.
		secretButton.setText("(测试用)网络环境：" + ServerEnvironment.getEnvironment());
		secretButton.setOnClickListener(new NetworkEnvClickListener(this, this));
		View secretView = findViewById(R.id.secret_view);
		// The screen area is read as a 4x4 grid. A nonzero row key wins over the column key, so a
		// tap in row 0 gives 1 and a tap in row 3 gives 2 anywhere across. Rows 1 and 2 have key
		// 0, so taps there take their column's key: 3, 5, 6 or 4 from left to right.
		secretView.setOnTouchListener(new SecretTouchListener(this, new int[]{3, 5, 6, 4}, new int[]{1, 0, 0, 2}, secretButton));
		mLoginLayout.setRippleListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.forget_password_view:
				Intent intent = new Intent(this, FindPasswordActivity.class);
				startActivity(intent);
				break;
			case R.id.qq_login_view:
				loginWithPlatform(QQ.NAME);
				break;
			case R.id.wx_login_view:
				loginWithPlatform(Wechat.NAME);
				break;
			case R.id.weibo_login_view:
				loginWithPlatform(SinaWeibo.NAME);
				break;
		}
	}

	@Override
	public final void onRippleEnd(RippleLayout layout, boolean canceled) {
		if (!canceled) {
			switch (layout.getId()) {
				case R.id.next_layout:
					login();
					break;
			}
		}
	}

	private void login() {
		String username = mUsernameView.getText().toString().trim();
		String password = mPasswordView.getText().toString().trim();

		// The username is not checked here; only the password goes through the validator.
		boolean canLogin = InputValidator.validatePassword(this, password);

		if (canLogin) {
			LoginUser user = new LoginUser();
			user.setUsername(username);
			user.setPassword(password);
			FZApplication.getInstance().login(this, user);
		}
	}

	/**
	 * Shared with SecretTouchListener, which shifts each tap's 4-bit key in and keeps the last 12
	 * keys (48 bits).
	 */
	long keySequence = 0;

	/**
	 * One ShareLoginListener is created on the first platform tap and reused for later ones.
	 */
	private void loginWithPlatform(String plantFormName) {
		if (platformLogin == null) {
			platformLogin = new ShareLoginListener(this);
		}
		Platform platform = ShareSDK.getPlatform(plantFormName);
		platformLogin.loginWithPlatform(platform);
	}
}
