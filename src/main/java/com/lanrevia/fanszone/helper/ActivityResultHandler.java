/*
 * Turns the result of an album or camera request started by PickerItemListener into an image for
 * the ImagePicker that created this handler. It reads the picker's shared fields: photoFile, plus
 * the ImageView and callback stored by the latest showPickerDialog call. Both paths end the same
 * way. The file is converted with FileUtils.toUri, that string is shown in the view when one is
 * set, and then the file and string go to the callback.
 */
package com.lanrevia.fanszone.helper;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.common.lib.lifecycle.DestroyListener;
import com.common.lib.image.ImageLoader;
import com.common.lib.ui.BindingActivity;
import com.common.lib.util.FileUtils;
import com.common.lib.util.ImageFileUtils;

import java.io.File;

final class ActivityResultHandler extends DestroyListener {
    final ImagePicker picker;

    ActivityResultHandler(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED, so nothing is loaded and photoFile keeps
        // its earlier value.
        if (resultCode == 0) {
            if (picker.callback != null && picker.callback instanceof PreviewImageCallback) {
                ImageCallback previewImageCallback = picker.callback;
                ImageView imageView = picker.imageView;
            }
            return;
        }
        if (requestCode == ImagePicker.REQUEST_ALBUM) {
            if (data == null || data.getData() == null) {
                return;
            }
            // The album returns a content Uri, which ImageFileUtils.getPath maps to a file path;
            // photoFile is replaced with that file.
            picker.photoFile = new File(ImageFileUtils.getPath(picker.activity, data.getData()));
            String base64Image = FileUtils.toUri(picker.photoFile);
            if (picker.imageView != null) {
                ImageLoader.display(base64Image, picker.imageView);
            }
            if (picker.callback != null) {
                picker.callback.onImageReady(picker.photoFile, base64Image);
            }
            return;
        }
        if (requestCode == ImagePicker.REQUEST_CAMERA) {
            BindingActivity activity = picker.activity;
            // PickerItemListener set photoFile before launching the camera, which wrote into it
            // through EXTRA_OUTPUT, so the returned Intent is not read here.
            File imageFile = picker.photoFile;
            // The media-scan broadcast lets the system index the new picture so gallery apps can
            // list it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(imageFile));
            activity.sendBroadcast(mediaScanIntent);
            String base64Image = FileUtils.toUri(picker.photoFile);
            if (picker.imageView != null) {
                ImageLoader.display(base64Image, picker.imageView);
            }
            if (picker.callback != null) {
                picker.callback.onImageReady(picker.photoFile, base64Image);
            }
        }
    }
}
