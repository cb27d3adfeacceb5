/*
 * Adds pull-to-refresh to an ExtendedListView, and can also keep a second header and footer
 * loading layout inside the list itself. When refreshing starts with the list able to pull and
 * holding items, handleRefreshing hides the outer loading layout and shows and animates the
 * in-list copy at the matching edge. resetLoadingLayout swaps them back and scrolls the list to
 * that edge when it is near it. Both choose the footer pair for PULL_FROM_END and
 * MANUAL_REFRESH_ONLY and the header pair otherwise.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public class PullToRefreshPathListView extends PullToRefreshAdapterViewBase {
	
	/**
	 * Read from the styled attribute and true by default.
	 */
	private boolean hasLoadingLayouts;
	private LoadingLayout headerLoadingLayout, footerLoadingLayout;
	private FrameLayout headerContainer;
	FrameLayout footerContainer;

	public PullToRefreshPathListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final View createRefreshableView(Context context, AttributeSet attrs) {
		ExtendedListView listView;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			listView = new ExtendedListView(context, attrs);
		} else {
			listView = new ExtendedListView(context, attrs);
		}

		listView.setId(android.R.id.list);

		return listView;
	}

	@Override
	protected final void handleStyledAttributes(TypedArray a) {
		super.handleStyledAttributes(a);

		this.hasLoadingLayouts = a.getBoolean(Attr.HAS_LOADING_LAYOUTS, true);
		if (this.hasLoadingLayouts) {
			// Each loading layout fills the width, wraps its height and is centred horizontally in
			// its container.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

			this.headerContainer = new FrameLayout(getContext());
			this.headerLoadingLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_START, a);
			// Stays hidden until a refresh swaps it in.
			this.headerLoadingLayout.setVisibility(View.GONE);
			this.headerContainer.addView(this.headerLoadingLayout, lp);
			((ExtendedListView) this.refreshableView).addHeaderView(this.headerContainer, null, false);

			this.footerContainer = new FrameLayout(getContext());
			this.footerLoadingLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_END, a);
			this.footerLoadingLayout.setVisibility(View.GONE);
			this.footerContainer.addView(this.footerLoadingLayout, lp);

			// The default loading layouts are set only when no LOADING_LAYOUT attribute was given.
			if (!a.hasValue(Attr.LOADING_LAYOUT)) setDefaultLoadingLayouts();
		}
	}

	@Override
	final void handleRefreshing(boolean runCallbacks) {
		ListAdapter adapter = ((ExtendedListView) this.refreshableView).getAdapter();
		// Falls back to the base behaviour when there are no in-list layouts, the view is not
		// ready for a pull, or the adapter is missing or empty.
		if (!this.hasLoadingLayouts || !isReadyForPull() || adapter == null || adapter.isEmpty()) {
			super.handleRefreshing(runCallbacks);
			return;
		}

		// The base runs without callbacks, because this method does its own scrolling below when
		// runCallbacks is set.
		super.handleRefreshing(false);

		final LoadingLayout origLoadingView, oppositeLoadingView, listViewLoadingView;
		final int selectionToSet;
		final int scrollToY;
		switch (getMode()) {
			case PULL_FROM_END:
			case MANUAL_REFRESH_ONLY: {
				origLoadingView = getFooterLoadingLayout();
				listViewLoadingView = this.footerLoadingLayout;
				oppositeLoadingView = this.headerLoadingLayout;
				// For the end edge the last position is selected and the offset subtracts the
				// footer height; the start case selects 0 and adds the header height.
				selectionToSet = ((ExtendedListView) this.refreshableView).getCount() - 1;
				scrollToY = getScrollY() - getFooterHeight();
				break;
			}
			case PULL_FROM_START:
			default: {
				origLoadingView = getHeaderLoadingLayout();
				listViewLoadingView = this.headerLoadingLayout;
				oppositeLoadingView = this.footerLoadingLayout;
				selectionToSet = 0;
				scrollToY = getScrollY() + getHeaderHeight();
				break;
			}
		}

		// The outer layout goes INVISIBLE, so it keeps its space, while the opposite in-list
		// layout is removed from layout and the matching one animates.
		origLoadingView.setVisibility(View.INVISIBLE);
		oppositeLoadingView.setVisibility(View.GONE);
		listViewLoadingView.setVisibility(View.VISIBLE);
		listViewLoadingView.startAnimation();

		if (runCallbacks) {
			prepareRefresh();
			// Shifts this view by the loading layout's size, jumps the list to its edge, then
			// animates the shift back to 0.
			setHeaderScroll(scrollToY);
			((ExtendedListView) this.refreshableView).setSelection(selectionToSet);
			smoothScrollTo(0);
		}
	}
	
	@Override
	final void resetLoadingLayout() {
		if (!this.hasLoadingLayouts) {
			super.resetLoadingLayout();
			return;
		}

		final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
		final int selectionToSet;
		final int scrollToHeight;
		final boolean scrollLvToEdge;

		switch (getMode()) {
			case PULL_FROM_END:
			case MANUAL_REFRESH_ONLY: {
				originalLoadingLayout = getFooterLoadingLayout();
				listViewLoadingLayout = this.footerLoadingLayout;
				selectionToSet = ((ExtendedListView) this.refreshableView).getCount() - 1;
				scrollToHeight = getFooterHeight();
				// True within one item of the end: with 20 items, selectionToSet is 19 and a last
				// visible position of 18 qualifies.
				scrollLvToEdge = Math.abs(((ExtendedListView) this.refreshableView).getLastVisiblePosition() - selectionToSet) <= 1;
				break;
			}
			case PULL_FROM_START:
			default: {
				originalLoadingLayout = getHeaderLoadingLayout();
				listViewLoadingLayout = this.headerLoadingLayout;
				selectionToSet = 0;
				// Negative because the header lies above the start of the content.
				scrollToHeight = -getHeaderHeight();
				scrollLvToEdge = Math.abs(((ExtendedListView) this.refreshableView).getFirstVisiblePosition() - selectionToSet) <= 1;
				break;
			}
		}
		
		// If the ListView header loading layout is showing, then we need to
		// flip so that the original one is showing instead
		if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {
			// Set our Original View to Visible
			originalLoadingLayout.setVisibility(View.VISIBLE);
			
			// Hide the ListView Header/Footer
			listViewLoadingLayout.setVisibility(View.GONE);
			
			// Scroll so the View is at the same Y as the ListView header/footer,
			// but only when the list is near that edge and not manually refreshing
			if (scrollLvToEdge && getState() != State.MANUAL_REFRESHING) {
				((ExtendedListView) this.refreshableView).setSelection(selectionToSet);
				// Skipped while manually refreshing or when the list is far from the edge, so the
				// user's scroll position is left alone.
				smoothScrollTo(scrollToHeight);
			}
		}

		// Finally, call base
		super.resetLoadingLayout();
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// Delegates to the refreshable view, which is cast to ContextMenuAdapterView.
		return ((ContextMenuAdapterView) getRefreshableView()).getContextMenuInfo();
	}

	@Override
	final public Orientation getPullOrientation() {
		// Always vertical, whatever the list's settings.
		return Orientation.VERTICAL;
	}

}
