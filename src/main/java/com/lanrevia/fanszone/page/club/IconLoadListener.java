/*
 * After the club icon loads, broadcasts "event_club_icon_saved" when a user is logged in and the
 * viewed club is that user's main club.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.bean.Club;

final class IconLoadListener extends SimpleImageLoadingListener {
	final ClubFragment owner;
	IconLoadListener(ClubFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// A null bitmap, an invalid token, a different main club or a fragment with no activity
		// sends nothing.
		if (bitmap != null && FZApplication.getInstance().isTokenValid()) {
			Club club = FZApplication.getInstance().getLoginUser()
					.getMainClub();
			if (club != null && club.getClubId() == owner.clubId
					&& owner.getActivity() != null) {
				owner.getActivity().sendBroadcast(
						new Intent("event_club_icon_saved"));
			}
		}
	}
}
