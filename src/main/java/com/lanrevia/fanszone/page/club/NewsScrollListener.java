/*
 * Loads the next news page as the list nears its end, only while more pages remain and the
 * connectivity receiver reports a connection. loadNews drops the call if a load is already
 * running.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.widget.LoadMoreScrollListener;
import com.lanrevia.fanszone.FZApplication;

final class NewsScrollListener extends LoadMoreScrollListener {
    final ClubNewsFragment fragment;

    NewsScrollListener(ClubNewsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (this.fragment.hasMore && FZApplication.getInstance().getReceiver().isConnected()) {
            this.fragment.loadNews();
        }
    }
}
