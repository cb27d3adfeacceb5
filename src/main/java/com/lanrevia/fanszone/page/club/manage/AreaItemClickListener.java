/*
 * Handles a tap on one row of the province list by reading that row's Address from the adapter's
 * shared addresses list. The forward flag, fixed at construction, picks the path. When it is set,
 * the province is recorded on the adapter's activity and ClubAreaNextActivity opens for a city
 * pick. Otherwise the province goes straight back to the caller and the screen closes.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Intent;
import android.view.View;

import com.lanrevia.fanszone.bean.Address;

final class AreaItemClickListener
    implements android.view.View.OnClickListener
{

    final ClubAreaAdapter adapter;
    /**
     * Adapter index captured at bind time; it must still point at the same Address in addresses
     * when the tap arrives.
     */
    private final int position;
    private final boolean forward;

    AreaItemClickListener(ClubAreaAdapter clubareaadapter, int i, boolean flag)
    {
        super();
        adapter = clubareaadapter;
        position = i;
        forward = flag;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        Address address = (Address)adapter.addresses.get(position);
        if(forward)
        {
            intent.setClass(adapter.context, ClubAreaNextActivity.class);
            intent.putExtra(ClubAreaNextActivity.CLUB_AREA_ID, address.getId());
            intent.putExtra(ClubAreaNextActivity.CLUB_PARENT_AREA_NAME, address.getName());
            // The province name and id are stored on the activity before the city screen starts
            // with request code 6, so the activity holds them while the city is picked.
            adapter.activity.setProvince(address.getName(), address.getId());
            adapter.activity.startActivityForResult(intent, 6);
        } else
        {
            // -1 is RESULT_OK; a province with no cities goes back as the area and the province
            // (the hub sends the province id with it).
            adapter.activity.setResult(-1, intent.putExtra("param_club_area", address.getName())
                    .putExtra("param_province", address.getName()).putExtra("param_province_id", address.getId()));
            adapter.activity.finish();
        }
    }
}
