package com.lanrevia.fanszone.page.club.album;

import com.lanrevia.fanszone.bean.AlbumPicture;
import com.lanrevia.fanszone.widget.EventCallback;

final class AlbumDetailItemClickListener implements EventCallback
{
    final AlbumDetailActivity activity;

    AlbumDetailItemClickListener(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onEvent(int position, Object... params)
    {
        // Header rows (view type 1) ignore clicks.
        if(activity.galleryAdapter.getItemViewType(position) != 1)
        {
            AlbumPicture picture = (AlbumPicture)activity.items.get(position);
            // No params means a plain tap that opens the picture. Param 1 comes from the select
            // icon and toggles selection. Any other value, such as 2 from the mask, goes to
            // onPictureClicked, which retries a failed upload.
            if(params.length == 0)
            {
                activity.showPicture(picture);

            }else if(params[0].equals(1)){
                picture.setSelected(!picture.isSelected());
                activity.galleryAdapter.notifyItemChanged(position);

            }else{
                activity.onPictureClicked(picture);
            }
        }
    }
}
