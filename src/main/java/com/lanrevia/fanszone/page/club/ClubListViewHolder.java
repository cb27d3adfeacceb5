/*
 * Binds one club to a my-clubs row: the logo loads over a default placeholder, member count and
 * area are shown as localized label, colon and value, and a star drawable appears to the right of
 * the name only for the club flagged main. Setting the right drawable to 0 otherwise matters,
 * because a recycled row would keep the star from an earlier club.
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

final class ClubListViewHolder extends BaseViewHolder {
	
	@BindView(id=R.id.my_club_item_logo)
	private ImageView logo;
	@BindView(id=R.id.my_club_item_name)
	private TextView name;
	@BindView(id=R.id.my_club_item_number)
	private TextView number;
	@BindView(id=R.id.my_club_item_area)
	private TextView area;

	public ClubListViewHolder(View itemView, EventCallback callback) {
		super(itemView, callback);
	}

	@Override
	public final void bind(Context context, int position, Object item) {
		Club data = (Club)item;
		ImageLoader.displayWithPlaceholder(data.getIcon(), logo, R.drawable.default_group_logo);
		name.setText(data.getName());
		number.setText(context.getString(R.string.title_number) + ":" + data.getMembers());
		area.setText(context.getString(R.string.join_club_area) + ":" + data.getArea());
		name.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.isMain() ? R.drawable.star_ic : 0, 0);
	}
}
