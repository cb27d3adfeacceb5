/*
 * Loads reply messages page by page and asks for them to be marked read on each load that sends a
 * request. loadData either stops with a no-more-data toast, or requests the page after the last
 * loaded message, keyed by its pid. Results go to ReplyLoadCallback and the read response goes to
 * ReplyReadCallback. The MemberApi is created on first use and then kept.
 */
package com.lanrevia.fanszone.page.mine;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.helper.PageTrack;

/**
 * 回复我的
 */
@PageTrack(name = "我的消息-回复我的")
public class ReplyMessageFragment extends AbstractMessageFragment {

    /**
     * True until a load comes back empty; after that a load-more only shows "no more data".
     */
    boolean hasMore = true;

    // 供同包的回调类标记没有更多数据
    static void markNoMore(ReplyMessageFragment fragment) {
        fragment.hasMore = false;
    }

    @Override
    protected final void loadData(boolean isLoadMore, boolean firstLoad) {
        // When no more data is flagged, no request is made. ReplyStopRefreshRunnable ends the
        // refresh 500 ms later, because no load callback will do it.
        if (firstLoad && !hasMore) {
            showToastRes(R.string.no_more_data);

            recyclerViewRefresh.postDelayed(new ReplyStopRefreshRunnable(this), 500L);
            return;
        }

        int startId = 0;
        // startId is 0 unless firstLoad is set and the list is non-empty. For example, with five
        // messages loaded, it is the pid of the fifth.
        if (firstLoad && !messages.isEmpty()) {
            startId = messages.get(messages.size() - 1).getPid();
        }
        if (messageLoader == null) {
            messageLoader = new MemberApi(getActivity());
        }
        messageLoader.loadMessages(0, startId, new ReplyLoadCallback(this, isLoadMore));
        // Sent together with the page request, whatever the page result turns out to be.
        messageLoader.markMessageRead(0, new ReplyReadCallback(this));
    }
}
