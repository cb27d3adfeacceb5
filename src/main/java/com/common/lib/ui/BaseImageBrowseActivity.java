/*
 * Full-screen, title-less image viewer. It reads a URL list and a start index from the launching
 * intent, builds a ViewPager and lets ImagePagerAdapter page through the URLs.
 */
package com.common.lib.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.common.lib.CommonDrawables;
import com.common.lib.CommonIds;

import java.util.ArrayList;

public class BaseImageBrowseActivity extends Activity {
  protected ViewPager pager = null;
  public ArrayList<String> imageUrls = null;
  protected static final int primaryResId = CommonIds.browsePrimary;
  protected static final int secondaryResId = CommonIds.browseSecondary;
  protected ImagePagerAdapter adapter;
  protected int currentIndex = 0;

  protected View createPager() {
    pager = new ViewPager(this);
    pager.setBackgroundResource(CommonDrawables.browseBackground);
    return pager;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView runs below.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    imageUrls = getIntent().getStringArrayListExtra("image_list");
    if ((imageUrls != null) && !imageUrls.isEmpty()) {
      currentIndex = getIntent().getIntExtra("current_item", 0);
      // An out-of-range start index falls back to the first image, e.g. index 5 with three URLs
      // opens image 0.
      if ((currentIndex < 0) || (currentIndex >= imageUrls.size())) {
        currentIndex = 0;
      }
      setContentView(createPager());
      adapter = new ImagePagerAdapter(this);
      pager.setAdapter(adapter);
      pager.setCurrentItem(currentIndex);
    } else {
      // With no URL list, or an empty one, there is nothing to show, so the activity closes at
      // once.
      finish();
    }
  }

}
