/*
 * Base for the main tab pages. It holds the arguments handed in by the activity, a reused toast
 * and view helpers. It also reports the page to PageTracker as started or ended as the page
 * becomes visible or hidden, whether through fragment show and hide or through resume and pause.
 */
package com.lanrevia.fanszone.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.image.ImageLoader;
import com.common.lib.ui.BindingFragment;
import com.lanrevia.fanszone.helper.PageTracker;

import java.util.List;

public abstract class PageFragment extends BindingFragment {

	private Object arguments = null;

	/**
	 * Accepts only null, a Bundle or an array; anything else throws IllegalArgumentException.
	 */
	public final void setArgs(Object args) {
		if (args != null) {
			if (!(args instanceof Bundle) && !args.getClass().isArray()) {
				throw new IllegalArgumentException();
			}
		}
		arguments = args;
	}

	/**
	 * Returns the args only when they are an Object[]; a Bundle or a primitive array gives null.
	 */
	public final Object[] getArgs() {
		return arguments instanceof Object[] ? (Object[]) (arguments) : null;
	}

	public static ImageView loadImageInto(View parentView, int imageViewId, String imageUrl) {
		ImageView v = (ImageView) parentView.findViewById(imageViewId);
		// URLs of 5 characters or fewer are skipped and the view keeps its current image; a
		// missing view is returned as null.
		if (v != null && imageUrl != null && imageUrl.length() > 5) {
			ImageLoader.display(imageUrl, v);
		}
		return v;
	}

	public static TextView findAndSetText(View parentView, int viewId, CharSequence text) {
		TextView tv = (TextView) parentView.findViewById(viewId);
		if (tv != null) {
			tv.setText(text);
		}
		return tv;
	}

	private Toast toast;

	public final void showToastRes(final int resId) {
		showToast(getString(resId));
	}

	/**
	 * The toast is created in onCreate, so this must not run before it. The one toast is reused,
	 * so new text replaces the message already shown.
	 */
	public final void showToast(final CharSequence text) {
		toast.setText(text);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	@SuppressLint("ShowToast")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// While the activity is not resumed nothing is tracked, and onResume and onPause do the
		// reporting.
		if (getActivity() instanceof BaseActivity) {
			if (!((BaseActivity) getActivity()).isActivityResumed()) {
				return;
			}
		}
		// The order keeps child pages nested inside this one: on hide, visible children end before
		// the parent; on show, the parent starts before its children.
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		if (hidden && fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment != null && !fragment.isHidden()) {
					fragment.onHiddenChanged(hidden);
				}
			}
		}

		if (hidden) {
			PageTracker.onPageEnd(this);
		} else {
			PageTracker.onPageStart(this);
		}

		if (!hidden && fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment != null && !fragment.isHidden()) {
					fragment.onHiddenChanged(hidden);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isHidden()) {
			// A page hidden by its parent fragment is not counted as started.
			if (getParentFragment() == null || !getParentFragment().isHidden()) {
				PageTracker.onPageStart(this);
			}
		}
	}

	@Override
	public void onPause() {
		if (!isHidden()) {
			if (getParentFragment() == null || !getParentFragment().isHidden()) {
				PageTracker.onPageEnd(this);
			}
		}
		super.onPause();
	}
}
