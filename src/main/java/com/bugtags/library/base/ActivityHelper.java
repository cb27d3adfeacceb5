/*
 * Gives a fragment access to its hosting BaseActivity2 for toasts, opening fragments, hiding the
 * keyboard and back navigation. Each method looks up the host through the fragment at call time.
 * While the fragment is detached, each method does nothing, and those that return a value return
 * null.
 */
package com.bugtags.library.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public final class ActivityHelper {
  private BaseFragment fragment;
  public ActivityHelper(BaseFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Shows a long toast centred on screen and returns it, so the caller can cancel it.
   */
  public final Toast showToast(String message) {
    Toast toast = null;
    if ((BaseActivity2) fragment.getActivity() != null) {
      toast = Toast.makeText((BaseActivity2) fragment.getActivity(), message, Toast.LENGTH_LONG);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
    }
    return toast;
  }
  
  public final Toast showToast(int resId) {
    Toast toast = null;
    if((BaseActivity2) fragment.getActivity() != null) {
      BaseActivity2 activity = (BaseActivity2)fragment.getActivity();
      // The resource id is resolved through the activity, so it needs an attached fragment like
      // the string overload.
      toast = Toast.makeText(activity, activity.getString(resId), Toast.LENGTH_LONG);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
    }
    return toast;
  }

  public final BaseFragment startFragment(Class fragmentClass, Bundle arguments, Boolean clearStack, int requestCode) {
    BaseFragment fragment = null;
    BaseActivity2 activity = (BaseActivity2) this.fragment.getActivity();
    if (activity != null) {
      fragment = activity.startFragment(fragmentClass, arguments, clearStack,
          requestCode);
    }
    return fragment;
  }

  public final void hideKeyboard() {
    BaseActivity2 activity = (BaseActivity2) fragment.getActivity();
    if (activity != null) {
      InputMethodManager inputManager = (InputMethodManager) activity
          .getSystemService("input_method");
      // With no focused view there is no window token to hide the keyboard from, so nothing
      // happens.
      if (activity.getCurrentFocus() != null) {
        inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
            .getWindowToken(), 0);
      }
    }
  }

  public final void navigate(FragmentRequest request) {
    BaseActivity2 activity = (BaseActivity2) fragment.getActivity();
    if (activity != null) {
      activity.navigate(request);
    }
  }

  /**
   * A null request makes the activity pop the top fragment and pass no result to the one beneath.
   */
  public final void navigateBack() {
    BaseActivity2 activity = (BaseActivity2) fragment.getActivity();
    if (activity != null) {
      activity.navigate(null);
    }
  }
}
