/*
 * Applies a news page response to ClubNewsFragment. Every call clears the loading flag and ends
 * the refresh animation. On success with the fragment attached, page 1 replaces the data and
 * starts a fresh item list, then every page's items are appended and the cursor advanced.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.News;
import com.lanrevia.fanszone.bean.NewsList;

import java.util.ArrayList;

final class NewsListCallback extends ResultCallback<NewsList> {
    final ClubNewsFragment fragment;

    NewsListCallback(ClubNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Result<NewsList> result) {
        this.fragment.loading = false;
        this.fragment.refreshView.onRefreshComplete();
        if (!result.hasError() && this.fragment.getActivity() != null) {
            NewsList newsList = (NewsList) result.getData();
            if (newsList != null) {
                ArrayList<News> newslist = newsList.getNewslist();
                // Page 1 keeps the response as data but puts in an empty list that this and later
                // pages append to, so data and the adapter share one list.
                if (this.fragment.page == 1) {
                    this.fragment.data = newsList;
                    this.fragment.newsList = new ArrayList<>();
                    ((NewsList) this.fragment.data).setNewsList(this.fragment.newsList);
                    this.fragment.newsAdapter.setItems(this.fragment.newsList);
                    this.fragment.bindMatch();
                }
                this.fragment.lastId = newsList.getLastId();
                if (newslist == null || newslist.isEmpty()) {
                    this.fragment.hasMore = false;
                    return;
                }
                int size = this.fragment.newsList.size();
                this.fragment.newsList.addAll(newslist);
                // The insert offset adds the header count because adapter positions include
                // headers.
                this.fragment.newsAdapter.notifyItemRangeInserted(size + this.fragment.listView.getHeaderCount(), newslist.size());
                // A page of fewer than ten items is treated as the last one.
                if (newslist.size() >= 10) {
                    this.fragment.page = this.fragment.page + 1;
                    // a full page may have more; allow loading again shortly after
                    this.fragment.listView.postDelayed(new EnableNewsLoadRunnable(this), 300L);
                    return;
                }
                this.fragment.hasMore = false;
            }
        }
    }
}
