/*
 * Sets hasMore to true on the activity of the MuteLoadCallback it was built with, whenever it
 * runs.
 */
package com.lanrevia.fanszone.page.club.manage;

final class EnableLoadRunnable2 implements Runnable
{
    final MuteLoadCallback owner;

    EnableLoadRunnable2(MuteLoadCallback callback)
    {
        super();
        owner = callback;
    }

    @Override
    public final void run()
    {
        owner.activity.hasMore = true;
    }
}
