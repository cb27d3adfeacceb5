/*
 * Holds build-wide SDK settings; buildImageUrl appends a fixed suffix with size filling both
 * numeric slots.
 */
package com.bugtags.library.core;

public final class BugtagsConfig {
    public static final boolean isDebug = android.os.Debug.isDebuggerConnected();
    public static Environment2 environment = Environment2.PRODUCTION;

    public static String buildImageUrl(String url, int size) {
        return String.format("%s@1e_%dw_%dh_1c_0i_1o_85Q_1x.jpg", url, size, size);
    }
}
