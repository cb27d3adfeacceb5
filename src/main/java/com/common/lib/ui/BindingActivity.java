/*
 * Base activity that every page extends. onCreate replaces the support action bar's title and home
 * icon with the library's custom layout and wraps it in a CustomActionBar. Each setContentView
 * overload runs Binder on the new content, so annotated fields follow the latest layout.
 * Registered DestroyListeners are told of activity results, of every restart, and of destruction,
 * and are dropped after onDestroy.
 */
package com.common.lib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.common.lib.CommonLayouts;
import com.common.lib.bind.Binder;
import com.common.lib.lifecycle.DestroyListener;
import com.common.lib.lifecycle.DestroyObservable;

import java.util.ArrayList;

/**
 * Base page: puts the custom action bar in place, binds the annotated views of each content view
 * set, and tells its {@link DestroyListener}s of results, returns and destruction.
 */
public abstract class BindingActivity extends AppCompatActivity implements DestroyObservable {
  /**
   * Listeners are told in the order they were added.
   */
  private final ArrayList<DestroyListener> destroyListeners = new ArrayList<DestroyListener>();
  /**
   * Null when the theme has no action bar, so callers of getCustomActionBar must check for null.
   */
  private CustomActionBar customActionBar;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final ActionBar actionBar = getSupportActionBar();
    // A theme without an action bar leaves the page with no custom action bar.
    if (actionBar != null) {
      // The default title and home icon are hidden so that only the custom layout shows.
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayShowHomeEnabled(false);
      actionBar.setDisplayShowCustomEnabled(true);
      actionBar.setCustomView(CommonLayouts.actionBar);
      customActionBar = new CustomActionBar(this, actionBar, getLayoutInflater());
    }
  }

  public final CustomActionBar getCustomActionBar() {
    return customActionBar;
  }

  @Override
  public void setContentView(final int layoutResID) {
    super.setContentView(layoutResID);
    // Binding runs after the layout is in the window, so the views exist to be found. Calling
    // setContentView again binds again, to the new views.
    Binder.bind(this, this);
  }

  @Override
  public void setContentView(final View view) {
    super.setContentView(view);
    Binder.bind(this, this);
  }

  @Override
  public void setContentView(final View view, final ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    Binder.bind(this, this);
  }

  @Override
  public final void addDestroyListener(final DestroyListener listener) {
    // contains uses equals, so a listener added twice keeps one entry and is told once.
    if (!destroyListeners.contains(listener)) {
      destroyListeners.add(listener);
    }
  }

  public final void removeDestroyListener(final DestroyListener listener) {
    // Removing a listener that was never added does nothing.
    destroyListeners.remove(listener);
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A copy, so a listener may remove itself while being told.
    for (final DestroyListener listener : new ArrayList<DestroyListener>(destroyListeners)) {
      listener.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * The page comes back to the front, for example when the login page above it closes.
   */
  @Override
  protected void onRestart() {
    // onRestart also runs when any activity above this one closes or the app comes back from the
    // background, so onLoginResult fires in those cases too.
    super.onRestart();
    for (final DestroyListener listener : new ArrayList<DestroyListener>(destroyListeners)) {
      listener.onLoginResult();
    }
  }

  @Override
  protected void onDestroy() {
    // Listeners are told before super.onDestroy, while the activity is still whole. An HttpApi
    // built with this activity cancels its requests here.
    for (final DestroyListener listener : new ArrayList<DestroyListener>(destroyListeners)) {
      listener.onDestroy();
    }
    // Cleared so the listeners, which may hold on to this activity, are dropped with it.
    destroyListeners.clear();
    super.onDestroy();
  }
}
