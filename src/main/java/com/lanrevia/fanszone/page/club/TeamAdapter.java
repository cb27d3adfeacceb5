/*
 * Builds team rows from team_item_layout into TeamViewHolder instances that share the inherited
 * itemClickListener. The package-visible constructor takes a byte it never reads and only forwards
 * to the private one.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Team;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;

/**
 * 球队列表
 * 
 */
final class TeamAdapter extends BaseRecyclerAdapter<Team> {

	private TeamAdapter(Context context) {
		super(context);
	}
	
	TeamAdapter(Context context, byte unused) {
		this(context);
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.team_item_layout, parent, false);
		return new TeamViewHolder(view, itemClickListener);
	}
}
