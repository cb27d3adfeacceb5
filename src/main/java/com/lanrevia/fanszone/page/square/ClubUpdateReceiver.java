/*
 * Broadcast receiver for the square fragment. On a club info update it copies a non-empty name and
 * icon onto the hot club with the same id and refreshes the banner adapter. On a post update it
 * reloads the square data.
 */
package com.lanrevia.fanszone.page.square;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanrevia.fanszone.bean.Club;

final class ClubUpdateReceiver extends BroadcastReceiver {

    final SquareFragment owner;

    ClubUpdateReceiver(SquareFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions other than these two are ignored.
        switch (action) {
            case "event_club_info_update":
                Club club = (Club) intent.getSerializableExtra("param_data");
                if (owner.hotClubs != null && owner.hotClubs.size() != 0) {
                    for (Club c : owner.hotClubs) {
                        // Only the first club with a matching id is updated; the loop then stops.
                        if (c.getClubId() == club.getClubId()) {
                            // An empty name or icon in the broadcast leaves the stored value
                            // unchanged.
                            if (!TextUtils.isEmpty(club.getName())) {
                                c.setName(club.getName());
                            }
                            if (!TextUtils.isEmpty(club.getIcon())) {
                                c.setIcon(club.getIcon());
                            }
                            // The banner is refreshed only when a matching club was found.
                            owner.bannerAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            case "event_post_updated":
                owner.loadSquareData();
                break;
        }
    }
}
