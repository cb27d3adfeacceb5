/*
 * Scroll listener for the square list. It asks the fragment for the next page only while the
 * fragment reports more data and the app's connectivity receiver says the network is up.
 */
package com.lanrevia.fanszone.page.square;

import com.common.lib.widget.LoadMoreScrollListener;
import com.lanrevia.fanszone.FZApplication;

final class AutoLoadTask extends LoadMoreScrollListener {

    final SquareFragment owner;

    AutoLoadTask(SquareFragment owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final void onLoadMore() {
        if (owner.hasMore && FZApplication.getInstance().getReceiver().isConnected()) {
            owner.loadMore();
        }
    }
}
