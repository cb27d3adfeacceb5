/*
 * Receives a chosen image and, when both the file and the server URL are present, opens
 * ClipImageActivity for cropping under request code 10000; a null file or empty URL does nothing.
 */
package com.lanrevia.fanszone.page.mine.manage;

import android.text.TextUtils;

import com.lanrevia.fanszone.helper.ImageCallback;
import com.lanrevia.fanszone.page.ClipImageActivity;

import java.io.File;

final class AvatarCropListener implements ImageCallback {
    final MyInfoActivity activity;

    AvatarCropListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImageReady(File croppedImageFile, String serverUrl) {
        if (croppedImageFile != null && !TextUtils.isEmpty(serverUrl)) {
            this.activity.startActivityForResult(ClipImageActivity.newIntent(this.activity, croppedImageFile), 10000);
        }
    }
}
