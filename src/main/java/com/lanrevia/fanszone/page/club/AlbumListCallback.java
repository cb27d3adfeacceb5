package com.lanrevia.fanszone.page.club;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.Album;

import java.util.ArrayList;

final class AlbumListCallback extends ResultCallback<Album.AlbumList> {
    final AlbumListFragment fragment;
    private final boolean refresh;

    AlbumListCallback(AlbumListFragment albumListFragment, boolean refresh) {
        this.fragment = albumListFragment;
        this.refresh = refresh;
    }

    @Override
    public final void onResult(Result<Album.AlbumList> result) {
        // Loading state and the pull indicator are cleared before any check, so they stop even
        // when the request failed.
        AlbumListFragment.clearLoading(this.fragment);
        this.fragment.pullRefreshView.onRefreshComplete();
        // A null activity means the fragment is detached, so the result is dropped.
        if (!result.hasError() && this.fragment.getActivity() != null) {
            this.fragment.pageIndex = AlbumListFragment.refreshLimit;
            Album.AlbumList list = result.getData();
            if (list != null) {
                this.fragment.nextCursor = list.getEndId();
                ArrayList<Album> albumList = list.getAlbumList();
                // An empty page leaves current rows untouched; only a load-more turns hasMore off.
                if (albumList == null || albumList.isEmpty()) {
                    if (!this.refresh) {
                        this.fragment.hasMore = false;
                    }
                } else {
                    if (this.refresh) {
                        this.fragment.data.clear();
                        this.fragment.data.addAll(albumList);
                        this.fragment.adapter.notifyDataSetChanged();
                    } else {
                        int lastIndex = this.fragment.data.size();
                        this.fragment.data.addAll(albumList);
                        // Adapter positions are offset by firstAlbumPosition, e.g. 12 albums held,
                        // offset 1, 10 new: inserts 10 rows from 13.
                        this.fragment.adapter.notifyItemRangeInserted(lastIndex + this.fragment.firstAlbumPosition, albumList.size());
                    }
                    this.fragment.hasMore = false;
                    // A page of 10 or more triggers postRefreshComplete.
                    if (albumList.size() >= 10) {
                        AlbumListFragment.postRefreshComplete(this.fragment);
                    }
                    this.fragment.recyclerView.invalidateItemDecorations();
                }
            }
        }
    }
}
