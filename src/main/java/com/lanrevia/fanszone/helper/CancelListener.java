/*
 * ImagePicker.showPickerDialog attaches this to its menu dialog. On cancel it reads the picker's
 * stored callback and ImageView and checks whether the callback is a PreviewImageCallback.
 */
package com.lanrevia.fanszone.helper;

import android.content.DialogInterface;
import android.widget.ImageView;

final class CancelListener implements DialogInterface.OnCancelListener {
    final ImagePicker picker;

    CancelListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (picker.callback != null && picker.callback instanceof PreviewImageCallback) {
            ImageCallback previewImageCallback = picker.callback;
            ImageView imageView = picker.imageView;
        }
    }
}
