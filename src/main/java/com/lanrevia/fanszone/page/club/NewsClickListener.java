/*
 * Opens news detail for a tapped row. Positions count the header views, so the header count is
 * subtracted to index newsList: position 3 with one header is item 2.
 */
package com.lanrevia.fanszone.page.club;

import com.lanrevia.fanszone.bean.News;
import com.lanrevia.fanszone.widget.EventCallback;

final class NewsClickListener implements EventCallback {
    final ClubNewsFragment fragment;

    NewsClickListener(ClubNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(int i, Object... args) {
        this.fragment.startActivity(NewsDetailActivity.createIntent(this.fragment.getActivity(), (News) this.fragment.newsList.get(i - this.fragment.listView.getHeaderCount())));
    }
}
