/*
 * Lets a BindingActivity take an image from the album or the camera through a menu dialog.
 * showPickerDialog stores the target view and callback, and PickerItemListener launches the chosen
 * request. ActivityResultHandler is registered once in the constructor and delivers the result
 * through those stored fields.
 */
package com.lanrevia.fanszone.helper;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.common.lib.ui.BindingActivity;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.widget.MenuDialog;

import java.io.File;

/** 图片选择器：封装相机/相册与预览回调。 */
public final class ImagePicker {

    /**
     * Masking with 0xFFFF keeps each request code in the low 16 bits, 0 to 65535.
     */
    static final int REQUEST_ALBUM = "ACTION_GET_PIC_FROM_ALBUM".hashCode() & 0xFFFF;
    static final int REQUEST_CAMERA = "ACTION_GET_PIC_FROM_CAMERA".hashCode() & 0xFFFF;

    BindingActivity activity;
    ImageView imageView;
    File photoFile;
    ImageCallback callback;
    ImageFileProvider fileProvider = new TimestampFileProvider(this);

    public ImagePicker(BindingActivity activity) {
        this.activity = activity;
        this.activity.addDestroyListener(new ActivityResultHandler(this));
    }

    public final void showPickerDialog(@Nullable ImageView imageView, @Nullable ImageCallback callback) {
        // Each call replaces the view and callback, so a result goes to whatever the latest call
        // set.
        this.imageView = imageView;
        this.callback = callback;

        MenuDialog menuDialog = new MenuDialog(activity);
        // PickerItemListener treats item 1 as the album and any other item as the camera.
        menuDialog.setItems(activity.getResources().getStringArray(R.array.actions_for_image))
                .setListener(new PickerItemListener(this));
        menuDialog.setOnCancelListener(new CancelListener(this));
        menuDialog.show();
    }

    public final void showPickerDialog(@Nullable ImageCallback callback) {
        showPickerDialog(null, callback);
    }
}
