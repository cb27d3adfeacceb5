/*
 * Ends the pull indicator on AlbumUploadActivity's grid; RefreshListener posts it after each pull
 * from the end.
 */
package com.lanrevia.fanszone.page.club.album;

final class RefreshCompleteTask implements Runnable {
  final RefreshListener listener;

  RefreshCompleteTask(RefreshListener refreshListener) {
    listener = refreshListener;
  }

  @Override
  public final void run() {
    listener.activity.refreshLayout.onRefreshComplete();
  }
}
