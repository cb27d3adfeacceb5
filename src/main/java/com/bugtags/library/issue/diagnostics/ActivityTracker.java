/*
 * Records a running history of breadcrumbs (activity resumes and pauses, and view taps) in one
 * shared list, and renders it as text. Lifecycle and UI-event hooks call onResume, onPause and
 * onViewTapped. onResume sets currentActivity, which the other two read to name the screen and to
 * skip TrackedActivity instances. Every list access locks on the list itself, so recording,
 * clearing and reading may run on different threads.
 */
package com.bugtags.library.issue.diagnostics;

import android.app.Activity;
import android.view.View;

import com.bugtags.library.activity.TrackedActivity;
import com.bugtags.library.core.Tracking;
import com.bugtags.library.core.UiEventListener;
import com.bugtags.library.lifecycle.ActivityLifecycleListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityTracker implements UiEventListener,
		ActivityLifecycleListener {

	private static ActivityTracker instance;

	/**
	 * Raw list of Breadcrumb objects in the order they were recorded; entries stay until
	 * clearRecords.
	 */
	private final ArrayList records = new ArrayList();
	/**
	 * Only onResume assigns this, so after a pause it still holds the last resumed activity.
	 */
	private Activity currentActivity;

	public static synchronized ActivityTracker getInstance() {
		if (instance == null) {
			instance = new ActivityTracker();
		}

		return instance;
	}

	private void addRecord(Breadcrumb paramBreadcrumb) {
		synchronized (records) {
			this.records.add(paramBreadcrumb);
		}

	}

	@Override
	public void onPause(Activity paramActivity) {

		// The crumb names currentActivity, not the paramActivity argument.
		if (currentActivity != null && !(currentActivity instanceof TrackedActivity)) {
			Breadcrumb localBreadcrumb = new Breadcrumb();
			localBreadcrumb.setType("pause")
					.setActivity(currentActivity.getClass().getName())
					.setTimestamp(System.currentTimeMillis());
			addRecord(localBreadcrumb);
		}
	
	}

	@Override
	public void onViewTapped(View paramView) {
		// Only taps are gated by Tracking.isEnabled(); resume and pause crumbs are recorded
		// regardless of it.
		if ((!Tracking.isEnabled()) || (getInstance().currentActivity == null)
				|| ((getInstance().currentActivity instanceof TrackedActivity)))
			return;

		Breadcrumb localBreadcrumb = new Breadcrumb();
		localBreadcrumb.setTimestamp(System.currentTimeMillis());
		localBreadcrumb.setType("tap");
		localBreadcrumb.setEvent("click");

		localBreadcrumb.setActivity(getInstance().currentActivity.getClass()
				.getName());
		if (paramView != null) {

			// A view with no id (getId() of -1), or a failed name lookup, keeps the empty string,
			// which appendTo prints as " ViewId:()". Only a null view leaves viewId null, which
			// prints as " View".
			String str = "";
			try {
				if (paramView.getId() > 0) {
					str = getInstance().currentActivity.getResources()
							.getResourceEntryName(paramView.getId());
				}
			} catch (Exception localException) {
				localException.printStackTrace(); 
			}
			localBreadcrumb.setViewId(str);
			localBreadcrumb.setViewType(paramView.getClass().getName());

		}

		addRecord(localBreadcrumb);
	}

	public void clearRecords() {
		synchronized (this.records) {
			this.records.clear();
		}
	}

	public String getText() {
		synchronized (this.records) {
			StringBuilder localStringBuilder = new StringBuilder();
			Iterator localIterator = this.records.iterator();

			while (localIterator.hasNext()) {
				Breadcrumb localBreadcrumb = (Breadcrumb) localIterator.next();
				localBreadcrumb.appendTo(localStringBuilder);
				localStringBuilder.append("\n");
			
			}

			return localStringBuilder.toString();
		}
	}

	@Override
	public void onResume(Activity paramActivity) {

		// This is assigned before the TrackedActivity check, so later taps while a TrackedActivity
		// is current are skipped as well.
		currentActivity = paramActivity;

		if (!(currentActivity instanceof TrackedActivity)) {
			Breadcrumb localBreadcrumb = new Breadcrumb();
			localBreadcrumb.setType("resume")
					.setActivity(currentActivity.getClass().getName())
					.setTimestamp(System.currentTimeMillis());
			addRecord(localBreadcrumb);
		}

	}
}
