/*
 * File helpers: adding up sizes on disk and turning a file into a URI string.
 */
package com.common.lib.util;

import android.net.Uri;

import java.io.File;

/**
 * 文件工具
 */
public final class FileUtils {

    /**
     * Bytes held by a file, or by the files in a folder; subfolders count only when recursive is
     * set.
     */
    public static long getSize(File file, boolean recursive) {
        if (file == null || !file.exists()) {
            // A null or missing file counts as zero bytes rather than an error.
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0L;
        // listFiles returns null when the folder can't be listed, and the size then stays 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!child.isDirectory()) {
                    size += child.length();
                } else if (recursive) {
                    // Subfolders are summed through the same method, so every level below is
                    // included.
                    size += getSize(child, true);
                }
            }
        }
        return size;
    }

    /**
     * The file:// URI of a local file, the form the image loader displays.
     */
    public static String toUri(File file) {
        return Uri.fromFile(file).toString();
    }
}
