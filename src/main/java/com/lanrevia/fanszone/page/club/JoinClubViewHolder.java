/*
 * Shows one club in the join list and reports checkbox taps. The checkbox listener is attached
 * only when a callback exists, and it sends the row position with the argument 1. Binding fills
 * logo, name, member count, area and description as label, colon and value. It then picks the
 * selected or unselected checkbox image by whether the activity's joinedClubs contains this club,
 * using that list's equality.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

/**
 * 加入俱乐部item ViewHolder
 *
 */
final class JoinClubViewHolder extends BaseViewHolder {

	@BindView(id=R.id.club_list_item_logo)
	ImageView logo;
	@BindView(id=R.id.club_list_item_name)
	TextView name;
	@BindView(id=R.id.club_list_item_number)
	TextView number;
	@BindView(id=R.id.club_list_item_area)
	TextView area;
	@BindView(id=R.id.club_list_item_desc)
	TextView desc;
	@BindView(id=R.id.club_list_item_checkbox)
	ImageView checkbox;
	
	final JoinClubActivity activity;
	
	public JoinClubViewHolder(JoinClubActivity activity, View itemView, EventCallback callback) {
		super(itemView, callback);
		this.activity = activity;
		if (callback != null) {
			checkbox.setOnClickListener(new CheckboxClickListener(this, callback));
		}
	}
	
	@Override
	public final void onRecycled() {
		logo.setImageResource(0);
	}
	
	@Override
	public final void bind(Context context, int position, Object item) {
		Club data = (Club)item;
		ImageLoader.displayWithPlaceholder(data.getIcon(), logo, R.drawable.default_group_logo);
		name.setText(data.getName());
		number.setText(context.getString(R.string.title_number) + ":" + data.getMembers());
		area.setText(context.getString(R.string.join_club_area) + ":" + data.getArea());
		desc.setText(context.getString(R.string.join_club_desc) + ":" + data.getDesc());
		checkbox.setImageResource(activity.joinedClubs.contains(data) ? R.drawable.club_select_ic : R.drawable.club_un_select_ic);
	}
}
