/*
 * Fragment base that runs Binder on its view once it exists; the host activity must be a
 * BindingActivity, or getActionBarHelper fails its cast.
 */
package com.common.lib.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.common.lib.bind.Binder;

public abstract class BindingFragment extends Fragment {
  protected final CustomActionBar getActionBarHelper() {
    return ((BindingActivity) getActivity()).getCustomActionBar();
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Binder.bind(this, view, this);
  }
}
