package com.lanrevia.fanszone.page.club;

import com.common.lib.widget.LoadMoreScrollListener;
import com.lanrevia.fanszone.FZApplication;

final class AutoRefreshTask extends LoadMoreScrollListener {
    final AlbumListFragment fragment;

    AutoRefreshTask(AlbumListFragment albumListFragment) {
        super(4);
        this.fragment = albumListFragment;
    }

    @Override
    public final void onLoadMore() {
        // Loads only while more pages exist and the receiver reports a connection; false means
        // append rather than refresh.
        if (this.fragment.hasMore && FZApplication.getInstance().getReceiver().isConnected()) {
            AlbumListFragment.requestAlbums(this.fragment, false);
        }
    }
}
