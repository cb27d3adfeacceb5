/*
 * Maps issues to files in one folder set by setDirectory: newPath names a file after a UUID, save
 * writes an issue's JSON there as UTF-8, and processPending reloads each file at start and queues
 * it with IssueUploader. setDirectory must come first; newPath fails without it, while
 * processPending just returns.
 */
package com.bugtags.library.issue.manager;

import com.bugtags.library.issue.Issue;
import com.bugtags.library.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * The folder of issues not yet sent: one JSON file an issue, written on every change and removed
 * once the issue is sent.
 */
public final class IssueFileStore {
    /**
     * Null until setDirectory runs; static, so every caller shares the one folder.
     */
    private static String directory;

    private IssueFileStore() {
    }

    public static void setDirectory(String path) {
        directory = path;
    }

    /**
     * A new file path in the folder for an issue with the given uuid.
     */
    static String newPath(String uuid) {
        // mkdirs runs on every call and makes the folder when it is missing; its result is not
        // checked, so a failed create shows up later as a save error.
        new File(directory).mkdirs();
        return new File(directory, uuid + ".json").getAbsolutePath();
    }

    /**
     * Write errors are logged; the issue then stays in memory only.
     */
    public static void save(String json, String path) {
        try {
            // Replaces any earlier content of the file with the full JSON.
            Writer out = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
            out.write(json);
            out.close();
        } catch (IOException e) {
            Logger.error(IssueFileStore.class, "save " + path + ": " + e);
        }
    }

    /**
     * Hands every issue left in the folder by an earlier run to the uploader; a file that does not
     * load is removed. A failed upload is tried again: its status goes back to assembling.
     */
    public static void processPending() {
        // listFiles gives null for a missing folder, and an unset directory is treated the same;
        // in both cases nothing is done.
        File[] files = directory == null ? null : new File(directory).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            Issue issue;
            try {
                // Each entry is taken to be an issue file; one that throws while loading is
                // deleted so it isn't tried again on every start.
                issue = new Issue().loadFromFile(file);
            } catch (RuntimeException e) {
                Logger.error(IssueFileStore.class, "drop " + file + ": " + e);
                file.delete();
                continue;
            }
            issue.updateUploadStatus(1);
            IssueUploader.getInstance().upload(issue);
        }
    }
}
