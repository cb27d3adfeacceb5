/*
 * Names each camera photo with the current time formatted as yyyyMMddHHmmssSSS plus ".jpg", placed
 * in the public DCIM directory. Names therefore sort by capture time, and two calls in the same
 * millisecond get the same name.
 */
package com.lanrevia.fanszone.helper;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class TimestampFileProvider implements ImageFileProvider {
    final ImagePicker picker;

    TimestampFileProvider(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public final File provideFile() {
        String format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
                .format(new Date());
        String fileName = new StringBuilder().append(format).append(".jpg").toString();
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
    }
}
