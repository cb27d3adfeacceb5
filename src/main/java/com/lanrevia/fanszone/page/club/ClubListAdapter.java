/*
 * Builds club rows for a RecyclerView by inflating my_club_item_layout into a ClubListViewHolder
 * that receives the inherited itemClickListener, so row clicks reach whatever callback the base
 * adapter holds.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;

final class ClubListAdapter extends BaseRecyclerAdapter<Club> {

	public ClubListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.my_club_item_layout, parent, false);
		return new ClubListViewHolder(view, itemClickListener);
	}
}
