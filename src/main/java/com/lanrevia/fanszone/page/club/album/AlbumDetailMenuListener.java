package com.lanrevia.fanszone.page.club.album;

import android.content.Intent;

import com.lanrevia.fanszone.widget.MenuDialog;
import com.lanrevia.fanszone.widget.MenuItemClickListener;

final class AlbumDetailMenuListener implements MenuItemClickListener
{
    final AlbumDetailActivity activity;

    AlbumDetailMenuListener(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(MenuDialog dialog, int position)
    {
        // Menu positions: 0 selects pictures to delete and 1 opens editing with request code 1.
        // Any other position asks to delete, so this order must match the menu items.
        if(position == 0)
        {
            activity.enterSelectionMode();

        }else if(position == 1){
            Intent intent = AddAlbumActivity.newIntent(dialog.getContext(), activity.clubId, activity.album);
            activity.startActivityForResult(intent, 1);

        }else{
            activity.confirmDeleteAlbum();
        }
    }
}
