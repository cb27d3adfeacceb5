package com.lanrevia.fanszone.page.club.album;

import com.common.lib.widget.AutoLoadScrollListener;

/**
 * The threshold of 8 is passed to the auto-load base. Loading only happens while canLoadMore is
 * set.
 */
final class LoadMoreScrollListener extends AutoLoadScrollListener {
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
