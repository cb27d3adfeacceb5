/*
 * Posted after a post page loads; it sets hasMore so the post list can page again.
 */
package com.lanrevia.fanszone.page.club;

final class EnablePostLoadRunnable implements Runnable {
    final PostListFragment fragment;

    EnablePostLoadRunnable(PostListFragment postListFragment) {
        this.fragment = postListFragment;
    }

    @Override
    public final void run() {
        this.fragment.hasMore = true;
    }
}
