/*
 * Starts the compose screen that matches the item picked in the add-post menu that ClubFragment
 * builds, and passes the club id under the "param_clubId" extra.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Intent;

import com.lanrevia.fanszone.page.club.post.AddPartyActivity;
import com.lanrevia.fanszone.page.club.post.AddPostActivity;
import com.lanrevia.fanszone.page.club.post.AddVoteActivity;
import com.lanrevia.fanszone.widget.MenuDialog;
import com.lanrevia.fanszone.widget.MenuItemClickListener;

final class AddMenuListener implements MenuItemClickListener {
	final ClubFragment owner;

	AddMenuListener(ClubFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(MenuDialog dialog, int index) {

		// Indexes follow the item lists in ClubFragment. Admins see post, party and vote, and
		// other users see post and vote, so index 1 means party only for admins and falls through
		// to the vote screen otherwise.
		Class<?> cls;
		if (index == 0)
			cls = AddPostActivity.class;
		else if (index == 1 && owner.clubRole.isAdmin())
			cls = AddPartyActivity.class;
		else
			cls = AddVoteActivity.class;
		owner.startActivity(new Intent(owner.getActivity(), cls).putExtra(
				"param_clubId", owner.clubId));
	}
}
