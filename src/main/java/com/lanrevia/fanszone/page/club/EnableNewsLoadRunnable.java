/*
 * Posted after a full news page arrives; it sets the fragment's hasMore flag so paging can
 * continue.
 */
package com.lanrevia.fanszone.page.club;

final class EnableNewsLoadRunnable implements Runnable {
    final NewsListCallback owner;

    EnableNewsLoadRunnable(NewsListCallback newsListCallback) {
        this.owner = newsListCallback;
    }

    @Override
    public final void run() {
        this.owner.fragment.hasMore = true;
    }
}
