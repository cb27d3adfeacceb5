/*
 * A stateless static entry point that forwards to ClubMemberFragment.bumpVersion; the private
 * constructor prevents instances.
 */
package com.lanrevia.fanszone.page.club;

/**
 * Tells the club pages that the club's members changed, so the member tab reloads when shown.
 */
public final class ClubUpdateNotifier {

	private ClubUpdateNotifier() {
	}

	public static void notifyUpdate() {
		ClubMemberFragment.bumpVersion();
	}
}
