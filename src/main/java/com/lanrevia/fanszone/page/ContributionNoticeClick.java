/*
 * Opens the contribution notice page in the general web view, titled with the FAQ page name, using
 * the clicked view's context.
 */
package com.lanrevia.fanszone.page;

import android.content.Context;
import android.view.View;

import com.lanrevia.fanszone.R;

public final class ContributionNoticeClick extends PageClickListener {
	@Override
	public final void onClick(View v) {
		Context context = v.getContext();
		context.startActivity(GeneralWebViewActivity.newIntent(context, context.getString(R.string.page_faq_name), "/home/contribution_notice"));
	}
}
