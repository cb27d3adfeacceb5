/*
 * Click handler that finishes PartyUserAuditActivity, whichever view was clicked.
 */
package com.lanrevia.fanszone.page.club.post;

import android.view.View;

final class PartyAuditCloseListener implements View.OnClickListener {

	final PartyUserAuditActivity activity;

	PartyAuditCloseListener(PartyUserAuditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
