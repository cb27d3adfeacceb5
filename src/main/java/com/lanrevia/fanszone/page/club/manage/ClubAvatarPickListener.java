/*
 * Once an image file is ready for the club avatar, opens ClipImageActivity on it with request code
 * 5 so the crop result returns to ClubManageActivity; the string argument is ignored.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.lanrevia.fanszone.helper.ImageCallback;
import com.lanrevia.fanszone.page.ClipImageActivity;

import java.io.File;

final class ClubAvatarPickListener
    implements ImageCallback
{

    final ClubManageActivity activity;

    ClubAvatarPickListener(ClubManageActivity clubmanageactivity)
    {
        super();
        activity = clubmanageactivity;
    }

    @Override
    public final void onImageReady(File file, String s)
    {
        activity.startActivityForResult(ClipImageActivity.newIntent(activity, file), 5);
    }
}
