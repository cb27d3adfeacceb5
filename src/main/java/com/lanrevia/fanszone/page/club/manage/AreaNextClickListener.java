/*
 * Handles a tap on a city row by looking up the Address at the stored position in the adapter's
 * list and passing its name and id to the host activity's returnSelection.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.view.View;

import com.lanrevia.fanszone.bean.Address;

final class AreaNextClickListener
    implements android.view.View.OnClickListener
{

    final ClubAreaNextAdapter adapter;
    private final int position;

    AreaNextClickListener(ClubAreaNextAdapter clubareanextadapter, int i)
    {
        super();
        adapter = clubareanextadapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.host.returnSelection(((Address)adapter.addresses.get(position)).getName(), ((Address)adapter.addresses.get(position)).getId());
    }
}
