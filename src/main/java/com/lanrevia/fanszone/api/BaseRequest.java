/*
 * Base for API requests: each instance adds RequestInterceptor as a global interceptor.
 * createRequest builds upload tasks with common parameters, timeouts and the token when it is
 * still valid. resolveErrorMessage decides what text, if any, to show for an ApiException, and
 * handles login expiry and the no-more-data code.
 */
package com.lanrevia.fanszone.api;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.widget.Toast;

import com.common.lib.net.HttpApi;
import com.common.lib.net.Request;
import com.common.lib.upload.UploadAsyncTask;
import com.common.lib.upload.UploadCallback;
import com.common.lib.util.StringUtils;
import com.lanrevia.fanszone.AppInfo;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.mine.login.LoginActivity;

import java.util.List;

public class BaseRequest extends HttpApi {
	Toast toast;
	
	public BaseRequest(Context context) {
		super(context);
		addInterceptor(new RequestInterceptor(this, context)); // 添加全局请求拦截器
	}

	/** 创建文件上传请求 */
	public static UploadAsyncTask createRequest(String url, UploadCallback parser) {
		UploadAsyncTask request = new UploadAsyncTask(url, parser);
		String timestamp = String.valueOf(System.currentTimeMillis());
		// The sign is the MD5 of the millisecond timestamp string plus getSignSecret; for example,
		// timestamp "12345" is hashed as "12345" followed by that constant.
		String sign = StringUtils.md5Hash(timestamp + getSignSecret());
		request.addParam("apptype", "2");
		request.addParam("version", String.valueOf(AppInfo.versionCode));
		request.addParam("timestamp", timestamp);
		request.addParam("sign", sign);
		// The token is added only while isTokenValid, so an expired token is left out rather than
		// sent.
		if (FZApplication.getInstance().isTokenValid()) {
			request.addParam("token", FZApplication.getInstance().getLoginUser().getToken());
		}

		// Connect timeout is 60,000 ms and read timeout is 600,000 ms.
		request.setConnectTimeout(60 * 1000);
		request.setReadTimeout(10 * 60 * 1000);
		return request;
	}
	
	/** 获取错误提示, 返回null表示不提示 */
	static CharSequence resolveErrorMessage(BaseRequest api, Request<?> request, ApiException error) {
		int code = error.getCode();
		Object customCodes = request.getExtra("extra_key_custom_codes");
		SparseArray array = customCodes != null ? (SparseArray) customCodes : null;
		CharSequence message;
		if (array != null && array.indexOfKey(code) >= 0) {
			message = (CharSequence) array.get(code);
		} else {
			Object ignoreCodes = request.getExtra("extra_key_ignore_codes");
			List list = ignoreCodes != null ? (List) ignoreCodes : null;
			// contains receives the int boxed as an Integer, so the list must hold Integers to
			// match.
			if (list != null && !list.isEmpty() && list.contains(code)) {
				message = null;
			} else {
				Context context = api.getContext();
				message = error.getErrorMessage();
				if (code == 401) { // 清除登录用户并打开登录页面
					FZApplication.getInstance().onUserChanged(context, null);
					context.startActivity(new Intent(context, LoginActivity.class));
				} else if (code == 400) {
					message = api.getContext().getString(R.string.no_more_data);
				}
			}
		}
		return message;
	}
	
	/**
	 * Chooses between two constants depending on whether the test environment is active.
	 */
	static String getSignSecret() {
		if (ServerEnvironment.isTestEnvironment()) return "TEST_SIGN_SECRET";
		else return "SIGN_SECRET";
	}
}
