/*
 * Sets the fragment's hasMore flag back to true so AutoLoadTask can load pages again.
 */
package com.lanrevia.fanszone.page.square;

final class EnableLoadTask implements Runnable {

    final SquareFragment owner;

    EnableLoadTask(SquareFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.hasMore = true;
    }
}
