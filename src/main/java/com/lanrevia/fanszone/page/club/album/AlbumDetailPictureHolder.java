/*
 * Shows one square cell of the album grid. It loads the picture's image, shows a select icon only
 * in the activity's selection mode, and covers the cell with a mask that shows upload status text
 * when there is any. The select icon and mask share one click listener that tells them apart by
 * tag.
 */
package com.lanrevia.fanszone.page.club.album;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.AlbumPicture;
import com.lanrevia.fanszone.page.club.post.PostUploadManager;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

final class AlbumDetailPictureHolder extends BaseViewHolder
{
    final AlbumDetailActivity activity;
    @BindView(id = R.id.image)
    private ImageView picture;
    @BindView(id = R.id.select)
    private ImageView select;
    @BindView(id = R.id.mask)
    private TextView mask;
    
    public AlbumDetailPictureHolder(AlbumDetailActivity context, View itemView, EventCallback listener)
    {
        super(itemView, listener);
        activity = context;
        // Without a listener the select icon and mask get no click handling.
        if(listener != null)
        {
            AlbumDetailPictureClickListener clickListener = new AlbumDetailPictureClickListener(this, listener);
            // Tag 1 marks the select icon and tag 2 the mask; the event callback reads these to
            // toggle selection or act on the picture's upload.
            select.setTag(1);
            select.setOnClickListener(clickListener);
            mask.setTag(2);
            mask.setOnClickListener(clickListener);
        }
    }
    
    @Override
    public final void onRecycled()
    {
        // Drops the old image when the cell is recycled, so a reused cell starts blank.
        picture.setImageResource(0);
    }
    
    @Override
    public final void bind(Context context, int position, Object data)
    {
        bindPicture(context, (AlbumPicture)data);
    }
    
    public final void bindPicture(Context context, AlbumPicture data)
    {
        ImageLoader.display(data.getUrl(), picture);
        // selectionMode is read at bind time, so a change to it only shows on cells that are bound
        // again.
        if(activity.selectionMode)
        {
            select.setVisibility(View.VISIBLE);
            select.setSelected(data.isSelected());
            
        }else{
            select.setVisibility(View.GONE);
        }
        // A null status message means there is nothing to report, which hides the mask.
        CharSequence message = PostUploadManager.statusMessage(context, data.getUpload());
        if(message == null)
        {
            mask.setVisibility(View.GONE);
            
        }else{
            mask.setVisibility(View.VISIBLE);
            mask.setText(message);
        }
    }
}
