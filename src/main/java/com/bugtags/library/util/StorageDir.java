/*
 * Maps each SDK folder to a fixed subfolder name under either the app's cache dir or its files
 * dir, and builds the folder's path on demand.
 */
package com.bugtags.library.util;

import java.io.File;

/**
 * The SDK's folders: issues and captures under the app's files dir, HTTP caches under its cache
 * dir. Needs AppContext.init to have run.
 */
public enum StorageDir {
    ISSUE("btg_issue", false),
    CAPTURE("btg_capture", false),
    API("btg_api", true),
    IMG("btg_img", true);

    private final String name;
    private final boolean cache;

    StorageDir(String name, boolean cache) {
        this.name = name;
        this.cache = cache;
    }

    /**
     * Absolute path of the folder, created when missing.
     */
    public String getPath() {
        // The system may clear cache dirs when storage runs low, so only the cache folders, API
        // and IMG, live there.
        File root = cache ? AppContext.get().getCacheDir() : AppContext.get().getFilesDir();
        File dir = new File(root, name);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders. The path is returned the same way
            // afterwards.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
