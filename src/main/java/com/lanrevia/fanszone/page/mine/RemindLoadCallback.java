/*
 * Handles one page of remind messages for RemindMessageFragment. It ends the loading dialog and
 * the refresh state, then appends a non-empty page to the fragment's list and hands the whole list
 * to the adapter. An empty or null page on a request that is not load-more marks the fragment as
 * having no more data. An error result changes nothing else.
 */
package com.lanrevia.fanszone.page.mine;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.Message;

import java.util.List;

final class RemindLoadCallback extends ResultCallback<List<Message>> {

    final RemindMessageFragment fragment;
    private final boolean isLoadMore;

    RemindLoadCallback(RemindMessageFragment fragment, boolean isLoadMore) {
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public final void onResult(Result<List<Message>> result) {
        // Done before the result is checked, so the dialog and refresh header also stop on an
        // error.
        fragment.loadingDialog.dismiss();
        fragment.recyclerViewRefresh.onRefreshComplete();

        if (!result.isError()) {
            List<Message> messages = result.getData();
            if (null != messages && !messages.isEmpty()) {
                if (fragment.messages != null) {
                    // Appends rather than replaces, so the list grows with each page. The adapter
                    // is given the fragment's whole list, not just the new page.
                    fragment.messages.addAll(messages);
                }
                fragment.adapter.setItems(fragment.messages);
            } else {
                if (!isLoadMore) {
                    RemindMessageFragment.markNoMore(fragment);
                }
            }
        }
    }
}
