/*
 * Click handler that calls PartyUserAuditActivity.deleteSelected with its activity, whichever view
 * was clicked.
 */
package com.lanrevia.fanszone.page.club.post;

import android.view.View;

final class PartyAuditDeleteListener implements View.OnClickListener {

	final PartyUserAuditActivity activity;

	PartyAuditDeleteListener(PartyUserAuditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PartyUserAuditActivity.deleteSelected(activity);
	}
}
