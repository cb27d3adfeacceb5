/*
 * Builds join-club rows from club_item_layout and passes the JoinClubActivity into each
 * JoinClubViewHolder, so a row can check the activity's joinedClubs when it binds. The
 * package-visible constructor takes a byte it never reads and only forwards to the private one.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;

/**
 * 加入俱乐部列表适配器
 *
 */
final class JoinClubAdapter extends BaseRecyclerAdapter<Club> {

	final JoinClubActivity activity;
	
	private JoinClubAdapter(JoinClubActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	JoinClubAdapter(JoinClubActivity activity, Context context, byte unused) {
		this(activity, context);
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.club_item_layout, parent, false);
		return new JoinClubViewHolder(activity, view, itemClickListener);
	}
}
