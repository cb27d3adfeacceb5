/*
 * Completes removing one muted member and dismisses the loading dialog in either case. On success
 * the server's message is toasted and the row at the stored position is removed from users and
 * animated out; a failure shows nothing.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;

final class MuteRemoveCallback extends ResultCallback<String>
{

    final ClubMemberMuteActivity activity;
    private final int position;

    MuteRemoveCallback(ClubMemberMuteActivity clubmembermuteactivity, int i)
    {
        super();
        activity = clubmembermuteactivity;
        position = i;
    }

    @Override
    public final void onComplete(Result<String> result)
    {
        activity.loadingDialog.dismiss();
        if(!result.isFailed())
        {
            activity.showLongToast(result.getData());
            activity.users.remove(position);
            activity.adapter.notifyItemRemoved(position);
        }
    }
}
