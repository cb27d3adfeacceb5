/*
 * Clears ClubFragment.loaded, reached through its TabPageChangeListener, so the next page
 * selection is handled again.
 */
package com.lanrevia.fanszone.page.club;

final class ResetSelectingRunnable implements Runnable {

    final TabPageChangeListener owner;

    ResetSelectingRunnable(final TabPageChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.loaded = false;
    }

}
