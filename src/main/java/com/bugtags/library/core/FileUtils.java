/*
 * Filesystem helpers for screenshots; both methods create missing directories before the path is
 * used.
 */
package com.bugtags.library.core;

import android.app.Activity;

import com.bugtags.library.util.Screenshot;

import java.io.File;

public final class FileUtils {

    public static String newImagePath(String directory) {
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current milliseconds, so two calls within the same millisecond return the
        // same path.
        return String.format("%s/%s.jpeg", directory, System.currentTimeMillis());
    }

    public static void captureToFile(Activity activity, String filepath) {
        File file = new File(filepath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Capture failures are printed, not thrown.
        try {
            Screenshot.capture(activity, new File(filepath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
