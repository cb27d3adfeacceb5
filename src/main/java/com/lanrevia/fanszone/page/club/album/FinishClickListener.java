/*
 * Cancel action for AddAlbumActivity: it closes the screen without saving or setting a result.
 */
package com.lanrevia.fanszone.page.club.album;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
  final AddAlbumActivity activity;
  
  FinishClickListener(AddAlbumActivity addAlbumActivity) {
    this.activity = addAlbumActivity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }
}
