/*
 * Handles one page of reply messages for ReplyMessageFragment. The dialog and refresh state are
 * ended first, then a non-empty page is appended and the full list is given to the adapter. If a
 * request that is not load-more returns an empty or null page, the fragment is marked as having no
 * more data. An error result leaves the list alone.
 */
package com.lanrevia.fanszone.page.mine;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.Message;

import java.util.List;

final class ReplyLoadCallback extends ResultCallback<List<Message>> {

    final ReplyMessageFragment fragment;
    private final boolean isLoadMore;

    ReplyLoadCallback(ReplyMessageFragment fragment, boolean isLoadMore) {
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public final void onResult(Result<List<Message>> result) {
        // Runs before the error check, so a failed request still releases the dialog and the
        // refresh header.
        fragment.loadingDialog.dismiss();
        fragment.recyclerViewRefresh.onRefreshComplete();

        if (!result.isError()) {
            List<Message> messages = result.getData();
            if (null != messages && !messages.isEmpty()) {
                if (fragment.messages != null) {
                    // The new page is added after the existing messages. The adapter receives the
                    // complete list, not only the new items.
                    fragment.messages.addAll(messages);
                }
                fragment.adapter.setItems(fragment.messages);
            } else {
                if (!isLoadMore) {
                    ReplyMessageFragment.markNoMore(fragment);
                }
            }
        }
    }
}
