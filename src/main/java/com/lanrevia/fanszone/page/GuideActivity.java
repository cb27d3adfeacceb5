/*
 * First-run guide: five full-screen slides in a ViewPager with a row of dot indicators, one per
 * slide, the first marked selected. A listener on the pager reacts to page changes. The go button
 * records that the guide was seen and moves on to the main screen. isGuideShown, used by the
 * launch screen, checks that record.
 */
package com.lanrevia.fanszone.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.common.lib.util.ActivityUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.helper.UserPrefs;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

	public static boolean isGuideShown(Context context) {
		// Any stored version above 0 counts as seen; a fresh install reads the default 0.
		return UserPrefs.getPreferences(context, false).getInt("key_guide_version", 0) > 0;
	}
	@BindView(id = R.id.guide_viewpager) private ViewPager viewPager;
	@BindView(id = R.id.guide_indicator_layout) LinearLayout indicatorLayout;
	@BindView(id = R.id.guide_go) View go;
	ArrayList<View> pages;
	ArrayList<ImageView> indicators;

	private View createPage(int drawableRef) {
		ImageView page = new ImageView(this);
		page.setBackgroundColor(Color.WHITE);
		page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		page.setScaleType(ScaleType.FIT_CENTER);
		page.setImageResource(drawableRef);
		return page;
	}

	@OnClick(ids = R.id.guide_go)
	private void enter() {
		// commit writes synchronously, so the flag is stored before the main screen starts and the
		// next launch skips the guide.
		UserPrefs.getPreferences(GuideActivity.this, false).edit().putInt("key_guide_version", 1).commit();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		pages = new ArrayList<View>();
		pages.add(createPage(R.drawable.splash_slide0));
		pages.add(createPage(R.drawable.splash_slide1));
		pages.add(createPage(R.drawable.splash_slide2));
		pages.add(createPage(R.drawable.splash_slide3));
		pages.add(createPage(R.drawable.splash_slide4));

		viewPager.setAdapter(new ViewPagerAdapter(pages));
		viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));

		// Each dot is 10dp square with 8dp of margin on both sides, so neighbouring dots sit 16dp
		// apart.
		int indicatorSize = ActivityUtils.dpToPx(this, 10);
		int indicatorSpan = ActivityUtils.dpToPx(this, 8);
		LayoutParams params = new LayoutParams(indicatorSize, indicatorSize);
		params.leftMargin = indicatorSpan;
		params.rightMargin = indicatorSpan;

		indicators = new ArrayList<ImageView>();
		ImageView indicator;
		// Looping over pages keeps the number of dots equal to the number of slides.
		for (int i = 0; i < pages.size(); i++) {
			indicator = new ImageView(this);
			indicator.setImageResource(i == 0 ? R.drawable.indicator_new_selected : R.drawable.indicator_new);
			indicatorLayout.addView(indicator, params);
			indicators.add(indicator);
		}
	}

}
