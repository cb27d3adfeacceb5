/*
 * Handles the province list request for ClubAreaActivity. A successful result is stored on the
 * activity and its child list is pushed to the area adapter; a failure shows a fixed long toast.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.common.lib.net.Result;
import com.common.lib.net.ResultListener;
import com.lanrevia.fanszone.bean.Address;

final class ClubAreaLoadCallback
    implements ResultListener<Address>
{

    final ClubAreaActivity activity;

    ClubAreaLoadCallback(ClubAreaActivity clubareaactivity)
    {
        super();
        activity = clubareaactivity;
    }

    @Override
    public final void onSuccess(Result<Address> result)
    {
        activity.address = (Address)result.getData();
        // A success that carries no data leaves the adapter as it was.
        if(activity.address != null)
            activity.areaAdapter.setAddresses(activity.address.getList());
    }

    @Override
    public final void onFailure(Result<Address> result)
    {
        activity.showLongToast("\u6570\u636E\u5F02\u5E38");
    }
}
