/*
 * Base for the app's screens. It keeps one reusable Toast, created in onCreate, whose text and
 * duration each toast helper rewrites before showing it. It also keeps a resumed flag that
 * onResume sets and onPause clears. Around those flips it reports page start and end to the page
 * tracker and to the analytics and push SDKs.
 */
package com.lanrevia.fanszone.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.common.lib.ui.BindingActivity;
import com.umeng.analytics.MobclickAgent;
import com.lanrevia.fanszone.helper.PageTracker;

public abstract class BaseActivity extends BindingActivity {
	/**
	 * Created only in onCreate, so the toast helpers need onCreate to have run; setToast can
	 * replace it.
	 */
	private Toast toast = null;
	private boolean resumed = false;

	public final void showLongToast(int msgRef) {
		showLongToast(getString(msgRef));
	}

	public final void setToast(Toast toast) {
		this.toast = toast;
	}

	public final void showLongToast(CharSequence msg) {
		toast.setText(msg);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	public final void showShortToast(int msgRef) {
		String msg = getString(msgRef);
		toast.setText(msg);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	public final boolean isActivityResumed() {
		return resumed;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
	}

	@Override
	protected void onPause() {
		// onPause clears the flag before reporting and calls super last, the mirror of onResume,
		// which calls super first.
		resumed = false;
		PageTracker.onPageEnd(this);
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		PageTracker.onPageStart(this);
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}
}
