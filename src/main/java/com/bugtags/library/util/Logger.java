/*
 * Static helpers that write a message to Android's log at info, debug or error level, each turning
 * its tag object into a string through tagOf first.
 */
package com.bugtags.library.util;

import android.util.Log;

/**
 * Log lines tagged with a string, a class's simple name, or the simple class name of any other
 * object.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(Object tag, String msg) {
        Log.i(tagOf(tag), msg);
    }

    public static void debug(Object tag, String msg) {
        Log.d(tagOf(tag), msg);
    }

    public static void error(Object tag, String msg) {
        Log.e(tagOf(tag), msg);
    }

    private static String tagOf(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        // Any other object gives its runtime class's simple name, so passing a MemoryCache
        // instance logs under "MemoryCache", and a null tag becomes the text "null".
        return tag == null ? "null" : tag.getClass().getSimpleName();
    }
}
