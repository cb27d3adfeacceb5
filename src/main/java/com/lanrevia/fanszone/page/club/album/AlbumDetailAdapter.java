/*
 * Feeds the album detail grid with a mixed list of header strings and pictures. getItemViewType
 * sorts items into two kinds, onCreateViewHolder builds a text label or an inflated picture cell
 * for each kind, and onBindViewHolder casts the item back to fill that holder. Every holder shares
 * the adapter's item click listener.
 */
package com.lanrevia.fanszone.page.club.album;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.AlbumPicture;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;
import com.lanrevia.fanszone.widget.BaseViewHolder;

final class AlbumDetailAdapter extends BaseRecyclerAdapter<Object>
{
    final AlbumDetailActivity activity;
    private ContextThemeWrapper themeWrapper;
    private int itemSize;
    
    public AlbumDetailAdapter(AlbumDetailActivity context, Context baseContext, int size)
    {
        super(baseContext);
        activity = context;
        itemSize = size;
        // Headers get a plain TextView styled through this wrapper, not an inflated layout.
        themeWrapper = new ContextThemeWrapper(baseContext, com.common.lib.R.style.Normal_TextView);
    }
    
    @Override
    public final int getItemViewType(int position)
    {
        // Type 0 is a picture and type 1 is anything else, which binding treats as a header
        // string; the item decoration and click handling test for these same values.
        return items.get(position) instanceof  AlbumPicture ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Context context = inflater.getContext();
        if(holder instanceof AlbumDetailHeaderHolder)
        {
            ((AlbumDetailHeaderHolder)holder).setLabelText((String)getItem(position));

        }else if(holder instanceof AlbumDetailPictureHolder){
            ((AlbumDetailPictureHolder)holder).bindPicture(context, (AlbumPicture)getItem(position));
        }
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        BaseViewHolder holder;
        if(viewType == 1)
        {
            TextView textView = new TextView(themeWrapper);
            holder = new AlbumDetailHeaderHolder(activity, textView, itemClickListener);
            
        }else{
            View view = inflater.inflate(R.layout.item_album_picture, parent, false);
            // Each picture cell is forced square, itemSize pixels on both sides.
            view.setLayoutParams(new GridLayoutManager.LayoutParams(itemSize, itemSize));
            holder = new AlbumDetailPictureHolder(activity, view, itemClickListener);
        }
        return holder;
    }
}
