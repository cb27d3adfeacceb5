/*
 * Re-enables paging in AlbumUploadActivity when run; loadPictures posts it after a full page.
 */
package com.lanrevia.fanszone.page.club.album;

final class EnableLoadTask implements Runnable {
  final AlbumUploadActivity activity;

  EnableLoadTask(AlbumUploadActivity albumUploadActivity) {
    this.activity = albumUploadActivity;
  }

  @Override
  public final void run() {
    activity.canLoadMore = true;
  }
}
