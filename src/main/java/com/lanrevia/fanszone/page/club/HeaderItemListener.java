/*
 * Turns a tap on the album list into an action by shifting the position by firstAlbumPosition.
 * Positions before the first album open add-album; the rest open the album at the shifted index.
 */
package com.lanrevia.fanszone.page.club;

import com.lanrevia.fanszone.widget.EventCallback;

final class HeaderItemListener implements EventCallback {
    final AlbumListFragment fragment;

    HeaderItemListener(AlbumListFragment albumListFragment) {
        this.fragment = albumListFragment;
    }

    @Override
    public final void onEvent(int i, Object... args) {
        i -= this.fragment.firstAlbumPosition;
        if (i < 0) {
            AlbumListFragment.gotoAddAlbum(this.fragment);
        } else {
            AlbumListFragment.onAlbumClick(this.fragment, this.fragment.data.get(i));
        }
    }
}
