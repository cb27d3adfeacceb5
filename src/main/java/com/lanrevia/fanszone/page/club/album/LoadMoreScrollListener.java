/*
 * Loads the next page of local images when the shared scroll listener signals load-more, but only
 * while canLoadMore is set.
 */
package com.lanrevia.fanszone.page.club.album;

final class LoadMoreScrollListener extends com.common.lib.widget.LoadMoreScrollListener {
  final AlbumUploadActivity activity;

  LoadMoreScrollListener(AlbumUploadActivity albumUploadActivity) {
    super(8);
    this.activity = albumUploadActivity;
  }

  @Override
  public final void onLoadMore() {
    if (activity.canLoadMore)
    activity.loadPictures();
  }
}
