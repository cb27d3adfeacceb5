/*
 * Receives the square page data. Both success and failure end the pull refresh. A non-null page is
 * stored on the fragment and bound into the interaction, hot goods, hot clubs and hot feed
 * sections, in that order.
 */
package com.lanrevia.fanszone.page.square;

import com.common.lib.net.Result;
import com.common.lib.net.ResultListener;
import com.lanrevia.fanszone.bean.SquarePage;

final class SquarePageCallback implements ResultListener<SquarePage> {

    final SquareFragment owner;

    SquarePageCallback(SquareFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Result<SquarePage> result) {
        owner.pullRefreshView.onRefreshComplete();
        // The page is stored even when null, so a null reply clears the stored page while the
        // sections keep what they showed.
        owner.squarePage = result.getData();
        if (owner.squarePage != null) {
            owner.bindInteraction();
            owner.bindHotGoods();
            owner.bindHotClubs();
            owner.bindHotFeed();
        }
    }

    @Override
    public final void onFailure(Result<SquarePage> result) {
        owner.pullRefreshView.onRefreshComplete();
    }
}
