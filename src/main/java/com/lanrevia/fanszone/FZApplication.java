/*
 * Holds process-wide login state and starts the SDKs and the image loader. onCreate does setup
 * only in the main process and only once, and restores the saved user last. login, submitUserInfo
 * and refreshUserInfo each start a MemberApi call. Their callbacks send the outcome back to
 * onUserChanged. That method is the only place that replaces loginUser: it saves the user,
 * broadcasts the matching events and updates the analytics profile.
 */
package com.lanrevia.fanszone;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateFormat;

import cn.sharesdk.framework.ShareSDK;

import com.common.lib.image.BitmapDecoder;
import com.common.lib.image.CloseConnectionDownloader;
import com.common.lib.image.ImageLoader;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.common.lib.util.LogUtils;
import com.common.lib.util.ToastUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.UserPrefs;
import com.lanrevia.fanszone.page.mine.setting.SettingActivity;
import com.lanrevia.fanszone.receiver.AppReceiver;
import com.lanrevia.fanszone.widget.LoadingDialog;

public class FZApplication extends Application {
	/**
	 * Set only in the main-process branch of onCreate, so getInstance returns null in any other
	 * process.
	 */
	private static FZApplication instance;
	/**
	 * Null means logged out; isTokenValid and BaseRequest read the token from it.
	 */
	private LoginUser loginUser;
	private AppReceiver receiver = new AppReceiver();
	private boolean enabled = true;

	public static FZApplication getInstance() {
		return instance;
	}
	
	/** 调用接口后清除登录用户 **/
	public final void refreshUserInfo(final Context context) {
		// LogoutCallback ignores the result, so the user is cleared whether or not the call
		// succeeds.
		new MemberApi(context).checkLogout(new LogoutCallback(this, context));
	}

	/**
	 * A null user is saved too, which overwrites any stored login. On logout, only SettingActivity
	 * is closed. On login, any Activity context is closed.
	 */
	public final void onUserChanged(Context context, LoginUser user) {
		loginUser = user;
		// loginUser is assigned before the broadcasts, so a receiver calling getLoginUser sees the
		// new user.
		UserPrefs.saveLoginUser(this, loginUser);
		if (user == null) {
			this.sendBroadcast(new Intent("event_user_logout"));
			if (context instanceof SettingActivity) ((Activity) context).finish();
			ToastUtils.showDefaultToast(context);
			MobclickAgent.onProfileSignOff();
		} else {
			this.sendBroadcast(new Intent("event_fill_user_info"));
			this.sendBroadcast(new Intent("event_refresh_notice"));
			this.sendBroadcast(new Intent("event_user_login"));
			if (context instanceof Activity) ((Activity) context).finish();
			// With no platform, the profile is keyed by uid alone; for example, uid 42 signs in as
			// "42".
			if (TextUtils.isEmpty(loginUser.getPlatform())) {
				MobclickAgent.onProfileSignIn("" + loginUser.getUid());
			} else {
				MobclickAgent.onProfileSignIn(loginUser.getPlatform(), "" + loginUser.getUid());
			}
		}
	}
	
	public final AppReceiver getReceiver() {
		return receiver;
	}
	
	/** 登录帐号 **/
	public final void login(final Context context, LoginUser user) {
		String username;
		// Mobile is used first, then username, then email, even if the email is empty.
		if (!TextUtils.isEmpty(user.getMobile())) username = user.getMobile();
		else if (!TextUtils.isEmpty(user.getUsername())) username = user.getUsername();
		else username = user.getEmail();
		final String password = user.getPassword();
		
		// The login name is always remembered; the password is stored only in the test
		// environment.
		UserPrefs.putString2(context, "sp_login_username", username);
		if (ServerEnvironment.isTestEnvironment()) {
			UserPrefs.putString2(context, "sp_login_password", password);
		}
		
		LoadingDialog dialog = LoadingDialog.showLoadingDialog(context, FZApplication.this.getString(R.string.common_msg_submit_data));
		dialog.show();
		// LoginCallback dismisses this dialog and, on success, calls onUserChanged.
		new MemberApi(context).login(username, password, new LoginCallback(this, dialog, context));
	}
	
	public final LoginUser getLoginUser() {
		return loginUser;
	}
	
	/** 提交登录用户信息 */
	public final void submitUserInfo(final Context context, final LoginUser user) {
		LoadingDialog dialog = LoadingDialog.showLoadingDialog(context, FZApplication.this.getString(R.string.common_msg_submit_data));
		dialog.show();
		// Uses LoginResultCallback, which also handles code 402 by sending the user to the
		// nickname screen.
		new MemberApi(context).loginThirdParty(user, new LoginResultCallback(this, dialog, context, user));
	}
	
	public final boolean isTokenValid() {
		if (loginUser != null) LogUtils.debug("TokenTime", "" + DateFormat.format("yyyy-MM-dd HH:mm:ss", loginUser.getTokenEndTime() * 1000L));
		// tokenEndTime is in seconds, so the current time is divided by 1000. For example, end
		// 1000 and now 999,500 ms gives 999 < 1000, which is valid. The log line above multiplies
		// by 1000 instead, because DateFormat takes milliseconds.
		return loginUser != null && System.currentTimeMillis() / 1000L < loginUser.getTokenEndTime();
	}
	
	public final boolean isEnabled() {
		return enabled;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Context context = getApplicationContext();
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		String processName = null;
		// Finds this process's name by matching its pid. If nothing matches, processName stays
		// null and the main-process check below fails.
		for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
			if (process.pid == pid) {
				processName = process.processName;
				break;
			}
		}
		
		// 只在主进程中初始化
		if (getApplicationInfo().processName.equals(processName) && instance == null) {
			instance = this;
			
			LogUtils.setLevel(LogUtils.LEVEL_NONE);
			
			MobclickAgent.setDebugMode(false);
			AnalyticsConfig.enableEncrypt(true);
			MobclickAgent.setCatchUncaughtExceptions(true);
			MobclickAgent.openActivityDurationTrack(false); // 禁止默认的页面统计方式
			
			// 初始化推送
			cn.jpush.android.api.JPushInterface.setDebugMode(false);
			cn.jpush.android.api.JPushInterface.init(this); 
			
			ShareSDK.initSDK(this);

			// Default options: placeholder images for loading, empty and failed cases, memory and
			// disk caching, RGB_565 decoding and power-of-two subsampling.
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_loading)
				.showImageForEmptyUri(R.drawable.image_empty)
				.showImageOnFail(R.drawable.image_failed)
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565) 					// 设置图片的解码类型
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.build();

			// Two further no-argument calls stood here whose names and arguments were lost; the
			// library's defaults stand for them.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(ImageLoaderConfiguration.Builder.DEFAULT_THREAD_PRIORITY)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.imageDownloader(new CloseConnectionDownloader(this))
				.imageDecoder(new BitmapDecoder())
				.defaultDisplayImageOptions(options) 								// 设置默认的图片显示配置   
				.memoryCache(new WeakMemoryCache())
				.build(); 
			// The configuration queues tasks LIFO, so the newest request loads first. Disk files
			// are named by MD5 and the memory cache uses weak references. The library singleton is
			// initialized first, then passed with the same options to the project's ImageLoader.
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
			ImageLoader.init(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), options);
			
			// 应用信息
			AppInfo.packageName = getPackageName();
			// If this lookup fails, only a stack trace is printed, and versionCode and versionName
			// keep their defaults of 0 and "".
			try {
				PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
				AppInfo.versionCode = pi.versionCode;
				AppInfo.versionName = pi.versionName;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			receiver.register(this);
			
			// Restores the login saved by onUserChanged in an earlier run.
			loginUser = UserPrefs.getLoginUser(this);
		}
	}

}
