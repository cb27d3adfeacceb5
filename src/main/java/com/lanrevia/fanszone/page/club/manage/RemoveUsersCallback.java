/*
 * Completes a batch removal from the verify list. Each uid in the reply is matched against the
 * selected users, and the matched nicknames are shown in a dialog after the remove_failed_users
 * text. An empty or null reply shows a success toast instead. Either way the list is then redrawn
 * without the selected users.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.common.lib.net.ResultCallback;
import com.common.lib.net.Result;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubUser;

import java.util.ArrayList;
import java.util.Iterator;

final class RemoveUsersCallback extends ResultCallback<int[]>
{

    final ClubMemberVerifyActivity activity;
    private final ArrayList selectedUsers;

    RemoveUsersCallback(ClubMemberVerifyActivity clubmemberverifyactivity, ArrayList arraylist)
    {
        super();
        activity = clubmemberverifyactivity;
        selectedUsers = arraylist;
    }

    @Override
    public final void onComplete(Result<int[]> result)
    {
        activity.loadingDialog.dismiss();
        if(!result.isFailed())
        {
            int[] uids = result.getData();
            if(uids != null && uids.length != 0)
            {
                // Collect the nicknames of the selected users whose uids came back
                StringBuilder stringbuilder = new StringBuilder();
                for(int i = 0; i < uids.length; i++)
                {
                    // Runs a linear search of the selected users for each returned uid; a uid with
                    // no match leaves clubuser null and adds nothing.
                    Iterator iterator = selectedUsers.iterator();
                    ClubUser clubuser;
                    do
                    {
                        if(!iterator.hasNext())
                        {
                            clubuser = null;
                            break;
                        }
                        clubuser = (ClubUser)iterator.next();
                    } while(clubuser.getUid() != uids[i]);
                    if(clubuser != null)
                    {
                        // A separator goes between names but never before the first, so two
                        // matched uids give name, separator, name.
                        if(stringbuilder.length() > 0)
                            stringbuilder.append("\u3001");
                        stringbuilder.append(clubuser.getNickName());
                    }
                }

                stringbuilder.insert(0, activity.getString(R.string.remove_failed_users));
                (new com.lanrevia.fanszone.widget.AreaPickerDialog(activity)).setMessageText(stringbuilder).show();
            } else
            {
                activity.showLongToast(R.string.operation_success);
            }
            // removeAll runs even when names were shown in the dialog, so every selected user
            // leaves the list.
            activity.users.removeAll(selectedUsers);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
