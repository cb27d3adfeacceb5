/*
 * Drives third-party login through ShareSDK platforms and turns the profile it gets back into a
 * LoginUser that is submitted to the application. loginWithPlatform shows a loading dialog, then
 * either posts a success message at once or asks the platform for the user profile, with this
 * object as listener. onCancel, onError and onComplete each pack the platform and any profile map
 * into a Message with code 2, 3 or 4 in arg1 and hand it to UIHandler, which delivers it to
 * handleMessage. handleMessage closes the dialog, then shows a toast on cancel or failure, or
 * parses and submits the user on success.
 */
package com.lanrevia.fanszone.page.mine.login;

import android.content.Context;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.common.lib.util.LogUtils;
import com.common.lib.util.StringUtils;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.widget.CustomToast;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.util.HashMap;

/**
 * 三方登陆监听器
 */
public final class ShareLoginListener implements Callback, PlatformActionListener
{
	/**
	 * Set by loginWithPlatform and cleared by handleMessage, so a message with no pending login
	 * skips the dismissal.
	 */
	private LoadingDialog loadingDialog;

	private Context context;

	public ShareLoginListener(Context context)
	{
		this.context = context;
	}

	/**
	 * 使用平台帐号登录
	 */
	public final void loginWithPlatform(Platform platform)
	{
		// A null platform does nothing and shows no dialog.
		if (platform != null)
		{
			loadingDialog = LoadingDialog.showLoadingDialog(context, context.getString(R.string.login_ing));
			loadingDialog.show();
			
			// After the stored account is removed, a platform that still reports a valid session
			// with a user id goes straight to the success path with no profile map. Otherwise the
			// profile is fetched with single sign-on turned off.
			platform.removeAccount();

			if (platform.isValid() && !TextUtils.isEmpty(platform.getDb().getUserId()))
			{
				Message msg = new Message();
				msg.arg1 = 4;
				msg.arg2 = -1;
				msg.obj = new Object[] { platform, null };
				com.mob.tools.utils.UIHandler.sendMessage(msg, this);
			}
			else
			{
				platform.SSOSetting(false);
				platform.setPlatformActionListener(this);
				// 获取用户资料，开始验证
				platform.showUser(null);
			}
		}
	}

	/**
	 * 将平台返回的资料转换为登录用户，不支持的平台返回null
	 */
	private static LoginUser parsePlatformUser(Platform plat, HashMap<String, Object> res)
	{
		if (plat == null)
		{
			return null;
		}
		
		LoginUser user = new LoginUser();
		PlatformDb db = plat.getDb();
		String platformName;
		String address;
		String introduce;
		if (QQ.NAME.equals(plat.getName()))
		{
			String province = (String) res.get("province");
			String city = (String) res.get("city");
			// The address is "province city" only when both are non-empty, so "A" and "B" give "A
			// B"; in every other case it is null.
			address = !StringUtils.isNullOrEmpty(province) && !StringUtils.isNullOrEmpty(city) ? province + " " + city : null;
			platformName = "qq";
			introduce = null;
		}
		else if (Wechat.NAME.equals(plat.getName()))
		{
			String province = (String) res.get("province");
			String city = (String) res.get("city");
			address = !StringUtils.isNullOrEmpty(province) && !StringUtils.isNullOrEmpty(city) ? province + " " + city : null;
			user.setUnionId((String) res.get("unionid"));
			platformName = "weixin";
			introduce = null;
		}
		else if (SinaWeibo.NAME.equals(plat.getName()))
		{
			address = (String) res.get("location");
			introduce = (String) res.get("description");
			platformName = "weibo";
		}
		else
		{
			introduce = null;
			address = null;
			platformName = null;
		}
		
		// Any platform other than QQ, WeChat or Sina Weibo yields null, so handleMessage submits
		// nothing for it.
		if (platformName == null)
		{
			return null;
		}
		
		user.setPlatform(platformName);
		user.setPlatformId(db.getUserId());
		user.setUsername(db.getUserName());
		// Gender maps case-insensitively: "m" gives 1, "f" gives 2, and anything else, including
		// null, gives 0. For example, "F" gives 2.
		user.setGender("m".equalsIgnoreCase(db.getUserGender()) ? 1 : "f".equalsIgnoreCase(db.getUserGender()) ? 2 : 0);
		user.setMemberLogo(db.getUserIcon());
		user.setAddress(address);
		user.setIntroduce(introduce);
		return user;
	}

	@Override
	public final boolean handleMessage(Message msg)
	{
		// The loading dialog is closed for every message, whatever its code.
		if (loadingDialog != null)
		{
			if (loadingDialog.isShowing())
			{
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
		
		switch (msg.arg1)
		{
		case 2:
		{
			CustomToast.makeText(context, R.string.share_canceled, CustomToast.LENGTH_SHORT).show();
		}
			break;
		case 3:
		{
			CustomToast.makeText(context, R.string.share_failed, CustomToast.LENGTH_SHORT).show();
		}
			break;
		case 4:
		{
			// A bad cast or a failure while parsing the profile is caught here and shown as a
			// failure toast. The stack trace is printed only when the log level is at least
			// LEVEL_WARN.
			try
			{
				// 成功
				Object[] objs = (Object[]) msg.obj;
				Platform plat = (Platform) objs[0];
				HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
				if (plat != null)
				{
					LoginUser user = parsePlatformUser(plat, res);
					if (user != null)
					{
						FZApplication.getInstance().submitUserInfo(context, user);
					}
				}
			}
			catch (Exception ex)
			{
				if (LogUtils.getLevel() >= LogUtils.LEVEL_WARN)
				{
					ex.printStackTrace();
				}
				
				CustomToast.makeText(context, R.string.share_failed, CustomToast.LENGTH_SHORT).show();
			}
		}
			break;
		}
		return false;
	}

	@Override
	public final void onCancel(Platform platform, int action)
	{
		// 取消
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = new Object[] { platform, null };
		com.mob.tools.utils.UIHandler.sendMessage(msg, this);
	}

	@Override
	public final void onComplete(Platform platform, int action, HashMap<String, Object> res)
	{
		// 登陆
		Message msg = new Message();
		msg.arg1 = 4;
		msg.arg2 = action;
		msg.obj = new Object[] { platform, res };
		com.mob.tools.utils.UIHandler.sendMessage(msg, this);
	}

	@Override
	public final void onError(Platform platform, int action, Throwable t)
	{
		// 失败
		t.printStackTrace();
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = new Object[] { platform, null };
		com.mob.tools.utils.UIHandler.sendMessage(msg, this);
	}

}
