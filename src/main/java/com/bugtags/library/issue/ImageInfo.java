/*
 * Holds one screenshot's remote url, its local file path and the marks drawn on it, and converts
 * them to and from the issue JSON format. loadFrom rebuilds the fields from a parsed object and
 * writeTo emits the same keys in the same shape, so the two must be changed together. Issue uses
 * isUrlEmpty to decide whether the screenshot still has to be uploaded, and uses getFilePath to
 * delete the local image.
 */
package com.bugtags.library.issue;

import android.text.TextUtils;

import com.bugtags.library.util.JsonObject2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 问题截图及其标记信息
 */
public final class ImageInfo implements JsonWritable {

    /**
     * Key for the local image path, shared by loadFrom and writeTo so a stored issue can find its
     * screenshot file again.
     */
    public static String imageFilePathKey = "x-client-image-file-path";

    private boolean needsUpload;
    private String url = "";
    private ArrayList tags = new ArrayList();

    private String filePath;




    public final void loadFrom(JsonObject2 json) {
        this.url = json.getString("url");
        this.filePath = json.getString(imageFilePathKey);

        // The list is replaced rather than appended to, so loading into the same object twice does
        // not duplicate marks.
        this.tags = new ArrayList();
        JsonObject2 jsonTags = json.getObject("tags");
        // The "tags" value is read by index, and each element is rebuilt as an IssueMark in its
        // stored order.
        for (int idx = 0, cnt = jsonTags.length(); idx < cnt; ++idx) {
            IssueMark tag = new IssueMark();
            tag.loadFrom(jsonTags.getObjectAt(idx));
            this.tags.add(tag);
        }
    }

    @Override
    public final void writeTo(IssueJsonWriter wt) throws IOException {
        wt.beginObject();

        wt.writeName("url").value(url);
        wt.writeName(imageFilePathKey).value(filePath);

        // Marks are written as a JSON array in list order, each one by IssueMark.writeTo, matching
        // what loadFrom reads back.
        wt.writeName("tags");
        wt.beginArray();
        Iterator it = tags.iterator();
        while (it.hasNext()) {
            IssueMark tag = (IssueMark) it.next();
            tag.writeTo(wt);
        }
        wt.endArray();

        wt.endObject();
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setTags(ArrayList tags) {
        // Copies into a new list, so later adds or removes on the caller's list do not change this
        // image's marks.
        this.tags = new ArrayList();
        this.tags.addAll(tags);
    }

    public final void setFilePath(String path) {
        this.filePath = path;
    }

    public final String getFilePath() {
        return filePath;
    }

    /**
     * True for both null and "", which Issue.current treats as a screenshot not yet uploaded.
     */
    public final boolean isUrlEmpty() {
        return TextUtils.isEmpty(url);
    }

    public final boolean isNeedsUpload() {
        return needsUpload;
    }

    public final void clearNeedsUpload() {
        needsUpload = false;
    }
}
