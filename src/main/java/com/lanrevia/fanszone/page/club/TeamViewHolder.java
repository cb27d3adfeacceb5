/*
 * Shows one team's logo and name and copies the team's selected flag onto the name view, so the
 * selection styling follows the data on each bind. Clearing the logo on recycle keeps an old
 * team's picture off a reused row.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Team;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

final class TeamViewHolder extends BaseViewHolder {
	
	@BindView(id=R.id.team_item_name)
	TextView name;
	@BindView(id=R.id.team_item_logo)
	private ImageView logo;

	public TeamViewHolder(View itemView, EventCallback callback) {
		super(itemView, callback);
	}
	
	@Override
	public final void onRecycled() {
		logo.setImageResource(0);
	}
		
	@Override
	public final void bind(Context context, int position, Object item) {
		Team data = (Team)item;
		ImageLoader.displayWithPlaceholder(data.getIcon(), logo, R.drawable.default_group_logo);
		name.setText(data.getName());
		name.setSelected(data.isSelected());
	}
}
