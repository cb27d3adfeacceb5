package com.lanrevia.fanszone.page.club;

/**
 * Re-enables paging; scheduled after a full page arrives.
 */
final class ResetLoadingTask implements Runnable {
    final AlbumListFragment fragment;

    ResetLoadingTask(AlbumListFragment albumListFragment) {
        this.fragment = albumListFragment;
    }

    @Override
    public final void run() {
        this.fragment.hasMore = true;
    }
}
