/*
 * Finishes a club icon upload started from ClubManageActivity. Each outcome first dismisses the
 * loading dialog. On success the response's data field is parsed, the icon is recorded on the club
 * info and the screen is redrawn; a failed upload or parse shows a failure toast.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.common.lib.image.ImageLoader;
import com.common.lib.upload.UploadCallback;
import com.common.lib.util.LogUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ApiException;
import com.lanrevia.fanszone.api.MessageParser;

final class ClubIconUploadCallback
    implements UploadCallback
{

    final ClubManageActivity activity;
    private final String iconUrl;

    ClubIconUploadCallback(ClubManageActivity clubmanageactivity, String s)
    {
        super();
        activity = clubmanageactivity;
        iconUrl = s;
    }

    @Override
    public final void onFailure()
    {
        activity.loadingDialog.dismiss();
        activity.showLongToast(R.string.operation_failed);
    }

    @Override
    public final void onSuccess(String s)
    {
        activity.loadingDialog.dismiss();
        try
        {
            // Any exception thrown while parsing skips the icon update and goes to the failure
            // branch.
            String url = (String)(new MessageParser("data")).parse(s);
            LogUtils.debug("Upload", url);
            activity.showLongToast(R.string.operation_success);
            // The stored icon is the url given to the constructor; the parsed url is only used to
            // clear its image cache entry.
            activity.clubInfo.setIcon(iconUrl);
            ImageLoader.removeCache(url);
            ClubManageActivity.showClubInfo(activity);
        }
        catch(Exception exception)
        {
            LogUtils.warn("Upload", s);
            if(exception instanceof ApiException)
                LogUtils.warn("Upload", ((ApiException)exception).getErrorMessage());
            else
                exception.printStackTrace();
            activity.showLongToast(R.string.operation_failed);
        }
    }

    @Override
    public final void onCancel()
    {
        activity.loadingDialog.dismiss();
    }
}
