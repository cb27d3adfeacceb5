package cn.jpush.android.network;

import java.io.File;
import java.util.Comparator;

/**
 * A comparator class to compare the modified time of files.
 */

final class FileTimeComparator implements Comparator {

    @Override
    public int compare(Object file1, Object file2) {
        long time1 = ((File) file1).lastModified();
        long time2 = ((File) file2).lastModified();

        if (time1 > time2) {
            return -1;
        } else if (time1 < time2) {
            return 1;
        } else {
            return 0;
        }
    }
}
