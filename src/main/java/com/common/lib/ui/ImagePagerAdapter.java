/*
 * Pager adapter for BaseImageBrowseActivity that creates one zoomable PhotoView for each URL in
 * the activity's imageUrls and loads the image into it. Pages are removed when the pager discards
 * them. It also listens to each page's taps: a single tap closes the browser, and double taps step
 * the zoom.
 */
package com.common.lib.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.lib.image.ImageLoader;
import com.common.lib.widget.photoview.PhotoDragListener;
import com.common.lib.widget.photoview.PhotoTapListener;
import com.common.lib.widget.photoview.PhotoView;

final class ImagePagerAdapter extends PagerAdapter implements PhotoTapListener, PhotoDragListener {
  final BaseImageBrowseActivity activity;
  /**
   * One flag for the whole adapter, so a double tap on one page counts toward closing from any
   * other page.
   */
  private boolean backPressedOnce = false;

  ImagePagerAdapter(final BaseImageBrowseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTap() {
    activity.finish();
  }

  // Steps the zoom up to medium, then maximum, then back to minimum;
  // falling below medium a second time closes the browser.
  @Override
  public final void onDoubleTap(final View view) {
    // E.g. with minimum 1, medium 1.75 and maximum 3, a scale of 1 goes to 1.75, then 1.75 goes to
    // 3, and 3 goes back to 1.
    try {
      final PhotoView photo = (PhotoView) view;
      final float current = photo.getScale();
      if (current < photo.getMediumScale()) {
        if (backPressedOnce) {
          activity.finish();
        } else {
          photo.setScale(photo.getMediumScale());
          backPressedOnce = true;
        }
      } else if ((current >= photo.getMediumScale()) && (current < photo.getMaximumScale())) {
        photo.setScale(photo.getMaximumScale());
      } else {
        photo.setScale(photo.getMinimumScale());
      }
    } catch (final Exception e) {

    }
  }

  @Override
  public final void destroyItem(final ViewGroup container, final int position, final Object object) {
    container.removeView((View) object);
  }

  @Override
  public final int getCount() {
    // Zero pages when the intent supplied no list.
    return activity.imageUrls == null ? 0 : activity.imageUrls.size();
  }

  @Override
  public final Object instantiateItem(final ViewGroup container, final int position) {
    final PhotoView photo = new PhotoView(container.getContext());
    photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    ImageLoader.display(activity.imageUrls.get(position), photo);
    // -1 for width and height is MATCH_PARENT, so each photo fills its page.
    container.addView(photo, -1, -1);
    photo.setPhotoDragListener(this);
    photo.setPhotoTapListener(this);
    return photo;
  }

  @Override
  public final boolean isViewFromObject(final View view, final Object object) {
    // Each page is keyed by the PhotoView that instantiateItem returned.
    return view == object;
  }
}
