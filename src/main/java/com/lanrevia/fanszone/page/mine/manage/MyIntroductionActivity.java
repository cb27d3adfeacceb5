/*
 * An editor for the user's self-introduction. onCreate adds a save view to the title bar and
 * leaves at once if the token is invalid; otherwise it fills the box with the stored introduction
 * and opens the keyboard. submitIntroduction trims the text and rejects empty or over-long input
 * with a toast. It sends anything else through updateUserInfo with IntroductionUpdateCallback.
 */
package com.lanrevia.fanszone.page.mine.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ActivityUtils;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;

/**
 * 修改个人资料——修改自我介绍界面
 */
@PageTrack
public class MyIntroductionActivity extends BaseActivity implements OnClickListener
{
	public static Intent createIntent(Context context)
	{
		return new Intent(context, MyIntroductionActivity.class);
	}

	/** 新的个人介绍 **/
	String newIntroduce;
	/**
	 * Holds the introduction stored when the screen opened, set to an empty string when it is
	 * missing.
	 */
	private String introduce;
	
	/** 个人介绍新的内容**/
	@BindView(id = R.id.widget_intro_edit)
	EditText mContentView;
	
	MemberApi userApi;
	LoginUser user;
	
	/** 校验并提交新的个人介绍 **/
	static void submitIntroduction(MyIntroductionActivity activity)
	{
		// The trimmed text is kept on the activity so it stays reachable after the request is
		// sent.
		activity.newIntroduce = activity.mContentView.getText().toString().trim();
		if (TextUtils.isEmpty(activity.newIntroduce))
		{
			activity.showLongToast(R.string.introduction_empty_warn);
		}
		else if (activity.newIntroduce.length() > 60)
		{
			// The limit is 60 UTF-16 chars after trimming: 60 passes, and 61 shows the too-long
			// warning.
			activity.showLongToast(R.string.introduction_too_long_warn);
		}
		else
		{
			if (activity.userApi == null)
			{
				activity.userApi = new MemberApi(activity);
			}
			// With an expired token nothing is sent and no message is shown.
			if (FZApplication.getInstance().isTokenValid())
			{
				activity.userApi.updateUserInfo(null, 0, null, null, null, activity.newIntroduce, null, new IntroductionUpdateCallback(activity));
			}
		}
	}
	
	@Override
	public void onClick(View v)
	{
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		CustomActionBar actionBar = getCustomActionBar();
		actionBar.setUpViews();
		actionBar.setTitle(R.string.hint_introduction);
		
		// The save view is a title-bar text view whose clicks go to IntroductionClickListener.
		TextView rightView = actionBar.createTitleView();
		rightView.setText(R.string.edit_save);
		rightView.setOnClickListener(new IntroductionClickListener(this));
		actionBar.setRightView(rightView);
		
		setContentView(R.layout.activity_sub_modify_my_introduction);
		
		/** 判断是否登录  **/
		if (!FZApplication.getInstance().isTokenValid())
		{
			finish();
			return;
		}
		
		/** 重置用户信息  **/
		user = FZApplication.getInstance().getLoginUser();
		introduce = user.getIntroduce();
		// A null introduction becomes "" before it is put in the box.
		if (TextUtils.isEmpty(introduce))
		{
			introduce = "";
		}
		
		/** 将原有的个人介绍绑定到输入框  **/
		mContentView.setText(introduce);
		// 将光标移动到最后
		mContentView.setSelection(mContentView.getText().toString().trim().length());
		
		// 开启编辑框获取焦点及编辑支持
		ActivityUtils.showSoftInput(mContentView);
	}
}
