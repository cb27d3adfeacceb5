/*
 * Handles a tap in the picker's menu dialog by launching the album or the camera for a result,
 * using the request codes ActivityResultHandler checks. Any exception while building or starting
 * the intent, such as no app that can handle it, is caught and shown as a toast.
 */
package com.lanrevia.fanszone.helper;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.common.lib.ui.BindingActivity;
import com.common.lib.util.IntentUtils;
import com.common.lib.util.ToastUtils;
import com.lanrevia.fanszone.widget.MenuDialog;
import com.lanrevia.fanszone.widget.MenuItemClickListener;

import java.io.File;

final class PickerItemListener implements MenuItemClickListener {
    final ImagePicker picker;

    PickerItemListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onItemClick(MenuDialog dialog, int position) {
        // Position 1 is the album; every other position, 0 included, takes the camera path.
        if (position == 1) {
            try {
                Intent pickPhoto = IntentUtils.createPickImageIntent();
                picker.activity.startActivityForResult(pickPhoto, ImagePicker.REQUEST_ALBUM);
            } catch (Exception e) {
                ToastUtils.showToast(picker.activity, "打开相册失败");
            }
        } else {
            try {
                // photoFile must be set before launching, because the camera result carries no
                // file and ActivityResultHandler reads the path from here.
                picker.photoFile = picker.fileProvider.provideFile();
                BindingActivity activity = picker.activity;
                File imageFile = picker.photoFile;
                Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera app write the full image into this file rather
                // than returning a small thumbnail.
                takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                activity.startActivityForResult(takePhoto, ImagePicker.REQUEST_CAMERA);
            } catch (Exception e) {
                ToastUtils.showToast(picker.activity, "打开相机失败");
            }
        }
    }
}
