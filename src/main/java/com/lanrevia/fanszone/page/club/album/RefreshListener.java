package com.lanrevia.fanszone.page.club.album;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.n;

/**
 * Pull-from-end loads another page while more may exist.
 */
final class RefreshListener
        implements n<HeaderRecyclerView> {
    final AlbumUploadActivity activity;

    RefreshListener(AlbumUploadActivity albumUploadActivity) {
        this.activity = albumUploadActivity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        if (this.activity.canLoadMore) {
            activity.loadPictures();
            return;
        }
        // When nothing is left, the refresh indicator is cleared after 500 ms.
        activity.refreshLayout.postDelayed(new RefreshCompleteTask(this), 500L);
    }
}
