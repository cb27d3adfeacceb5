/*
 * Reports a tap on a member's recover button to the EventCallback with the holder's layout
 * position at tap time and one argument, 2, which sets it apart from a portrait tap, which sends
 * 1.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.view.View;

import com.lanrevia.fanszone.widget.EventCallback;

final class ClubUserRecoverClickListener
    implements android.view.View.OnClickListener
{

    final ClubUserViewHolder holder;
    private final EventCallback callback;

    ClubUserRecoverClickListener(ClubUserViewHolder clubuserviewholder, EventCallback eventcallback)
    {
        super();
        holder = clubuserviewholder;
        callback = eventcallback;
    }

    @Override
    public final void onClick(View view)
    {
        callback.onEvent(holder.getLayoutPosition(), new Object[] {
            Integer.valueOf(2)
        });
    }
}
