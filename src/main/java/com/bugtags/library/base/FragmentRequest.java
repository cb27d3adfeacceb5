/*
 * Mutable carrier for opening a fragment class, or for delivering a result to the fragment
 * beneath.
 */
package com.bugtags.library.base;

import android.os.Bundle;

public final class FragmentRequest {
  public Bundle arguments;
  public FragmentListener listener;
  public boolean cancelable;
  public BaseFragment fragment;
  public Class fragmentClass;
  public int requestCode;
  public int resultCode;
}
