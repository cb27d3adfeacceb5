/*
 * Connects the exit confirmation dialog to ClubFragment.exitClub; cancelling leaves everything
 * unchanged.
 */
package com.lanrevia.fanszone.page.club;

import com.lanrevia.fanszone.widget.ConfirmListener;

final class ExitDialogListener implements ConfirmListener {
	final ClubFragment owner;

	ExitDialogListener(ClubFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onConfirm() {
		owner.exitClub();
	}
}
