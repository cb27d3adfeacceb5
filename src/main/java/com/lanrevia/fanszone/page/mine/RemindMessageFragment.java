/*
 * Loads remind messages page by page and asks for them to be marked read on each load that sends a
 * request. loadData either stops early with a no-more-data toast, or requests a page keyed by the
 * apply id of the last loaded message. The page goes to RemindLoadCallback and the read status to
 * RemindReadCallback. The MemberApi is created on the first request and then reused.
 */
package com.lanrevia.fanszone.page.mine;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.helper.PageTrack;

/**
 * 提醒消息
 */
@PageTrack(name = "我的消息-提醒")
public class RemindMessageFragment extends AbstractMessageFragment {

    /**
     * True until a load comes back empty; after that a load-more only shows "no more data".
     */
    boolean hasMore = true;

    // 供同包的回调类标记没有更多数据
    static void markNoMore(RemindMessageFragment fragment) {
        fragment.hasMore = false;
    }

    @Override
    protected final void loadData(boolean isLoadMore, boolean firstLoad) {

        // No request is sent when the flag is cleared. The refresh state is ended 500 ms later by
        // RemindStopRefreshRunnable, since no load callback will end it.
        if (firstLoad && !hasMore) {
            showToastRes(R.string.no_more_data);

            recyclerViewRefresh.postDelayed(new RemindStopRefreshRunnable(this), 500L);
            return;
        }

        int startId = 0;
        // startId stays 0 unless firstLoad is set and messages exist. For example, with three
        // messages loaded, startId is the apply id of the third.
        if (firstLoad && !messages.isEmpty()) {
            startId = messages.get(messages.size() - 1).getApplyId();
        }
        if (messageLoader == null) {
            messageLoader = new MemberApi(getActivity());
        }
        messageLoader.loadMessages(1, startId, new RemindLoadCallback(this, isLoadMore));
        // Sent alongside the page request and independent of whether the page request succeeds.
        messageLoader.markMessageRead(1, new RemindReadCallback(this));
    }
}
