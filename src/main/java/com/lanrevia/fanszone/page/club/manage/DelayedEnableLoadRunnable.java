/*
 * Posted 300 ms after a full page arrives in VerifyListCallback; it sets the verify activity's
 * hasMore to true.
 */
package com.lanrevia.fanszone.page.club.manage;

final class DelayedEnableLoadRunnable
    implements Runnable
{

    final VerifyListCallback callback;

    DelayedEnableLoadRunnable(VerifyListCallback verifylistcallback)
    {
        super();
        callback = verifylistcallback;
    }

    @Override
    public final void run()
    {
        callback.activity.hasMore = true;
    }
}
