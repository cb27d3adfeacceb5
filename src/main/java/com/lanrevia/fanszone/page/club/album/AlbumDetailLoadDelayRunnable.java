/*
 * Runs after the load callback's delay and marks the activity as ready to load the next page.
 */
package com.lanrevia.fanszone.page.club.album;

final class AlbumDetailLoadDelayRunnable implements Runnable
{
    final AlbumDetailLoadCallback owner;

    AlbumDetailLoadDelayRunnable(AlbumDetailLoadCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.activity.initialized = true;
    }
}
