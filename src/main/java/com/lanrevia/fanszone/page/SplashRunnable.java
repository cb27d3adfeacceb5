/*
 * Saves the launcher icon, then waits out the rest of one second in total before moving to the
 * next page. For example, a 300 ms save is followed by a 700 ms sleep.
 */
package com.lanrevia.fanszone.page;

final class SplashRunnable implements Runnable {
	final EntryActivity activity;

	SplashRunnable(EntryActivity outer) {
		this.activity = outer;
	}

	@Override
	public final void run() {
		final long startTime = System.currentTimeMillis();
		activity.saveLauncherIcon();
		final long deltaTime = System.currentTimeMillis() - startTime;
		// keep the splash visible for at least one second
		if (deltaTime < 1000) {
			try {
				Thread.sleep(1000 - deltaTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.startNextPage();
	}
}
