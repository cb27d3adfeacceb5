/*
 * Binds one ClubUser to a row. The adapter plays two parts: it supplies the EventCallback, and it
 * is also the LoadMoreGate that decides whether the check mark shows. A tap on the row and a tap
 * on the avatar go to the same callback, and only the extra argument tells them apart.
 */
package com.lanrevia.fanszone.page.club.post;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

/**
 * A party applicant's row: a tap on the row reports the position alone, a tap on the avatar adds
 * the argument 1. The selection mark shows once the adapter's gate is open (a manager's list).
 */
final class UserViewHolder extends BaseViewHolder<ClubUser> implements View.OnClickListener {

	@BindView(id = R.id.user_avatar)
	private ImageView avatar;
	@BindView(id = R.id.user_name)
	private TextView name;
	@BindView(id = R.id.user_check)
	private ImageView check;

	/**
	 * The adapter itself, seen through LoadMoreGate; its canLoadMore value shows or hides the
	 * check mark in bind.
	 */
	private final LoadMoreGate gate;
	private final EventCallback listener;

	UserViewHolder(View itemView, Context context, ClubUserListAdapter adapter) {
		super(itemView, adapter.getItemClickListener());
		gate = adapter;
		listener = adapter.getItemClickListener();
		// With no listener the avatar gets no click handler, so onClick never runs with a null
		// listener.
		if (listener != null) {
			avatar.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// The 1 marks a tap on the avatar, as opposed to the base holder's row tap.
		listener.onEvent(getLayoutPosition(), 1);
	}

	@Override
	public void onRecycled() {
		// Resets to the default image so a reused row does not show the previous user's avatar
		// while the new one loads.
		avatar.setImageResource(R.drawable.default_avatar);
	}

	@Override
	public void bind(Context context, int position, ClubUser user) {
		ImageLoader.displayWithPlaceholder(user.getMemberLogo(), avatar, R.drawable.default_avatar);
		name.setText(user.getNickName());
		// Visibility and selection are set again on every bind because holders are reused across
		// users.
		check.setVisibility(gate.canLoadMore() ? View.VISIBLE : View.GONE);
		check.setSelected(user.isSelected());
	}
}
