/*
 * Hosts a stack of BaseFragment screens in one container. Each opened fragment is added on top and
 * recorded on the back stack under a tag made from its class, and the top fragment is found by
 * matching the last entry's name to that tag. Leaving a screen pops it, then notifies the newly
 * exposed fragment through onNavigate, or the activity through onRootFragment when the stack is
 * empty. The request passed there carries any result. The top fragment can block the back key
 * through isBackAllowed.
 */
package com.bugtags.library.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class BaseActivity2 extends FragmentActivity {
  /**
   * Id of the container view that every opened fragment is added into.
   */
  public abstract int getContainerId();

  private BaseFragment getTopFragment() {
    FragmentManager fm = getSupportFragmentManager();
    BaseFragment fragment = null;
    if (fm.getBackStackEntryCount() > 0) {
      // Back-stack entry names equal the fragment tags set in openFragment, so the last entry's
      // name finds the top fragment.
      String tag = getSupportFragmentManager().getBackStackEntryAt(
          getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
      fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(
          tag);
    }
    return fragment;
  }

  private BaseFragment openFragment(FragmentRequest request) {
    if (request.fragmentClass != null) {
      try {
        BaseFragment topFragment = getTopFragment();
        if (topFragment != null) {
          BaseFragment.clearStack();
        }
        // Class.toString gives a tag such as "class com.example.Foo". The same string is used as
        // the back-stack name so that getTopFragment can find the fragment again.
        String tag = new StringBuilder(request.fragmentClass.toString())
            .toString();
        FragmentManager fm = getSupportFragmentManager();
        BaseFragment fragment = (BaseFragment) request.fragmentClass
            .newInstance();
        // Runs before the commit, so arguments and requestCode are set before onCreateView calls
        // setupViews.
        fragment.applyRequest(request);
        FragmentTransaction ft = fm.beginTransaction();
        // Uses add rather than replace, so earlier fragments stay in the container beneath the new
        // one.
        ft.add(getContainerId(), fragment, tag);
        ft.addToBackStack(tag);
        // Commits even if the activity state was already saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();
        return fragment;
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }

    return null;
  }
  
  public final BaseFragment startFragment(Class fragmentClass, Bundle arguments,
      Boolean clearStack, int requestCode) {
    FragmentRequest request = new FragmentRequest();
    request.fragmentClass = fragmentClass;
    request.arguments = arguments;
    request.cancelable = clearStack;
    request.requestCode = requestCode;
    if(clearStack) {
      request.listener = new ActivityFragmentListener(this);
    }
    return openFragment(request);
  }

  public void onRootFragment(FragmentRequest request) {
  }
  
  public final void navigate(FragmentRequest request) {
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      // Pops synchronously, so the getTopFragment call below already sees the fragment that is now
      // exposed.
      getSupportFragmentManager().popBackStackImmediate();
    }

    BaseFragment fragment = getTopFragment();
    if( fragment != null ) {
      fragment.onNavigate(request);
    } else {
      onRootFragment(request);
    }
  }

  /**
   * If the top fragment refuses, the key is ignored. Otherwise the superclass pops the stack, and
   * the new top, or the activity, is notified with a null request.
   */
  @Override
  public void onBackPressed() {
    boolean allowed = true;
    BaseFragment fragment = getTopFragment();
    if(fragment != null) {
      allowed = fragment.isBackAllowed();
    }
    if(allowed) {
      super.onBackPressed();
      BaseFragment newTop = getTopFragment();
      if( newTop != null ) {
        newTop.onNavigate(null);
      } else {
        onRootFragment(null);
      }    
    }
  }
  
  public void showKeyboardAtView(View view) {
    InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
    inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }
}
