/*
 * The profile overview screen. It shows the logged-in user's avatar, name, gender, birthday,
 * introduction, phone, address and email, and opens an editor for each. onCreate wires every row's
 * ripple and leaves at once if the token is invalid; otherwise it requests fresh data through
 * UserInfoCallback. onRippleEnd opens the matching editor: the single-field screens and the
 * introduction screen use request code 0, the area picker uses 10001, and gender and birthday use
 * dialogs shown in place. onActivityResult acts only on RESULT_OK. It saves a picked address
 * through updateUserInfo, uploads the avatar for code 10000, and refills the rows from the
 * application's login user.
 */
package com.lanrevia.fanszone.page.mine.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.upload.UploadAsyncTask;
import com.common.lib.util.StringUtils;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.ImagePicker;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.club.manage.ClubAreaActivity;
import com.lanrevia.fanszone.page.mine.login.ModifyPasswordActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;
import com.lanrevia.fanszone.widget.MenuDialog;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;
import com.lanrevia.fanszone.widget.wheel.DateTimePickerDialog;
import com.lanrevia.fanszone.widget.wheel.PickerMode;

import java.io.File;

/**
 * 完善个人资料界面
 */
@PageTrack
public class MyInfoActivity extends com.lanrevia.fanszone.page.BaseActivity implements RippleClickListener
{	
	protected static final Class<Object> EMPTY_CLASS = null;
	
	private ImagePicker avatarPicker;
	
	@BindView(id = R.id.widget_avatar_layout, listenClick = true)
	private RippleLayout mAvatarLayout;
	
	/** 用户头像 **/
	@BindView(id = R.id.widget_avatar_image)
	ImageView mAvatarView;
	
	@BindView(id = R.id.widget_password_layout, listenClick = true)
	private RippleLayout mPasswordLayout;
	
	/** 我的昵称部分的根布局 **/
	@BindView(id = R.id.widget_name_layout, listenClick = true)
	private RippleLayout mNameLayout;
	/** 我的昵称显示控件 **/
	@BindView(id = R.id.widget_name_view)
	private TextView mNameView;
	
	/** 我的性别部分的根布局 **/
	@BindView(id = R.id.widget_gender_layout, listenClick = true)
	private RippleLayout mGenderLayout;
	/** 我的性别显示控件 **/
	@BindView(id = R.id.widget_gender_view)
	private TextView mGenderView;
	
	/** 我的生日部分的根布局 **/
	@BindView(id = R.id.widget_birthday_layout, listenClick = true)
	private RippleLayout mBirthdayLayout;
	/** 我的生日显示控件 **/
	@BindView(id = R.id.widget_birthday_view)
	private TextView mBirthdayView;
	
	/** 我的个人介绍部分的根布局 **/
	@BindView(id = R.id.widget_introduction_layout, listenClick = true)
	private RippleLayout mIntroductionLayout;
	/** 我的个人介绍显示控件 **/
	@BindView(id = R.id.widget_introduction_view)
	private TextView mIntroductionView;
	
	/** 我的手机部分的根布局 **/
	@BindView(id = R.id.widget_phone_layout, listenClick = true)
	private RippleLayout mPhoneLayout;
	/** 我的手机显示控件 **/
	@BindView(id = R.id.widget_phone_view)
	private TextView mPhoneView;
	
	/** 地址部分的根布局 **/
	@BindView(id = R.id.widget_address_layout, listenClick = true)
	private RippleLayout mAddressLayout;
	/** 地址显示控件 **/
	@BindView(id = R.id.widget_address_view)
	private TextView mAddressView;
	
	/** 电子邮件部分的根布局 **/
	@BindView(id = R.id.widget_email_layout, listenClick = true)
	private RippleLayout mEmailLayout;
	
	/** 电子邮件显示控件 **/
	@BindView(id = R.id.widget_email_view, listenClick = true)
	private TextView mEmailView;
	
	/**
	 * Created in onCreate after the login check, and lazily again just before an avatar upload.
	 */
	MemberApi userApi;
	LoginUser user;
	
	/** 等待对话框  **/
	LoadingDialog progressDialog;
	
	public static Intent createIntent(Context context)
	{
		return new Intent(context, MyInfoActivity.class);
	}
	
	/**
	 * Gives static access to fillViews for code that holds the activity.
	 */
	static void refreshViews(MyInfoActivity activity, LoginUser user)
	{
		activity.fillViews(user);
	}
	
	/** 通知个人中心刷新 **/
	static void sendRefreshBroadcast(MyInfoActivity activity)
	{
		// The extra is fixed to false in every broadcast sent from here.
		Intent intent = new Intent("event_refresh_my_center");
		intent.putExtra("param_data", false);
		activity.sendBroadcast(intent);
	}
	
	@Override
	public final void onRippleEnd(RippleLayout rlt, boolean longClick)
	{
		if (longClick)
		{
			return;
		}
		
		// Rows are told apart by view id. The password row opens its screen without expecting a
		// result.
		switch (rlt.getId())
		{
		case R.id.widget_avatar_layout:
		{
			// The picker is built once and reused, but a fresh AvatarCropListener is passed on
			// each tap.
			if (avatarPicker == null)
			{
				avatarPicker = new ImagePicker(this);
			}
			avatarPicker.showPickerDialog(new AvatarCropListener(this));
		}
			break;
			
		//修改密码
		case R.id.widget_password_layout:
		{
			startActivity(ModifyPasswordActivity.createIntent(this));
		}
			break;
			
		//修改昵称
		case R.id.widget_name_layout:
		{
			startActivityForResult(ModifyMyInfoActivity.createIntent(this, "flag_modify_realname"), 0);
		}
			break;
			
		//修改性别
		case R.id.widget_gender_layout:
		{
			// Items are listed male first, then female.
			new MenuDialog(this).setListener(new GenderPickListener(this)).setItemsRes(new int[] { R.string.gender_male, R.string.gender_female }).show();
		}
			break;
			
		//修改生日
		case R.id.widget_birthday_layout:
		{
			DateTimePickerDialog datePickerDialog = new DateTimePickerDialog(this);
			// The birthday picker works in days and starts at the current time, not at the stored
			// birthday.
			datePickerDialog.setOnDateSetListener(new BirthdayPickListener(this, datePickerDialog)).setMode(PickerMode.DAY)
					.setInitialTime(System.currentTimeMillis()).show();
		}
			break;
			
		//修改个人介绍
		case R.id.widget_introduction_layout:
		{
			startActivityForResult(MyIntroductionActivity.createIntent(this), 0);
		}
			break;
			
		//修改电话
		case R.id.widget_phone_layout:
		{
			startActivityForResult(ModifyMyInfoActivity.createIntent(this, "flag_modify_mobile"), 0);
		}
			break;
		
		//修改地址	
		case R.id.widget_address_layout:
		{
			// onActivityResult matches 10001 to read the chosen province and city.
			startActivityForResult(new Intent(this, ClubAreaActivity.class), 10001);
		}
			break;
		
		//修改邮箱	
		case R.id.widget_email_layout:
		{
			startActivityForResult(ModifyMyInfoActivity.createIntent(this, "flag_modify_email"), 0);
		}
			break;
		}
	}
	
	/**
	 * Expects a non-null user. Gender shows female only for 2; 0, 1 or any other value shows male.
	 */
	void fillViews(LoginUser user)
	{
		ImageLoader.displayWithPlaceholder(user.getMemberLogo(), mAvatarView, R.drawable.user_avatar_default);
		mNameView.setText(user.getRealname());
		mGenderView.setText(getString(user.getGender() == 2 ? R.string.gender_female : R.string.gender_male));
		mBirthdayView.setText(user.getBirthday());
		mPhoneView.setText(user.getMobile());
		mAddressView.setText(user.getAddress());
		mEmailView.setText(user.getEmail());
		mIntroductionView.setText(user.getIntroduce());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Results other than RESULT_OK, including a cancelled editor, change nothing.
		if (Activity.RESULT_OK == resultCode)
		{
			// 选择地址返回
			if (10001 == requestCode)
			{
				// The area picker returns both names and ids, but only the names are used.
				String provinceName = data.getStringExtra("param_province");
				String provinceId = data.getStringExtra("param_province_id");
				final String cityName = data.getStringExtra("param_city");
				String cityId = data.getStringExtra("param_city_id");
				
				// With both names present the address becomes "province city", so "A" and "B" give
				// "A B". Otherwise the province name is sent on its own, even when it is null.
				if (!StringUtils.isNullOrEmpty(provinceName) && !StringUtils.isNullOrEmpty(cityName))
				{
					provinceName = provinceName + " " + cityName;
				}

				// Unlike the other results, this branch does not call fillViews.
				userApi.updateUserInfo(null, 0, null, null, provinceName, null, null, new AddressUpdateCallback(this, provinceName));
			}
			else
			{
				// 选择头像图片返回
				if (10000 == requestCode)
				{
					// The avatar result carries the image file as a serializable extra under
					// "param_imagefile".
					File imageFile = (File) data.getSerializableExtra("param_imagefile");
					if (imageFile != null)
					{
						if (userApi == null)
						{
							userApi = new MemberApi(this);
						}
						progressDialog.show();
						AvatarUploadCallback callback = new AvatarUploadCallback(this, imageFile);
						if (imageFile != null && imageFile.exists())
						{
							// The upload posts the file as form field "useravatar" to the avatar
							// reset path on the current API host; prepare runs before execute.
							UploadAsyncTask task = MemberApi.createRequest(ServerEnvironment.getApiHost() + "/member/reset/avatar", callback);
							task.addFile("useravatar", imageFile);
							task.prepare();
							task.execute(new Void[0]);
						}
					}
				}
				
				// Every RESULT_OK result except 10001, including code 0 from the editors, refills
				// the rows from the application's current login user.
				fillViews(FZApplication.getInstance().getLoginUser());
			}
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        CustomActionBar actionBar = getCustomActionBar();
        actionBar.setUpViews();
        actionBar.setTitle(R.string.my_baseinfo);
        
        setContentView(R.layout.activity_sub_my_baseinfo);

		// The dialog is created here so the avatar upload can show it later.
		progressDialog = LoadingDialog.showLoadingDialog(MyInfoActivity.this, getString(R.string.tips_loading));
        
        mAvatarLayout.setRippleListener(this);
        mPasswordLayout.setRippleListener(this);
        mAvatarLayout.setRippleListener(this);
        mNameLayout.setRippleListener(this);
        mGenderLayout.setRippleListener(this);
        mBirthdayLayout.setRippleListener(this);
        mIntroductionLayout.setRippleListener(this);
        mPhoneLayout.setRippleListener(this);
        mAddressLayout.setRippleListener(this);
        mEmailLayout.setRippleListener(this);
        
        /** 判断是否登录  **/
		if (!FZApplication.getInstance().isTokenValid())
		{
			// The ripple listeners are already attached at this point. An invalid token still
			// finishes the screen, leaving user and userApi null.
			finish();
			return;
		}
		
		/** 重置用户信息  **/
        if (userApi == null)
        {
        	userApi = new MemberApi(this);
        }
        
        user = FZApplication.getInstance().getLoginUser();
        // The fresh profile request goes out only for a valid token, and onCreate itself does not
        // fill the rows.
        userApi.loadMineIndex(new UserInfoCallback(this));
    }
}
