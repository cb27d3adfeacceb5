/*
 * Builds, and creates when missing, directory paths under the app's internal files directory and
 * under external storage. getStorageDirName picks a per-device folder name once and persists it in
 * the default SharedPreferences. createExternalDirs, getExternalCacheDir and getExternalTempDir
 * all build on that name. getExternalPackageDir falls back to internal storage when external
 * storage is not mounted, pruning the oldest entry there when more than ten exist. cleanOldFiles
 * deletes entries in the files directory whose names match the keys[1] pattern.
 */
package cn.jpush.android.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public final class StorageDirs {

	/**
	 * Positional strings used as path segments, a regex (keys[1]) and a preference key (keys[4]).
	 */
	private final static String[] keys;
	public final static String rootPath;

	static {
		String[] arrayOfStrings = new String[7];
		arrayOfStrings[0] = "".intern();
		arrayOfStrings[1] = "".intern();
		arrayOfStrings[2] = "".intern();
		arrayOfStrings[3] = "".intern();
		arrayOfStrings[4] = "".intern();
		arrayOfStrings[5] = "".intern();
		arrayOfStrings[6] = "".intern();
		keys = arrayOfStrings;
		rootPath = File.separator
				+ "".intern()
				+ File.separator;
	}

	/**
	 * mkdir creates only the last level, and its result is ignored, so the path is returned even
	 * if creation failed.
	 */
	public static String ensureFilesDir(Context context, String dirName) {
		String dirPath = context.getFilesDir() + "" + dirName;
		if (!new File(dirPath).exists()) {
			new File(dirPath).mkdir();
		}
		dirPath += "";
		return dirPath;
	}

	/**
	 * A path whose only separator is the leading one is returned unchanged, e.g. "/sdcard";
	 * "/storage/emulated/0" gains a trailing separator.
	 */
	private static String appendSeparator(String path) {
		String fixedPath;
		if (TextUtils.isEmpty(path)) {
			fixedPath = "";
		} else {
			fixedPath = path.lastIndexOf(File.separator) == 0 ? path : (path + File.separator);
		}
		return fixedPath;
	}

	/**
	 * mkdirs also creates missing parents; four folders are ensured: the storage root, the keys[3]
	 * cache, the keys[2] temp and a folder named after the package.
	 */
	public static void createExternalDirs(Context context) {
		if (PushUtils.isExternalStorageMounted()) {
			String externalStorageDir = getStorageDirName(context);
			String sdcardRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			File root = new File(sdcardRootPath + externalStorageDir);
			if (!root.isDirectory()) {
				root.mkdirs();
			}
			File cache = new File(sdcardRootPath + externalStorageDir + keys[3]);
			if (!cache.isDirectory()) {
				cache.mkdirs();
			}
			File temp = new File(sdcardRootPath + externalStorageDir + keys[2]);
			if (!temp.isDirectory()) {
				temp.mkdirs();
			}
			File pkgDir = new File(sdcardRootPath + externalStorageDir + File.separator + context.getPackageName());
			if (!pkgDir.isDirectory()) {
				pkgDir.mkdirs();
			}
		} else {
			JLog.stop();
		}
	}
	
	/**
	 * Children are removed before the directory because File.delete fails on a non-empty
	 * directory; the result reflects only the top-level entry, and a null from list() lands in the
	 * catch and yields false.
	 */
	private static boolean deleteRecursively(File dir) {
		boolean deleted = false;
		try {
			if (dir.exists()) {
				if (dir.isFile()) {
					deleted = dir.delete();
				} else {
					String[] children = dir.list();
					for (String child : children) {
						File file = new File(dir, child);
						if (file.isDirectory()) {
							deleteRecursively(file);
						} else {
							file.delete();
						}
					}
					deleted = dir.delete();
				}
			}
		} catch (Exception e) {
			JLog.stop();
		}
		return deleted;
	}

	/**
	 * Returns "" when external storage is not mounted; otherwise the path ends with a separator,
	 * and a missing folder triggers createExternalDirs for the whole set.
	 */
	public static String getExternalCacheDir(Context context) {
		String cacheDirPath = "";
		if (PushUtils.isExternalStorageMounted()) {
			String sdcardRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			sdcardRootPath = appendSeparator(sdcardRootPath);
			cacheDirPath = sdcardRootPath + getStorageDirName(context) + keys[3];
			if (!new File(cacheDirPath).isDirectory()) {
				createExternalDirs(context);
			}
			cacheDirPath += File.separator;
		}
		return cacheDirPath;
	}

	public static String getExternalPackageDir(Context context, String dirName) {
		String packageDirPath;
		if (PushUtils.isExternalStorageMounted()) {
			packageDirPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + keys[0] + context.getPackageName()
					+ File.separator + dirName + File.separator;
			File dir = new File(packageDirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} else {
			packageDirPath = context.getFilesDir() + rootPath;
			File dir = new File(packageDirPath);
			if (dir.exists() && dir.isDirectory()) {
				File[] files = dir.listFiles();
				// FileTimeComparator sorts newest first, so the last element is the oldest; one
				// entry is removed per call, e.g. 12 entries leave 11.
				if (files.length > 10) {
					Arrays.sort(files, new FileTimeComparator());
					deleteRecursively(files[files.length - 1]);
				}
			}
			packageDirPath = context.getFilesDir() + rootPath + dirName;
			dir = new File(packageDirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			packageDirPath += "";
		}
		return packageDirPath;

	}

	/**
	 * Unlike getExternalCacheDir, the returned path gets no trailing separator.
	 */
	public static String getExternalTempDir(Context context) {
		String tempDirPath = "";
		if (PushUtils.isExternalStorageMounted()) {
			String sdcardRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			sdcardRootPath = appendSeparator(sdcardRootPath);
			tempDirPath = sdcardRootPath + getStorageDirName(context) + keys[2];
			if (!new File(tempDirPath).isDirectory()) {
				createExternalDirs(context);
			}
			tempDirPath += "";
		}
		return tempDirPath;
	}

	/**
	 * matches() requires the whole file name to fit the keys[1] pattern; matching entries are
	 * handed to FileCleaner.
	 */
	public static void cleanOldFiles(Context context) {
		File filesDir = context.getFilesDir();
		File[] files = filesDir.listFiles();
		for (File file : files) {
			String fileName = file.getName();
			if (TextUtils.isEmpty(fileName)) {
				continue;
			}
			boolean isMatch = Pattern.compile(keys[1]).matcher(fileName).matches();
			if (isMatch) {
				FileCleaner.deleteFile(file.getAbsolutePath());
			}
		}
	}

	/**
	 * A stored name is returned as is. Otherwise it reuses the middle subdirectory of the keys[0]
	 * root (index size/2, so 5 folders pick index 2), or takes the first five characters of a
	 * random UUID. Because listFiles order is unspecified, which existing folder is picked depends
	 * on the listing.
	 */
	private static String getStorageDirName(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String externalStorageDir = preferences.getString(keys[4], "");
		if (TextUtils.isEmpty(externalStorageDir)) {
			String sdcardRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			String dirPrefix = keys[0];
			sdcardRootPath += dirPrefix;
			File root = new File(sdcardRootPath);
			// The stored name is relative to the external storage root
			if (root.exists()) {
				List<String> dirNameList = new ArrayList<String>();
				File[] subDirs = root.listFiles();
				for (File subDir : subDirs) {
					if (subDir.isDirectory()) {
						dirNameList.add(subDir.getName());
						new StringBuilder(keys[5]).append(subDir.getName());
						JLog.reset();
					}
				}
				int size = dirNameList.size();
				if (size > 0) {
					externalStorageDir = dirPrefix + dirNameList.get(size / 2);
				} else {
					externalStorageDir = dirPrefix
							+ UUID.randomUUID().toString().substring(0, 5);
				}
			} else {
				root.mkdirs();
				externalStorageDir = dirPrefix + UUID.randomUUID().toString().substring(0, 5);
			}
			new StringBuilder(keys[6]).append(externalStorageDir);
			JLog.open();
			// The choice is persisted so later calls return the same name without scanning again.
			preferences.edit().putString(keys[4], externalStorageDir).commit();
		}
		return externalStorageDir;
	}

}
