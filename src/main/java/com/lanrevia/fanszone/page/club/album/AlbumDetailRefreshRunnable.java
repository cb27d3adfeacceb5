/*
 * Posted with a delay by the refresh listener to end the pull-up refresh on the activity's layout.
 */
package com.lanrevia.fanszone.page.club.album;

final class AlbumDetailRefreshRunnable implements Runnable
{
    final AlbumDetailRefreshListener owner;

    AlbumDetailRefreshRunnable(AlbumDetailRefreshListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.activity.refreshLayout.onRefreshComplete();
    }
}
