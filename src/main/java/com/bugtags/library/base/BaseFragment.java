/*
 * Base screen for BaseActivity2. It inflates getLayoutId(), lets the subclass wire views in
 * setupViews, and keeps the arguments and requestCode copied from the opening FragmentRequest.
 */
package com.bugtags.library.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
  protected ViewGroup rootView;
  protected Bundle arguments;
  public int requestCode;
  public ActivityHelper helper;
  
  public void onNavigate(FragmentRequest request) {
  }

  public boolean isBackAllowed() {
    return true;
  }
  
  protected abstract void setupViews(ViewGroup view, Bundle savedInstanceState);

  protected abstract int getLayoutId();
  
  public final void applyRequest(FragmentRequest request) {
    this.arguments = request.arguments;
    this.requestCode = request.requestCode;
  }

  public static void clearStack() {}
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // helper is created here, so it stays null until onCreate runs.
    helper = new ActivityHelper(this);
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflating with a null parent drops the root's layout attributes, so getLayoutParams is null
    // and full-size params are supplied.
    rootView = (ViewGroup) inflater.inflate(getLayoutId(), null);
    if(rootView.getLayoutParams() == null) {
      rootView.setLayoutParams(new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
          ));
    }
    // Fragments are stacked with add, so this stops touches from passing through to the screen
    // underneath.
    rootView.setOnTouchListener(new ConsumeTouchListener(this));
    setupViews(rootView, savedInstanceState);
    return rootView;
  }

}
