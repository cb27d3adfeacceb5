/*
 * Adapts the location SDK listener by reducing each received BDLocation to its province and city
 * strings and passing them to the subclass's onAreaResolved.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public abstract class AreaLocationListener
    implements BDLocationListener
{

    public AreaLocationListener()
    {
    }

    public abstract void onAreaResolved(String s, String s1);

    @Override
    public void onReceiveLocation(BDLocation bdlocation)
    {
        onAreaResolved(bdlocation.getProvince(), bdlocation.getCity());
    }
}
