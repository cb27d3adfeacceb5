/*
 * Shows one club member and reports taps on its delete button, which is wired only when a callback
 * exists and sends the row position with the argument 1. Binding loads the portrait over a default
 * user icon and picks one badge, with leader ahead of VIP. The badge view is hidden when neither
 * applies, and VIP names are coloured yellow.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoadOptions;
import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

/**
 * <p>
 * 俱乐部成员列表项
 * 
 */
public final class MemberViewHolder extends BaseViewHolder {

	@BindView(id=R.id.club_member_portrait)
	private ImageView portrait;
	@BindView(id=R.id.club_member_leader)
	private ImageView leader;
	@BindView(id=R.id.club_member_name)
	private TextView name;
	@BindView(id=R.id.club_member_delete)
	private ImageView delete;
	
	final MemberAdapter adapter;

	public MemberViewHolder(MemberAdapter adapter, View view, EventCallback callback) {
		super(view, callback);
		this.adapter = adapter;
		if (callback != null) {
			delete.setOnClickListener(new DeleteClickListener(this, callback));
		}
	}

	@Override
	public final void onRecycled() {
		// Resetting to the default user icon keeps a recycled row from showing the previous
		// member's portrait.
		portrait.setImageResource(R.drawable.hard_user_icon);
	}

	@Override
	public final void bind(Context context, int position, Object item) {
		final ClubUser data = (ClubUser)item;
		ImageLoader.displayWithPlaceholderAndListener(data.getMemberLogo(), portrait, 
				R.drawable.hard_user_icon, new ImageLoadOptions(portrait));
		int imgid = 0;
		if (data.isLeader()) {
			imgid = R.drawable.admin_ic;
		} else if (data.isVip()) {
			imgid = R.drawable.authentication_ic;
		}
		// Android resource ids are positive, so 0 here means no badge was chosen.
		if (imgid > 0) {
			leader.setVisibility(View.VISIBLE);
			leader.setImageResource(imgid);
		} else {
			leader.setVisibility(View.GONE);
		}
		
		// The leader never gets a delete button, even in edit mode.
		delete.setVisibility(adapter.editable && !data.isLeader() ? View.VISIBLE : View.GONE);
		
		name.setText(data.getNickName());
		name.setTextColor(context.getResources().getColor(data.isVip() ? R.color.text_yellow : R.color.text_black));
	}
}
