/*
 * A single-field editor for the user's name, email or mobile number; the flag string passed
 * through createIntent picks which one. onCreate reads the flag and the logged-in user, then sets
 * the title, hint, input type and current value for that field and opens the keyboard. Tapping the
 * confirm ripple validates the trimmed text and sends it through MemberApi.updateUserInfo with a
 * callback for that field. On success, that callback updates user, returns RESULT_OK and closes
 * the screen. Only "flag_modify_realname", "flag_modify_email" and "flag_modify_mobile" are
 * handled; any other non-null flag leaves the field unconfigured, and a confirm tap then sends
 * nothing.
 */
package com.lanrevia.fanszone.page.mine.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ActivityUtils;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.InputValidator;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;

/**
 * 修改个人资料界面
 */
@PageTrack
public class ModifyMyInfoActivity extends BaseActivity implements OnClickListener, RippleClickListener
{
	/** 配置参数：修改的标识 **/
	private static final String PARAM_MODIFY_FLAG = "param_modify_flag";

	/**
	 * The flag should be one of the three strings matched in onCreate and onRippleEnd.
	 */
	public static Intent createIntent(Context context, String flag)
	{
		Intent intent = new Intent(context, ModifyMyInfoActivity.class);
		intent.putExtra(PARAM_MODIFY_FLAG, flag);
		return intent;
	}

	/** 修改字段说明  **/
	private String modifyFlag;
	
	/** 修改内容输入框 **/
	@BindView(id = R.id.widget_modify_edit)
	private EditText mModifyView;

	@BindView(id = R.id.widget_confirm_layout, listenClick = true)
	private RippleLayout mConfirmLayout;
	
	private MemberApi userApi;
	LoginUser user;
	
	/** 当前页面的标题栏  **/
	private CustomActionBar titleBar;
	
	@Override
	public void onClick(View v)
	{
	}

	@Override
	public final void onRippleEnd(RippleLayout rlt, boolean longClick)
	{
		// Long presses, ripples from other layouts and a missing login user all stop here, with no
		// request sent.
		if (longClick || rlt != mConfirmLayout || user == null)
		{
			return;
		}
		
		String newValue = mModifyView.getText().toString().trim();
		
		switch (modifyFlag)
		{
		case "flag_modify_realname":
		{
			if (validateRealname(newValue))
			{
				// Each branch fills only its own field's slot in updateUserInfo and leaves the
				// other slots null or 0.
				userApi.updateUserInfo(newValue, 0, null, null, null, null, null, new RealnameCallback(this, this, getString(R.string.submit_data), newValue));
			}
		}
			break;
			
		case "flag_modify_email":
		{
			if (validateEmail(newValue))
			{
				userApi.updateUserInfo(null, 0, null, null, null, null, newValue, new EmailCallback(this, newValue));
			}
		}
			break;
			
		case "flag_modify_mobile":
		{
			if (InputValidator.validatePhone(this, newValue))
			{
				userApi.updateUserInfo(null, 0, null, newValue, null, null, null, new MobileCallback(this, this, getString(R.string.submit_data), newValue));
			}
		}
			break;
		}
	}
	
	/**
	 * Accepts 2 to 8 characters, each a letter, digit, underscore or a character from the common
	 * CJK ideograph range. For example, "ab" passes, while "a" or "abc-d" fail, each failure with
	 * its own toast.
	 */
	private boolean validateRealname(String username)
	{
		boolean flag = true;
		if (TextUtils.isEmpty(username))
		{
			flag = false;
			Toast.makeText(this, R.string.nick_empty_warn, Toast.LENGTH_SHORT).show();
		}
		else if (!username.matches("^[\\w\u4e00-\u9fa5]{2,8}$"))
		{
			flag = false;
			Toast.makeText(this, R.string.nick_invalid_warn, Toast.LENGTH_SHORT).show();
		}
		return flag;
	}
	
	/**
	 * 验证邮箱
	 */
	private boolean validateEmail(String email)
	{
		boolean flag = true;
		if (TextUtils.isEmpty(email))
		{
			flag = false;
			Toast.makeText(this, R.string.email_empty_warn, Toast.LENGTH_SHORT).show();
		}
		else if (!email.matches("^[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)*@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$"))
		{
			flag = false;
			Toast.makeText(this, R.string.email_invalid_warn, Toast.LENGTH_SHORT).show();
		}

		return flag;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The flag sets both the field shown here and the request sent on confirm.
		modifyFlag = getIntent().getStringExtra(PARAM_MODIFY_FLAG);
		user = FZApplication.getInstance().getLoginUser();

		// userApi is created once and reused for every later confirm.
		if (userApi == null)
		{
			userApi = new MemberApi(this);
		}
		
		// 添加标题栏控件
		titleBar = getCustomActionBar();
		titleBar.setUpViews();
		setContentView(R.layout.activity_sub_modify_my_baseinfo);

		switch (modifyFlag)
		{
		case "flag_modify_realname":
		{
			titleBar.setTitle(R.string.modify_realname);
			mModifyView.setHint(R.string.hint_realname);
			// Without a logged-in user the field starts empty; onRippleEnd will also refuse to
			// submit.
			mModifyView.setText(user != null ? user.getRealname() : "");
		}
		break;
		
		case "flag_modify_email":
		{
			titleBar.setTitle(R.string.modify_email);
			mModifyView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			mModifyView.setHint(R.string.hint_email);
			mModifyView.setText(user != null ? user.getEmail() : "");
		}
			break;
		
		case "flag_modify_mobile":
		{
			titleBar.setTitle(R.string.modify_phone);
			mModifyView.setInputType(InputType.TYPE_CLASS_PHONE);
			mModifyView.setHint(R.string.hint_phone);
			mModifyView.setText(user != null ? user.getMobile() : "");
		}
			break;
		}
		
		// 将光标移动到最后
		mModifyView.setSelection(mModifyView.getText().toString().trim().length());

		// 开启编辑框获取焦点及编辑支持
		ActivityUtils.showSoftInput(mModifyView);

		// 添加保存按钮事件
		mConfirmLayout.setRippleListener(this);
	}

}
