/*
 * When run, clears the tabSwitching flag on the ClubFragment reached through the given
 * TabCheckListener.
 */
package com.lanrevia.fanszone.page.club;

final class ClearFlagRunnable implements Runnable {

    final TabCheckListener owner;

    ClearFlagRunnable(final TabCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.tabSwitching = false;
    }

}
