package com.lanrevia.fanszone.page.mine;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.n;

/**
 * Reacts to pull gestures; only the pull-from-end callback does any work.
 */
final class DynamicRefreshListener implements n<HeaderRecyclerView> {

    final AbstractDynamicFragment owner;

    DynamicRefreshListener(AbstractDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Only pulling from the end is enabled for this list
    }

    @Override
    public void b() {
        // Pulling from the end asks for the page after the last loaded post.
        owner.loadData(true);
    }
}
