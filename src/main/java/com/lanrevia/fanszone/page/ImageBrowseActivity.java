/*
 * Full-screen image viewer built on the library's browse activity. Callers pass image URLs and a
 * start index through newIntent. createPager supplies the pager view and adds a position label
 * over a dimmed backdrop when there are several images.
 */
package com.lanrevia.fanszone.page;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.ui.BaseImageBrowseActivity;
import com.common.lib.util.ActivityUtils;
import com.lanrevia.fanszone.R;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends BaseImageBrowseActivity {
	TextView pageIndicator;

	public static Intent newIntent(Context context, String imageUrl) {
		List<String> imageList = new ArrayList<String>();
		imageList.add(imageUrl);
		// A single URL is wrapped in a one-item list that starts at index 0.
		return newIntent(context, imageList, 0);
	}

	public static Intent newIntent(Context context, List<String> imageList, int index) {
		// Copied into an ArrayList because putStringArrayListExtra takes that type.
		ArrayList<String> images = new ArrayList<String>();
		images.addAll(imageList);
		Intent intent = new Intent(context, ImageBrowseActivity.class);
		intent.putStringArrayListExtra("image_list", images);
		intent.putExtra("current_item", index);
		return intent;
	}

	@Override
	protected final View createPager() {
		pager = new ViewPager(this);
		// With fewer than two images, the bare pager is returned with no backdrop, label or page
		// listener.
		if (imageUrls.size() < 2) {
			return pager;
		}
		RelativeLayout container = new RelativeLayout(this);
		container.setBackgroundColor(getResources().getColor(R.color.black_translate_50));
		container.addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pageIndicator = new TextView(new ContextThemeWrapper(this, R.style.ImageBrowseIndicator));
		// The label is 1-based, so index 0 of three images reads "1/3".
		pageIndicator.setText((currentIndex + 1) + "/" + imageUrls.size());
		pageIndicator.setVisibility(imageUrls.size() > 1 ? View.VISIBLE : View.GONE);
		RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		indicatorParams.topMargin = ActivityUtils.dpToPx(this, 40);
		container.addView(pageIndicator, indicatorParams);
		pager.addOnPageChangeListener(new ImageBrowsePageListener(this));
		return container;
	}
}
