/*
 * Spaces a two-column grid and leaves adapter position 0 without offsets. Later items are
 * renumbered from 0: even ones get full left and half right spacing, odd ones the reverse, and all
 * get top spacing. Bottom spacing goes where pos / 2 equals rowCount - 1; with 5 items rowCount is
 * 3, so pos 4 and 5.
 */
package com.lanrevia.fanszone.page.club;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

	final AlbumListFragment owner;
	private final int spacing;
	
	GridSpacingDecoration(AlbumListFragment owner, int spacing) {
		this.owner = owner;
		this.spacing = spacing;
	}
	
	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		int pos = parent.getChildAdapterPosition(view);
		if(pos == 0) {
			return;
		}
		pos --;
        outRect.top = spacing;
        if(pos % 2 == 0) {
        	outRect.left = spacing;
        	outRect.right = spacing / 2;
        } else if(pos % 2 == 1){
        	outRect.left = spacing / 2;
        	outRect.right = spacing;
        } else {
        	outRect.left = spacing / 2;
        	outRect.right = spacing / 2;
        }
        
        int rowCount = (owner.adapter.getItemCount() - 1) / 2 + 1;
        if(pos / 2 == rowCount - 1) {
        	outRect.bottom = spacing;
        }
	}
	

}
