/*
 * Runs once the club header has been laid out and turns the freshly bound page into the collapsing
 * layout. It measures the header and replaces the inflated pager and scroll view with
 * NestedViewPager and ClubScrollView at the same positions in their parents. It creates
 * scroll-driven animators whose progress comes from ClubFragment.scrollFraction, which
 * ScrollChangeListener updates. It then wires the tab group and pager together through one shared
 * list of tab ids, builds the five pages, and shows the one-time role guide dialog.
 */
package com.lanrevia.fanszone.page.club;

import android.view.View;
import android.view.ViewGroup;

import com.common.lib.util.ActivityUtils;
import com.common.lib.util.OneShotLayoutListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.helper.UserPrefs;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.util.ArrayList;

final class LayoutReadyCheck extends OneShotLayoutListener {
	final RoleLoadCallback owner;

	LayoutReadyCheck(RoleLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final boolean isReady(View view) {
		// A zero height means the name view has not been measured yet, so none of the sizes below
		// would be valid; false is returned and nothing is changed.
		if (view.getHeight() == 0)
			return false;

		ClubFragment owner_f = owner.owner;
		// The pager height is the scroll viewport minus the pinned small header and the tabs, so
		// the pager fills the space under them when collapsed; e.g. 1200 - 150 - 100 = 950 px.
		int minHeight = owner_f.scrollLayout.getHeight()
				- owner_f.smallHeaderLayout.getHeight()
				- owner_f.tabsLayout.getHeight();
		// For example, a 500 px header with a 150 px small header collapses over 350 px of scroll.
		owner_f.headerScrollRange = owner_f.headerLayout.getHeight()
				- owner_f.smallHeaderLayout.getHeight();
		// replace the inflated pager and scroll view with the custom subclasses
		ViewGroup parent = (ViewGroup) owner_f.viewPager.getParent();
		int index = parent.indexOfChild(owner_f.viewPager);
		// All measurements are taken before the swap. The new pager reuses the old id so that
		// lookups by id still find it, and it is inserted at the old index to keep the sibling
		// order.
		parent.removeView(owner_f.viewPager);
		owner_f.viewPager = new NestedViewPager(owner_f, owner_f.getActivity());
		owner_f.viewPager.setId(R.id.view_pager);
		owner_f.viewPager.setBackgroundColor(owner_f.getResources().getColor(
				R.color.default_bg));
		parent.addView(owner_f.viewPager, index, new ViewGroup.LayoutParams(-1,
				minHeight));
		parent = (ViewGroup) owner_f.scrollLayout.getParent();
		// The content child is detached from the old scroll view first, because a view can belong
		// to only one parent.
		View child = owner_f.scrollLayout.getChildAt(0);
		owner_f.scrollLayout.removeViewAt(0);
		index = parent.indexOfChild(owner_f.scrollLayout);
		parent.removeView(owner_f.scrollLayout);
		owner_f.scrollLayout = new ClubScrollView(owner_f, owner_f.getActivity());
		owner_f.scrollLayout.setVerticalScrollBarEnabled(false);
		owner_f.scrollLayout.addView(child, new ViewGroup.LayoutParams(-1, -2));
		parent.addView(owner_f.scrollLayout, index, new ViewGroup.LayoutParams(
				-1, -1));
		// Both widths are read before the name view is resized to the summary width. The name
		// slides right by half the difference and never left; e.g. widths of 600 and 400 give 100
		// px.
		int nameWidth = owner_f.nameView.getWidth();
		int summaryWidth = owner_f.summaryView.getWidth();
		ViewGroup.LayoutParams layoutParams = owner_f.nameView.getLayoutParams();
		layoutParams.width = summaryWidth;
		owner_f.nameView.requestLayout();
		owner_f.scrollLayout.getViewTreeObserver().addOnScrollChangedListener(
				new ScrollChangeListener(owner_f));
		// huge durations: the progress comes from scrollFraction through the interpolators
		owner_f.infoFadeAnimator = ObjectAnimator
				.ofFloat(owner_f.infoLayout, "alpha", new float[] { 1.0F, 0.0F });
		owner_f.infoFadeAnimator.setDuration(2147483647L).setInterpolator(
				new AlphaInterpolator(owner_f));
		owner_f.nameAnimator = new AnimatorSet();
		// As the header collapses, the name rises by 50 dp while shifting right.
		owner_f.nameAnimator
				.playTogether(ObjectAnimator.ofFloat(owner_f.nameView, "translationY", new float[] {
								0.0F,
								-ActivityUtils.dpToPx(owner_f.getActivity(), 50.0F) }),
						ObjectAnimator.ofFloat(
								owner_f.nameView,
								"translationX",
								new float[] { 0.0F,
										Math.max(0, (summaryWidth - nameWidth) / 2) }));
		owner_f.nameAnimator.setDuration(2147483647L).setInterpolator(
				new ProgressInterpolator(owner_f));
		owner_f.tabWidth = owner_f.dynamicTab.getWidth();
		ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) owner_f.tabLine
				.getLayoutParams();
		// Centres the underline below the first tab; e.g. a 200 px tab and an 80 px line add 60 px
		// to the left margin. Later moves translate it by the tab index times tabWidth.
		layoutParams2.leftMargin += (owner_f.dynamicTab.getWidth() - owner_f.tabLine
				.getWidth()) / 2;
		owner_f.tabLine.requestLayout();
		// Position in this list is the tab index, and it must match the page order below, because
		// both listeners convert between checked ids and pager positions through it.
		final ArrayList<Integer> tabIds = new ArrayList<Integer>();
		tabIds.add(owner_f.dynamicTab.getId());
		tabIds.add(owner_f.partyTab.getId());
		tabIds.add(owner_f.albumTab.getId());
		tabIds.add(owner_f.memberTab.getId());
		tabIds.add(owner_f.newsTab.getId());
		owner_f.tabGroup.setOnCheckedChangeListener(new TabCheckListener(owner_f, tabIds));
		// setupViewPager
		owner_f.pages = new ArrayList();
		owner_f.pages.add(ClubPostListFragment.newInstance(owner_f.clubRole));
		owner_f.pages.add(PostListFragment.newInstance(owner_f.clubRole));
		owner_f.pages.add(AlbumListFragment.newInstance(owner_f.clubRole));
		owner_f.pages.add(ClubMemberFragment.newInstance(owner_f.clubRole));
		owner_f.pages.add(ClubNewsFragment.newInstance(owner_f.clubRole));
		owner_f.viewPager.setAdapter(new TabPagerAdapter(owner_f, owner_f
				.getChildFragmentManager()));
		owner_f.viewPager
				.addOnPageChangeListener(new TabPageChangeListener(
						owner_f, tabIds));
		owner_f.viewPager.setCurrentItem(0);
		// The join and exit flows rely on this dialog field being set here.
		owner_f.loadingDialog = LoadingDialog.showLoading(owner_f.getActivity(),
				owner_f.getString(R.string.response_loading));
		// The role guide dialog is shown only on the first visit; the flag is committed right
		// afterwards so later visits skip it.
		if (!UserPrefs.getPreferences(owner_f.getActivity(), false).getBoolean(
				"key_club_guide_shown", false)) {
			new ClubRoleDialog(owner_f.getActivity()).bind(owner_f.clubRole);
			UserPrefs.getPreferences(owner_f.getActivity(), false).edit()
					.putBoolean("key_club_guide_shown", true).commit();
		}
		// Returning true reports the view as ready.
		return true;
	}
}
