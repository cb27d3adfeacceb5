/*
 * Builds a StatusView, inflating the default loading, empty and error layouts for any view not
 * supplied; only the empty view can be replaced.
 */
package com.common.lib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.common.lib.CommonLayouts;

public final class StatusViewBuilder {

	private View emptyView;
	private View loadingView;
	private View errorView;

	private Context context;

	private LayoutInflater inflater;

	public StatusViewBuilder(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public StatusView build() {
		if (this.loadingView == null) {
			// Inflated views are kept in the fields, so calling build again hands the same view
			// objects to a second StatusView.
			this.loadingView = this.inflater.inflate(CommonLayouts.c_progress,
					null);
		}

		if (this.emptyView == null) {
			this.emptyView = this.inflater.inflate(CommonLayouts.c_retry, null);
		}

		if (this.errorView == null) {
			this.errorView = this.inflater.inflate(CommonLayouts.c_article,
					null);
		}

		return new StatusView(this.context, this.loadingView, this.emptyView,
				this.errorView, (byte) 0);
	}

	public StatusViewBuilder setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		return this;
	}
}
