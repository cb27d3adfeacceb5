/*
 * Holds one bug report (description, uuid, type, environment, log and an optional screenshot) and
 * drives its upload as an UploadManager. current picks the next task, submit records the
 * assembling status and saves, remove handles a finished task and cancel records a failure. The
 * state is written as JSON by writeTo into the file at storePath and read back by loadFromFile,
 * and assembleJson reuses a cached string until something changes. A screenshot with an empty url
 * is uploaded first through SnapshotUploadTask. Its returned key is then stored as the url, the
 * issue itself goes out through IssueUploadTask, and after that the local files are deleted.
 */
package com.bugtags.library.issue;

import android.text.TextUtils;

import com.bugtags.library.issue.manager.IssueFileStore;
import com.bugtags.library.issue.upload.IssueUploadTask;
import com.bugtags.library.issue.upload.SnapshotUploadTask;
import com.bugtags.library.issue.upload.UploadManager;
import com.bugtags.library.issue.upload.UploadTask;
import com.bugtags.library.util.JsonObject2;
import com.bugtags.library.util.Logger;
import com.common.lib.util.IoUtils;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;

/**
 * 问题数据的处理逻辑
 * 1 定义了问题数据的序列化以及反序列化方法
 * 2 定义了问题数据的本地存储以及上传逻辑
 */
public final class Issue implements UploadManager, JsonWritable {

    // The type that this issue have
    public static final int TYPE_DIRECT = 1;
    /**
     * In current, TYPE_DIRECT and TYPE_DEFAULT are the types that may upload a screenshot first;
     * any other type goes straight to IssueUploadTask.
     */
    public static final int TYPE_DEFAULT = 3;

    /**
     * Upload states are persisted under "x-client-issue-upload-status". SENDING and FAILED make
     * current return null, and a new issue starts at 0 until submit runs.
     */
    private static final int STATUS_ASSEMBLING = 1;
    private static final int STATUS_FAILED = 2;
    private static final int STATUS_SENDING = 3;

    // 问题数据在本地的存储路径
    protected String storePath = "";
    // 问题数据的上传状态
    protected int uploadStatus;

    // current type
    protected int type;

    protected String sdkVersion;
    protected String description = "";
    protected String uuid;

    protected IssueEnvironment environment;
    protected LogInfo log;
    protected ImageInfo image;
    /**
     * Set by updateUploadStatus when the status really changes, and forces assembleJson to
     * serialize again instead of using cachedJson.
     */
    protected boolean changed;
    /**
     * Last serialized JSON; null means assembleJson must rebuild it.
     */
    protected String cachedJson;

    //设置type
    public final Issue setType(int type) {
        this.type = type;
        return this;
    }

    //设置环境信息
    public final Issue setEnvironment(IssueEnvironment environment) {
        this.environment = environment;
        return this;
    }

    //设置日志信息
    public final Issue setLog(LogInfo log) {
        this.log = log;
        return this;
    }


    //从本地文件读取问题数据
    public final Issue loadFromFile(File file) {
        // The path is set first so the log line and the read use this file; it is overwritten
        // below by the path stored inside the JSON.
        this.setStorePath(file.getAbsolutePath());

        Logger.log(this, "deserialize:" + storePath);

        String json;
        // A read error leaves json empty and still goes through the same parse-and-length check
        // below.
        try {
            FileInputStream in = new FileInputStream(new File(storePath));
            json = IoUtils.readString(in);
            in.close();
        } catch (IOException exp) {
            exp.printStackTrace();
            json = "";
        }

        JsonObject2 obj = JsonObject2.parse(json);
        // A parsed object with no keys is rejected with a RuntimeException, so callers never get a
        // half-filled issue.
        if (obj.length() == 0){
            throw new RuntimeException("deserialize error");
        }

        if (obj != null) {
            this.description = obj.getString("des");
            this.uuid = obj.getString("uuid");
            this.type = obj.getInt("type");
            this.sdkVersion = obj.getString("sdk_version");
            this.environment = new IssueEnvironment();
            this.environment.loadFrom(obj.getObject("env"));
            this.log = new LogInfo();
            this.log.loadFrom(obj.getObject("log"));
            // The screenshot is rebuilt only when the stored "image" object has keys; otherwise
            // image is null and current goes straight to IssueUploadTask.
            if (obj.getObject("image").length() > 0){
                this.image = new ImageInfo();
                this.image.loadFrom(obj.getObject("image"));
            }
            else
                this.image = null;
            // Restores the store path and upload state saved by writeTo, so a reloaded issue
            // resumes where it stopped.
            this.storePath = obj.getString("x-client-issue-store-file");
            this.uploadStatus = obj.getInt("x-client-issue-upload-status");
        }

        return this;
    }


    //设置uuid
    public final Issue setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public final LogInfo getLog() {
        return log;
    }

    @Override
    public final void submit(UploadTask job) {
        // Only the two known task kinds are accepted; any other task is ignored and nothing is
        // saved.
        if (!(job instanceof SnapshotUploadTask) && !(job instanceof IssueUploadTask)) {
            return;
        }

        // The status is updated before saving so the stored JSON already records ASSEMBLING.
        updateUploadStatus(STATUS_ASSEMBLING);
        saveToStore();
    }

    //设置图片信息
    public final void setImage(ImageInfo image) {
        this.image = image;
    }

    //将问题数据转换成JSON数据
    @Override
    public final void writeTo(IssueJsonWriter wt) throws IOException {
        wt.beginObject();

        // environment is written without a null check, so it must be set before writeTo; log and
        // image are optional and left out when null.
        IssueJsonWriter env = wt.writeName("env");
        environment.writeTo(env);

        wt.writeName("uuid").value(uuid);
        ((JsonWriter) wt.writeName("type")).value(type);

        wt.writeName("des").value(description);
        wt.writeName("sdk_version").value(sdkVersion);


        if (log != null) {
            IssueJsonWriter wtLog = wt.writeName("log");
            log.writeTo(wtLog);
        }

        if (image != null) {
            IssueJsonWriter wtImages = wt.writeName("image");
            image.writeTo(wtImages);

        }

        // These client-only keys let loadFromFile restore the file path and upload status.
        wt.writeName("x-client-issue-store-file").value(storePath);
        ((JsonWriter) wt.writeName("x-client-issue-upload-status")).value(uploadStatus);
        wt.endObject();
    }

    public final ImageInfo getImage() {
        return image;
    }

    public final Issue setSdkVersion(String sdkVer) {
        sdkVersion = sdkVer;
        return this;
    }

    public final void updateUploadStatus(int status) {
        // changed is set only when the status actually differs, so a repeated status by itself
        // does not force re-serialization.
        if (status != uploadStatus) {
            changed = true;
        }

        uploadStatus = status;
    }

    @Override
    public final void remove(UploadTask job) {
        Logger.log(this, "In jobDone, job " + job);

        // The uploaded key becomes the image url, so isUrlEmpty turns false and the next current
        // returns IssueUploadTask. The cache is cleared so the saved JSON holds the new url.
        if (job instanceof SnapshotUploadTask) {
            SnapshotUploadTask imageJob = (SnapshotUploadTask) job;
            ImageInfo imageInfo = imageJob.getIssue();
            imageInfo.setUrl(imageJob.getKey());

            imageInfo.clearNeedsUpload();
            cachedJson = null;
            saveToStore();
        } else if (job instanceof IssueUploadTask) {
            updateUploadStatus(STATUS_SENDING);
            deleteFiles();
        }
    }

    public final int getUploadStatus() {
        return uploadStatus;
    }

    @Override
    public final void cancel(UploadTask job) {
        // Any cancel marks the issue FAILED, after which current returns null.
        updateUploadStatus(STATUS_FAILED);
        if (job instanceof SnapshotUploadTask) {
            // For the error code that the log line reports as a missing image file, the screenshot
            // is dropped so the saved issue no longer refers to it.
            if (100201 == ((SnapshotUploadTask) job).getErrorCode()) {
                Logger.log(this, "remove image file because it not exist");
                this.image = null;
            }
        }

        saveToStore();
    }

    //设置本地存储路径
    public final void setStorePath(String storePath) {
        this.storePath = storePath;
    }

    /**
     * Serializes through assembleJson (cached when possible) and writes the result to storePath.
     */
    public final void saveToStore() {
        //保存问题数据到本地存储
        IssueFileStore.save(assembleJson(), storePath);
    }

    public final void deleteFiles() {
        // The screenshot file is deleted before the issue file; a null store path is only logged.
        if (image != null) {
            String issueFilePath = image.getFilePath();
            if (!TextUtils.isEmpty(issueFilePath)) {
                Logger.log(this, " Deleting issue image file: file path: " + issueFilePath);
                new File(issueFilePath).delete();
            }
        }
        if (storePath == null) {
            Logger.log(this, " Error deleting issue file: file path == null");
            return;
        }
        Logger.log(this, " Deleting issue file: file path: " + storePath);
        new File(storePath).delete();
    }


    public final String assembleJson() {
        Logger.log(this, "Try assemble, status: " + uploadStatus);
        Logger.log(this, "Try assemble, exist cache: " + cachedJson);
        // The JSON is rebuilt when there is no cache, when the image still needs upload, or when
        // changed is set. Example: remove clears cachedJson after a snapshot upload, so the next
        // call rebuilds it with the new url.
        if (cachedJson == null || (null != image && image.isNeedsUpload()) || changed) {
            StringWriter sw = new StringWriter();
            IssueJsonWriter wt = new IssueJsonWriter(sw);
            try {
                writeTo(wt);
                wt.close();
                cachedJson = sw.toString();
            } catch (Exception exp) {
                exp.printStackTrace();
                // A serialization error caches and returns an empty string, which saveToStore then
                // writes out.
                cachedJson = "";
            }
        }
        return cachedJson;
    }

    @Override
    public final UploadTask current() {
        Logger.log(this, "In nextJob status: " + uploadStatus + " mType :" + type);

        // Example: type 2 with status 1 gives IssueUploadTask; type 3 with status 1 and an image
        // whose url is "" gives SnapshotUploadTask; any type with status 2 or 3 gives null.
        if (type != TYPE_DIRECT && type != TYPE_DEFAULT) {
            if (uploadStatus != STATUS_SENDING && uploadStatus != STATUS_FAILED) {
                return new IssueUploadTask(this);
            }
        } else if (uploadStatus != STATUS_SENDING && uploadStatus != STATUS_FAILED) {
            return image != null && image.isUrlEmpty() ? new SnapshotUploadTask(this, image) : new IssueUploadTask(this);
        }
        return null;
    }
}
