/*
 * Receives the province and city resolved from a location fix. It stores both on ClubAreaActivity,
 * shows them joined by a space, and then stops the location client.
 */
package com.lanrevia.fanszone.page.club.manage;

final class AreaLocationCallback extends AreaLocationListener
{

    final ClubAreaActivity activity;

    AreaLocationCallback(ClubAreaActivity clubareaactivity)
    {
        super();
        activity = clubareaactivity;
    }

    @Override
    public final void onAreaResolved(String s, String s1)
    {
        activity.province = s;
        activity.city = s1;
        activity.myLocation.setText((new StringBuilder(String.valueOf(s))).append(" ").append(s1).toString());
        activity.locationClient.stop();
    }
}
