/*
 * Lists club members with an optional trailing footer. When showFooter is set, the count grows by
 * one and the last position gets view type 2, built as an ImageView showing load_end_view_bg; for
 * example, 5 members give a count of 6, and position 5 is the footer. Every other position uses a
 * MemberViewHolder, which reads editable.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;
import com.lanrevia.fanszone.widget.SimpleViewHolder;

/**
 * 俱乐部成员列表适配器
 * 
 */
public final class MemberAdapter extends BaseRecyclerAdapter<ClubUser> {

	boolean editable = false;
	private boolean showFooter = false;

	public MemberAdapter(Context context) {
		super(context);
	}
	
	/**
	 * 设置列表为可编辑模式
	 * 
	 * @param editable
	 */
	public final void setEditable(boolean editable) {
		// Rebinds every row, because each MemberViewHolder decides whether to show its delete
		// button from editable at bind time.
		this.editable = editable;
		notifyDataSetChanged();
	}
	
	@Override
	public final int getItemCount() {
		return super.getItemCount() + (showFooter ? 1 : 0);
	}
	
	@Override
	public final int getItemViewType(int position) {
		return showFooter && position == getItemCount() - 1 ? 2 : 1;
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		if (viewType == 2) {
			ImageView iv = new ImageView(parent.getContext());
			iv.setImageResource(R.drawable.load_end_view_bg);
			holder = new SimpleViewHolder(iv, itemClickListener, (byte) 0);
		} else {
			View view = inflater.inflate(R.layout.club_member_item, parent, false);
			holder = new MemberViewHolder(this, view, itemClickListener);
		}
		return holder;
	}
}
