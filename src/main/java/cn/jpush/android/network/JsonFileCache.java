/*
 * Queues report entries, keeps pending ones in a static JSON object (`cache`) mirrored to an
 * app-private file, and uploads them in size-limited batches. enqueueReports hands each array to a
 * single-threaded executor as a ReportTask. sendReports merges new entries after the cached ones
 * and persists them when there is no connection. Otherwise it splits them with splitByPayloadSize,
 * posts each batch through ReportClient.send and rewrites the cache from the result code via
 * removeSentBatch, saveRemaining, resetCache or updateCache. Every file write goes through
 * writeCacheFile under `lock`, and the token helpers hash JPushBuildInfo.uid and secret with MD5.
 */
package cn.jpush.android.network;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.JPushBuildInfo;

public class JsonFileCache {
    /**
     * Filled once in the static block with 37 decoded entries; methods use them only by index, as
     * file names, JSON keys, charset names and message fragments.
     */
    static final String[] stringTable;
    private static final String tag;
    /**
     * Returned by getNetworkId when the host lookup throws.
     */
    private static String fallbackId;
    private static String suffix;
    private static String deviceId;
    private static final String cacheDirPath;
    /**
     * One worker thread, so queued ReportTask runs execute one at a time in submission order.
     */
    private static ExecutorService writeExecutor;
    /**
     * In-memory copy of the object last stored in the file stringTable[12]; null means not loaded
     * yet or cleared, and sendReports then reloads it from disk.
     */
    public static JSONObject cache;
    /**
     * Monitor held by writeCacheFile so writes from different threads cannot interleave in one
     * file.
     */
    private static Object lock;

    static {
        String[] encoded = new String[] {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", ""
        };
        // stringTable must be assigned before cacheDirPath is built, because that line reads index
        // 20.
        String[] strArr = new String[37];
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = decode(encoded[i]);
        }
        stringTable = strArr;
        tag = JsonFileCache.class.getSimpleName();
        fallbackId = "";
        suffix = decode("");
        deviceId = decode("");
        cacheDirPath = new StringBuilder(stringTable[20]).append(suffix).toString();
        // Created at class load, so the worker exists before the first enqueueReports call.
        writeExecutor = Executors.newSingleThreadExecutor();
        cache = null;
        lock = new Object();
    }

    // The first character is always decoded, even for strings shorter than two characters.
    private static String decode(String str) {
        // Each character is XORed with one of five constants chosen by its position mod 5;
        // position 7, for example, gives 7 % 5 = 2 and uses 62. The result is interned, so equal
        // decoded strings share one instance.
        char[] toCharArray = str.toCharArray();
        int i = 0;
        do {
            int i3 = i % 5;
            int i6 = i3 != 0 ? i3 != 1 ? i3 != 2 ? i3 != 3 ? 104 : 120 : 62 : 19 : 13;
            toCharArray[i] = (char) (i6 ^ toCharArray[i]);
            i++;
        } while (i < toCharArray.length);
        return new String(toCharArray).intern();
    }

    public static String getNetworkId() {
        try {
            // The address returned by the lookup is discarded; only whether the lookup throws
            // decides between the two results.
            InetAddress.getByName(stringTable[21]);
            return new StringBuilder(stringTable[20]).append(deviceId).toString();
        } catch (Exception e) {
            return fallbackId;
        }
    }

    /**
     * Returns null for empty input, a zero uid or an empty hash. Otherwise it hashes uid, then
     * md5(secret), then the MD5 of the gzipped input, and prefixes that hash with the uid.
     */
    public static String buildSignedToken(String str) {
        String md5HexEncoded;
        String str2 = null;
        if (StringUtils.isEmpty(str)) {
            JLog.init();
        } else {
            String compressString = compressString(str);
            long j = JPushBuildInfo.uid;
            if (j == 0) {
                JLog.init();
            } else {
                md5HexEncoded = PushUtils.md5HexEncoded(new StringBuilder().append(j).append(PushUtils.md5HexEncoded(JPushBuildInfo.secret)).append(compressString).toString());
                if (!StringUtils.isEmpty(md5HexEncoded)) {
                    str2 = new StringBuilder().append(j).append("").append(md5HexEncoded).toString();
                }
            }
        }
        return str2;
    }

    /**
     * Splits entries into chunks of at most 20480 serialized bytes and stops once 204800 bytes in
     * total have been counted. Chunks hold the entries in reverse of their input order.
     */
    private static ArrayList<JSONArray> splitByPayloadSize(JSONArray jSONArray) {
        ArrayList<JSONArray> arrayList = new ArrayList<>();
        JSONArray jSONArray2 = new JSONArray();
        if (jSONArray != null && jSONArray.length() > 0) {
            int chunkBytes = 0;
            int totalBytes = 0;
            // Walks the entries from the last one backwards.
            for (int i = jSONArray.length() - 1; i >= 0; i--) {
                // Non-object elements are skipped and count toward neither limit.
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject == null) {
                    continue;
                }
                try {
                    int length = optJSONObject.toString().getBytes(stringTable[2]).length;
                    totalBytes += length;
                    // Once the running total passes the cap at index 2 or above, the entry that
                    // crossed it and every lower index are left out. Indexes 0 and 1 are never cut
                    // by this check.
                    if (totalBytes > 204800 && i > 1) {
                        if (i > 1) {
                            if (jSONArray2.length() > 0) {
                                arrayList.add(jSONArray2);
                            }
                            return arrayList;
                        }
                        if (i == 1) {
                            jSONArray2.put(optJSONObject);
                            arrayList.add(jSONArray2);
                            return arrayList;
                        }
                    }
                    // With 8000-byte entries, two fit (16000) and the third would make 24000, so
                    // it starts a new chunk. If an entry alone exceeds 20480 while the chunk is
                    // still empty, an empty chunk is emitted; sendReports drops those.
                    if (chunkBytes + length > 20480) {
                        arrayList.add(jSONArray2);
                        jSONArray2 = new JSONArray();
                        jSONArray2.put(optJSONObject);
                        chunkBytes = length;
                    } else {
                        chunkBytes += length;
                        jSONArray2.put(optJSONObject);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.getMessage();
                    JLog.initParser();
                }
            }
            if (jSONArray2.length() > 0) {
                arrayList.add(jSONArray2);
            }
        }
        return arrayList;
    }

    /**
     * Returns null for an empty name, a null context, a missing or unreadable file, blank content
     * or invalid JSON.
     */
    public static JSONObject readCacheFile(Context context, String str) {
        JSONObject jSONObject = null;
        if (str != null && str.length() > 0) {
            // Picks which label goes into the message fragments, depending on whether this is the
            // main cache file.
            String str2 = str.equals(stringTable[12]) ? stringTable[6] : stringTable[8];
            if (context != null) {
                FileInputStream inputStream = null;
                byte[] bArr;
                try {
                    inputStream = context.openFileInput(str);
                    // The buffer is sized from available() and filled by a single read call.
                    bArr = new byte[inputStream.available() + 1];
                    inputStream.read(bArr);
                } catch (FileNotFoundException e) {
                    new StringBuilder(stringTable[11]).append(str2).append(stringTable[3]).append(e.getMessage());
                    JLog.init();
                    return jSONObject;
                } catch (IOException e2) {
                    new StringBuilder(stringTable[4]).append(str2).append(stringTable[7]).append(e2.getMessage());
                    JLog.init();
                    return jSONObject;
                } finally {
                    // The stream is closed before parsing, so parse failures cannot leak it.
                    closeQuietly(inputStream);
                }
                try {
                    String str3 = new String(bArr, stringTable[2]);
                    if (StringUtils.isEmpty(str3)) {
                        new StringBuilder().append(str2).append(stringTable[1]);
                        JLog.init();
                        return jSONObject;
                    }
                    return new JSONObject(str3);
                } catch (UnsupportedEncodingException e3) {
                    new StringBuilder(stringTable[9]).append(str2).append(stringTable[7]).append(e3.getMessage());
                    JLog.init();
                    return jSONObject;
                } catch (JSONException e4) {
                    new StringBuilder(stringTable[5]).append(str2).append(stringTable[0]).append(e4.getMessage());
                    JLog.init();
                    return jSONObject;
                }
            }
            new StringBuilder(stringTable[10]).append(str2);
            JLog.init();
        } else {
            JLog.init();
        }
        return jSONObject;
    }

    /**
     * Empties the file stringTable[29] (a null object writes empty content), then clears the main
     * cache in memory and on disk.
     */
    public static void clearCache(Context context) {
        JLog.init();
        writeCacheFile(context, stringTable[29], null);
        resetCache(context);
    }

    /**
     * Makes room for `i` incoming bytes under a 204800-byte budget. Entries are dropped from the
     * front of the array; because sendReports appends new entries, the front holds the earliest
     * ones.
     */
    public static void trimCache(Context context, int i) {
        if (cache != null) {
            JSONObject jSONObject = cache;
            // Incoming data that alone reaches the budget wipes the whole cache.
            if (i >= 204800) {
                resetCache(context);
                return;
            }
            int i2;
            try {
                i2 = jSONObject.toString().getBytes(stringTable[22]).length;
            } catch (UnsupportedEncodingException e) {
                i2 = 0;
            }
            // Example: a 200000-byte cache and 10000 incoming bytes give an overflow of 5200. With
            // 3000-byte entries, the first two are dropped (the counter reaches 6000) and the
            // third is kept because 6000 ≥ 5200.
            int i3 = (i2 + i) - 204800;
            if (i3 > 0) {
                JSONArray optJSONArray = jSONObject.optJSONArray(stringTable[18]);
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    int i4 = 0;
                    try {
                        JSONArray jSONArray = new JSONArray();
                        // The parameter `i` is reused as the loop index; the incoming size is no
                        // longer needed once the overflow is computed.
                        for (i = 0; i < optJSONArray.length(); i++) {
                            JSONObject jSONObject2 = optJSONArray.getJSONObject(i);
                            if (jSONObject2 != null) {
                                if (i4 >= i3) {
                                    jSONArray.put(jSONObject2);
                                }
                                i4 += jSONObject2.toString().getBytes(stringTable[22]).length;
                            }
                        }
                        if (jSONArray.length() > 0) {
                            jSONObject.put(stringTable[18], jSONArray);
                        } else {
                            // When nothing survives, both memory and file are cleared.
                            jSONObject = null;
                        }
                        // jSONObject is the same instance as cache, so the put above already
                        // changed it in place. If an exception occurs before this line, cache and
                        // file are left as they were.
                        cache = jSONObject;
                        writeCacheFile(context, stringTable[12], jSONObject);
                    } catch (JSONException e2) {
                    } catch (UnsupportedEncodingException e3) {
                    }
                }
            }
        }
    }

    /**
     * Needs a context and a non-empty array; otherwise nothing is queued.
     */
    public static void enqueueReports(Context context, JSONArray jSONArray) {
        if (context == null) {
            JLog.init();
        } else if (jSONArray != null && jSONArray.length() > 0) {
            writeExecutor.execute(new ReportTask(context, jSONArray));
        } else {
            JLog.init();
        }
    }

    public static void enqueueReport(Context context, JSONObject jSONObject) {
        enqueueReports(context, new JSONArray().put(jSONObject));
    }

    /**
     * Flattens all remaining batches into one entry array and stores it. The stored object is the
     * request object, so the fields sendReports added for the upload are persisted with it.
     */
    private static void saveRemaining(Context context, JSONObject jSONObject, ArrayList<JSONArray> arrayList) {
        if (arrayList.size() <= 0) {
            resetCache(context);
        }
        JSONArray jSONArray = new JSONArray();
        for (int i = 0; i < arrayList.size(); i++) {
            JSONArray jSONArray2 = arrayList.get(i);
            for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                if (jSONArray2.optJSONObject(i2) != null) {
                    jSONArray.put(jSONArray2.optJSONObject(i2));
                }
            }
        }
        try {
            jSONObject.put(stringTable[18], jSONArray);
        } catch (JSONException e) {
        }
        cache = jSONObject;
        writeCacheFile(context, stringTable[12], jSONObject);
    }

    /**
     * Drops the batch just handled. If it was the only one left, the cache is cleared. With
     * several left, the rest are flattened and stored. With none left, or a null batch among
     * several, nothing changes.
     */
    static void removeSentBatch(Context context, JSONObject jSONObject, JSONArray jSONArray, ArrayList<JSONArray> arrayList) {
        if (arrayList.size() == 1) {
            resetCache(context);
        } else if (jSONArray != null && arrayList.size() > 1) {
            arrayList.remove(jSONArray);
            JSONArray jSONArray2 = new JSONArray();
            for (int i = 0; i < arrayList.size(); i++) {
                JSONArray jSONArray3 = arrayList.get(i);
                for (int i2 = 0; i2 < jSONArray3.length(); i2++) {
                    if (jSONArray3.optJSONObject(i2) != null) {
                        jSONArray2.put(jSONArray3.optJSONObject(i2));
                    }
                }
            }
            try {
                jSONObject.put(stringTable[18], jSONArray2);
            } catch (JSONException e) {
            }
            cache = jSONObject;
            writeCacheFile(context, stringTable[12], jSONObject);
        }
    }

    /**
     * Ignores close failures, so cleanup in a finally block cannot throw.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException iOException) {
            }
        }
    }

    /**
     * Returns true only when the whole serialized object has been written. A null object writes
     * empty content, which makes a later readCacheFile return null.
     */
    public static boolean writeCacheFile(Context context, String str, JSONObject jSONObject) {
        if (StringUtils.isEmpty(str)) {
            JLog.init();
            return false;
        }
        String str2 = str.equals(stringTable[12]) ? stringTable[6] : stringTable[8];
        if (context == null) {
            new StringBuilder(stringTable[33]).append(str2);
            JLog.init();
            return false;
        }
        // Building the content and writing it both happen under the lock, so two threads cannot
        // interleave their output.
        synchronized (lock) {
            String obj = "";
            if (jSONObject != null) {
                obj = jSONObject.toString();
                if (str.equals(stringTable[12])) {
                    try {
                        new StringBuilder(stringTable[36]).append(jSONObject.toString(1));
                        JLog.cacheDump();
                    } catch (Exception e) {
                        JLog.dumpFailed();
                    }
                }
            }
            FileOutputStream fileOutputStream = null;
            try {
                // Mode 0 is Context.MODE_PRIVATE, which replaces any earlier file contents instead
                // of appending.
                fileOutputStream = context.openFileOutput(str, 0);
                fileOutputStream.write(obj.getBytes(stringTable[2]));
            } catch (FileNotFoundException e3) {
                new StringBuilder(stringTable[11]).append(str2).append(stringTable[30]).append(e3.getMessage());
                JLog.init();
                return false;
            } catch (UnsupportedEncodingException e2) {
                new StringBuilder(stringTable[9]).append(str2).append(stringTable[35]).append(e2.getMessage());
                JLog.init();
                return false;
            } catch (IOException e4) {
                new StringBuilder(stringTable[32]).append(str2).append(stringTable[35]).append(e4.getMessage());
                JLog.init();
                return false;
            } catch (NullPointerException e5) {
                new StringBuilder(stringTable[31]).append(str2).append(stringTable[34]).append(e5.getMessage());
                JLog.init();
                return false;
            } finally {
                closeQuietly(fileOutputStream);
            }
            return true;
        }
    }

    /**
     * Same scheme as buildSignedToken without the payload hash: md5(uid followed by md5(secret)),
     * prefixed with the uid. Returns null when the uid is zero or the hash is empty.
     */
    public static String buildBaseToken() {
        String md5HexEncoded;
        String str = null;
        long j = JPushBuildInfo.uid;
        if (j == 0) {
            JLog.init();
        } else {
            md5HexEncoded = PushUtils.md5HexEncoded(new StringBuilder().append(j).append(PushUtils.md5HexEncoded(JPushBuildInfo.secret)).toString());
            if (!StringUtils.isEmpty(md5HexEncoded)) {
                str = new StringBuilder().append(j).append("").append(md5HexEncoded).toString();
            }
        }
        return str;
    }

    public static String hashString(String str) {
        String str2 = null;
        try {
            // Uses the platform default charset. A null argument throws here and is caught, so the
            // method returns null.
            str2 = Md5Utils.hexDigest(str.getBytes());
        } catch (Exception e) {
            JLog.initParser();
        }
        return str2;
    }

    /**
     * Clears memory and file together, so the next sendReports reload also finds nothing.
     */
    private static void resetCache(Context context) {
        cache = null;
        writeCacheFile(context, stringTable[12], null);
    }

    // Merges the new reports into the cached ones and uploads them in size-limited batches.
    static void sendReports(Context context, JSONArray jSONArray) {
        String str = stringTable[12];
        // Loads lazily: on first use, or after a reset has set cache to null.
        if (cache == null) {
            cache = readCacheFile(context, str);
        }
        JSONObject jSONObject = cache;
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JSONArray reports = jSONObject.optJSONArray(stringTable[18]);
        if (reports == null) {
            reports = new JSONArray();
        }
        try {
            if (jSONArray != null && jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    reports.put(jSONArray.get(i));
                }
            }
            // When offline, the merged list is only persisted. If the object was created fresh
            // above, cache stays null and the next call reloads it from the file.
            if (!PushUtils.isConnected(context)) {
                jSONObject.put(stringTable[18], reports);
                writeCacheFile(context, stringTable[12], jSONObject);
                return;
            }
        } catch (JSONException e) {
        }
        // A JSONException during merging skips the offline check and continues with an upload
        // attempt.
        if (reports.length() > 0) {
            ArrayList<JSONArray> batches = splitByPayloadSize(reports);
            ArrayList<JSONArray> remaining = new ArrayList<>();
            remaining.addAll(batches);
            try {
                new StringBuilder(stringTable[25]).append(reports.toString().getBytes(stringTable[22]).length);
                JLog.init();
            } catch (UnsupportedEncodingException e) {
            }
            new StringBuilder(stringTable[28]).append(batches.size()).append(stringTable[24]);
            JLog.init();
            boolean unauthorized = false;
            for (int i = 0; i < batches.size(); i++) {
                JSONArray batch = batches.get(i);
                // Set by a 401 result; it stops the loop before the next batch is sent.
                if (unauthorized) {
                    return;
                }
                // Empty chunks from splitByPayloadSize are discarded without being sent.
                if (batch.length() <= 0) {
                    remaining.remove(batch);
                } else {
                    try {
                        // The same object carries every request, and its entry list is replaced by
                        // each batch in turn.
                        jSONObject.put(stringTable[18], batch);
                    } catch (JSONException e) {
                        new StringBuilder(stringTable[27]).append(e);
                        JLog.init();
                        // A batch that cannot be attached is dropped as if it had been handled,
                        // and the loop moves on.
                        removeSentBatch(context, jSONObject, batch, remaining);
                        continue;
                    }
                    try {
                        jSONObject.put(stringTable[14], "");
                        long uid = JPushBuildInfo.uid;
                        boolean filled;
                        // A zero uid or an empty app identity aborts the whole upload. The object
                        // is stored as it stands, and its entry list holds only the current batch
                        // at that point.
                        if (uid == 0L) {
                            JLog.initParser();
                            filled = false;
                        } else {
                            jSONObject.put(stringTable[16], uid);
                            String identity = PushUtils.getAppIdentity(context);
                            if (StringUtils.isEmpty(identity)) {
                                JLog.initParser();
                                filled = false;
                            } else {
                                jSONObject.put(stringTable[15], identity);
                                jSONObject.put(stringTable[17], stringTable[13]);
                                filled = true;
                            }
                        }
                        if (!filled) {
                            updateCache(context, jSONObject);
                            return;
                        }
                    } catch (Exception e) {
                        new StringBuilder(stringTable[26]).append(e);
                        JLog.init();
                        updateCache(context, jSONObject);
                        return;
                    }
                    if (jSONObject != null) {
                        try {
                            new StringBuilder(stringTable[23]).append(jSONObject.toString(1));
                            JLog.requestDump();
                        } catch (JSONException e) {
                            new StringBuilder(stringTable[23]).append(jSONObject.toString());
                            JLog.requestDump();
                        }
                    }
                    // Codes -5 to -2 and 200 drop the batch, and 401 clears everything. Every
                    // other code stores all remaining batches and the loop continues. Example:
                    // with three batches, a 200 leaves batches 2 and 3, a 500 stores 2 and 3, and
                    // a 200 on batch 3 leaves only batch 2 cached.
                    switch (ReportClient.send(context, jSONObject)) {
                        case -5:
                        case -4:
                        case -3:
                        case -2:
                            removeSentBatch(context, jSONObject, batch, remaining);
                            break;
                        case -1:
                        case 404:
                        case 429:
                        case 500:
                            saveRemaining(context, jSONObject, remaining);
                            break;
                        case 200:
                            removeSentBatch(context, jSONObject, batch, remaining);
                            break;
                        case 401:
                            unauthorized = true;
                            resetCache(context);
                            break;
                        default:
                            saveRemaining(context, jSONObject, remaining);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Keeps memory and file in step by setting both from the same object.
     */
    static void updateCache(Context context, JSONObject jSONObject) {
        cache = jSONObject;
        writeCacheFile(context, stringTable[12], jSONObject);
    }

    /**
     * Returns the MD5 hex of the gzipped bytes, not the compressed data itself, or null if
     * encoding or compression fails.
     */
    private static String compressString(String str) {
        String str2 = null;
        try {
            byte[] bytes = str.getBytes(stringTable[2]);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            OutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(bytes);
            // Closing the gzip stream flushes its trailer, so it must come before toByteArray or
            // the hash would cover incomplete output.
            gZIPOutputStream.close();
            bytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            str2 = PushUtils.md5HexOfBytes(bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return str2;
    }
}
