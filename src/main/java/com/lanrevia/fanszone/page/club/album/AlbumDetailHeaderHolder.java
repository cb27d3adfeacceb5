/*
 * Wraps a bare TextView as a section header in the album grid; the adapter sets its text directly
 * or through bind, and both paths cast the item to a String.
 */
package com.lanrevia.fanszone.page.club.album;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

final class AlbumDetailHeaderHolder extends BaseViewHolder
{
    final AlbumDetailActivity activity;
    private TextView label;
    
    public AlbumDetailHeaderHolder(AlbumDetailActivity context, View itemView, EventCallback listener)
    {
        super(itemView, listener);
        activity = context;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header is full width and as tall as
        // its text.
        itemView.setLayoutParams(new GridLayoutManager.LayoutParams(-1, -2));
        label = (TextView)(itemView);
    }
    
    @Override
    public final void bind(Context context, int position, Object data)
    {
        setLabelText((String)data);
    }
    
    public final void setLabelText(String text)
    {
        label.setText(text);
    }
}
