/*
 * Wraps a support ActionBar's custom view, which is split into left, title and right frame
 * containers, to give a back button, a centred title and a right slot. Setting a title or
 * rebuilding the views queues a one-shot PaddingListener that pads the title container once the
 * bar has a width. It also sets the top padding of the activity's content view and shows or hides
 * the bar. To do that it first looks for the bar's container view in the window and otherwise uses
 * the ActionBar API. BackClickListener and PaddingListener read its package-private fields.
 */
package com.common.lib.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.CommonDimens;
import com.common.lib.CommonIds;
import com.common.lib.CommonLayouts;
import com.common.lib.CommonStyles;
import com.common.lib.util.ViewUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class CustomActionBar {
  Activity activity;
  private LayoutInflater inflater;
  private TextView titleView;
  private Drawable originalBackground;
  private ImageView backButton;
  FrameLayout titleContainer;
  FrameLayout leftContainer;
  FrameLayout rightContainer;
  ViewGroup customView;
  private boolean actionBarVisible;
  private boolean paddingEnabled;
  private ActionBar actionBar;

  /**
   * The action bar must already have a custom view with the three container ids; its background is
   * saved so that setUpViews can restore it after clearBackground.
   */
  public CustomActionBar(final Activity activity, final ActionBar actionBar, final LayoutInflater inflater) {
    this.activity = activity;
    this.actionBar = actionBar;
    this.inflater = inflater;
    customView = (ViewGroup) this.actionBar.getCustomView();
    originalBackground = customView.getBackground();
    leftContainer = (FrameLayout) customView.findViewById(CommonIds.actionBarLeft);
    titleContainer = (FrameLayout) customView.findViewById(CommonIds.actionBarTitle);
    rightContainer = (FrameLayout) customView.findViewById(CommonIds.actionBarRight);
    setUpViews();
  }

  private void scheduleLayoutPadding() {
    ViewUtils.addOneShotLayoutListener(customView, new PaddingListener(this));
  }

  /**
   * Resets the bar to its default state: restored background, back button on the left, empty
   * title, empty right side, content padded below the bar and the bar shown. Each container is
   * emptied before it is refilled, so repeated calls do not stack views.
   */
  @SuppressLint("InflateParams")
  public final void setUpViews() {
    scheduleLayoutPadding();
    // setBackground exists only from API 16; older releases have only setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= 16) {
      customView.setBackground(originalBackground);
    } else {
      customView.setBackgroundDrawable(originalBackground);
    }
    // Inflated with no parent, so the views get default layout params when they are added to the
    // containers.
    backButton = (ImageView) inflater.inflate(CommonLayouts.actionBarBack, null);
    backButton.setOnClickListener(new BackClickListener(this));
    titleView = (TextView) inflater.inflate(CommonLayouts.actionBarTitle, null);
    leftContainer.removeAllViews();
    leftContainer.addView(backButton);
    setLeftVisible(true);
    titleContainer.removeAllViews();
    titleContainer.addView(titleView);
    rightContainer.removeAllViews();
    setPaddingEnabled(false);
    setActionBarVisible(true);
  }

  public final void setTitle(final int titleId) {
    if (titleView != null) {
      titleView.setText(titleId);
      // A new title changes the title width, so the side padding is recomputed after the next
      // layout.
      scheduleLayoutPadding();
      titleView.requestLayout();
    }
  }

  public final void setLeftView(final View view) {
    // A null view leaves the left container empty, and the back button is no longer referenced
    // here.
    backButton = null;
    leftContainer.removeAllViews();
    if (view != null) {
      leftContainer.addView(view);
    }
  }

  public final void setTitle(final CharSequence title) {
    if (titleView != null) {
      titleView.setText(title);
      scheduleLayoutPadding();
      titleView.requestLayout();
    }
  }

  /**
   * true clears the content view's padding so content runs under the bar; false pads its top by
   * the actionBarHeight dimension so content starts below the bar.
   */
  public final void setPaddingEnabled(final boolean paddingEnabled) {
    if (this.paddingEnabled != paddingEnabled) {
      this.paddingEnabled = paddingEnabled;
    }
    if (this.paddingEnabled) {
      ViewUtils.getContentView(activity).setPadding(0, 0, 0, 0);
    } else {
      final int actionBarHeight = activity.getResources().getDimensionPixelOffset(CommonDimens.actionBarHeight);
      ViewUtils.getContentView(activity).setPadding(0, actionBarHeight, 0, 0);
    }
  }

  public final void clearBackground() {
    customView.setBackgroundResource(0);
    // ColorDrawable(0) is fully transparent, and background resource 0 removes the custom view's
    // own background.
    actionBar.setBackgroundDrawable(new ColorDrawable(0));
  }

  public final void setRightView(final View view) {
    rightContainer.removeAllViews();
    if (view != null) {
      rightContainer.addView(view);
    }
  }

  public final void setActionBarVisible(final boolean visible) {
    // Hiding first removes the content padding, so content fills the space the bar leaves; showing
    // leaves the padding unchanged.
    if (!visible) {
      setPaddingEnabled(true);
    }
    final Window window = activity.getWindow();
    final View decorView = window.getDecorView();
    View view = null;
    // Looks up the bar container by name, first among the app's ids and then among the platform's
    // ids.
    int id = activity.getResources().getIdentifier("action_bar_container", "id", activity.getPackageName());
    if (id > 0) {
      view = decorView.findViewById(id);
    }
    if (view == null) {
      id = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
      if (id > 0) {
        view = decorView.findViewById(id);
      }
    }
    if (view != null) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
      try {
        ViewGroup parent = (ViewGroup) view.getParent();
        // Every sibling of the bar container except the content frame gets the same visibility, so
        // views that sit beside the bar follow it.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
          view = parent.getChildAt(i);
          if (view.getId() != android.R.id.content) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
          }
        }
      } catch (final Exception ignored) {
        actionBarVisible = false;
      }
    } else {
      // Switch off the show/hide animation through reflection before toggling
      try {
        // First tries a declared setShowHideAnimationEnabled method; if that fails, the fallback
        // below edits the wrapped implementation's fields directly.
        final Method m = ActionBar.class.getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
        m.invoke(actionBar, false);
      } catch (final Exception ignored) {
        try {
          // Reads the mActionBar field from ActionBar's superclass, then turns off its animation
          // flag and clears any show animation held on that object.
          final Field fImpl = ActionBar.class.getSuperclass().getDeclaredField("mActionBar");
          fImpl.setAccessible(true);
          final Object actionBarImpl = fImpl.get(actionBar);
          final Field fShowHideAnimationEnabled = actionBarImpl.getClass().getDeclaredField("mShowHideAnimationEnabled");
          fShowHideAnimationEnabled.setAccessible(true);
          fShowHideAnimationEnabled.set(actionBarImpl, false);
          final Field fCurrentShowAnim = actionBarImpl.getClass().getDeclaredField("mCurrentShowAnim");
          fCurrentShowAnim.setAccessible(true);
          fCurrentShowAnim.set(actionBarImpl, null);
        } catch (final Exception e) {
          actionBarVisible = false;
        }
      }
      if (visible) {
        actionBar.show();
      } else {
        actionBar.hide();
      }
    }
    // Records the requested state.
    actionBarVisible = visible;
  }

  /**
   * Builds a TextView in the bar's title style for callers to place, e.g. through setRightView; it
   * is not added to the bar here.
   */
  public final TextView createTitleView() {
    TextView titleView = new TextView(activity);
    titleView.setTextAppearance(activity, CommonStyles.actionBarTitle);
    titleView.setGravity(Gravity.CENTER_VERTICAL);
    return titleView;
  }

  public final void setLeftVisible(final boolean visible) {
    leftContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Returns an ImageView with wrap-content size, centred within a FrameLayout container; callers
   * set the image and add it to the bar.
   */
  public final ImageView createIconView() {
    ImageView imageView = new ImageView(activity);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.gravity = Gravity.CENTER;
    imageView.setLayoutParams(lp);
    return imageView;
  }

  /**
   * Boxed copy of the last state stored by setActionBarVisible.
   */
  public final Boolean getActionBarVisible() {
    return actionBarVisible;
  }
}
