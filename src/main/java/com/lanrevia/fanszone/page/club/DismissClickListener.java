/*
 * Click handler that dismisses the ClubRoleDialog it was built with.
 */
package com.lanrevia.fanszone.page.club;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final ClubRoleDialog dialog;

	DismissClickListener(ClubRoleDialog clubRoleDialog) {
		dialog = clubRoleDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
