/*
 * Toggles edit mode on ClubMemberActivity. The hasMore field serves as the flag here, switching
 * the add button's text and making both the manager and member adapters editable or not.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.view.View;

import com.lanrevia.fanszone.R;

final class EditToggleListener implements View.OnClickListener {

    final ClubMemberActivity activity;

    EditToggleListener(ClubMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hasMore = !activity.hasMore;
        activity.addButton.setText(activity.hasMore ? R.string.club_manager_3 : R.string.club_manager_2);
        activity.managerAdapter.setEditable(activity.hasMore);
        activity.memberAdapter.setEditable(activity.hasMore);
    }
}
