/*
 * Holds one mark a user placed on a screenshot: a position both in pixels and as a fraction of
 * screen size, plus description, direction, type, priority and assignee. It moves through two
 * forms. Parcel (the private constructor and writeToParcel) must read and write fields in the same
 * order, and JSON (loadFrom and writeTo) must use the same keys. ImageInfo stores a list of these
 * and serializes each one through writeTo.
 */
package com.bugtags.library.issue;

import android.os.Parcel;
import android.os.Parcelable;

import com.bugtags.library.util.JsonObject2;
import com.bugtags.library.util.ScreenSize;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 用户在截图上添加的标记：位置、描述、类型、优先级及指派人
 */
public class IssueMark implements Parcelable, JsonWritable {

    /**
     * The Parcelable creator; it builds marks through the package-private constructor.
     */
    public static final Creator CREATOR = new IssueMarkCreator();
    private String description = "";
    private double posX = 0;
    private long pixelX = 0;
    private double posY = 0;
    private long pixelY = 0;

    private String assignee;
    private int priority;
    private int direction;
    /**
     * Marks default to type 2 until setType or loadFrom changes it.
     */
    private int type = 2;

    public IssueMark() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: description, posX, pixelX,
     * posY, pixelY, direction, type, priority, assignee.
     */
    private IssueMark(Parcel in) {
        description = in.readString();
        posX = in.readDouble();
        pixelX = in.readLong();
        posY = in.readDouble();
        pixelY = in.readLong();
        direction = in.readInt();
        type = in.readInt();
        priority = in.readInt();
        assignee = in.readString();
    }

    /**
     * Package-private entry so IssueMarkCreator can reach the private Parcel constructor; the byte
     * argument is not used.
     */
    IssueMark(Parcel in, byte ignored) {
        this(in);
    }

    //获取描述
    public final String getDescription() {
        return description;
    }

    //设置方向
    public final IssueMark setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public final int getType() {
        return type;
    }

    public final IssueMark setType(int type) {
        this.type = type;
        return this;
    }

    public final int getPriority() {
        return priority;
    }

    public final IssueMark setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public final String getAssignee() {
        return assignee;
    }

    public final IssueMark setAssignee(String assignee) {
        this.assignee = assignee;
        return this;
    }

    //设置坐标x
    public final IssueMark setPixelX(long pixelX) {
        this.pixelX = pixelX;
        // The float cast avoids integer division. Example: pixel 540 with ScreenSize.width 1080
        // gives posX 0.5. A width of 0 yields Infinity, or NaN for pixel 0.
        this.posX = (float) pixelX / ScreenSize.width;
        return this;
    }

    //设置坐标y
    public final IssueMark setPixelY(long pixelY) {
        this.pixelY = pixelY;
        // Same as x but against ScreenSize.height; for example, pixel 960 on a height of 1920
        // gives posY 0.5.
        this.posY = (float) pixelY / ScreenSize.height;
        return this;
    }

    public final IssueMark setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Stored fractions are taken as saved rather than recomputed from ScreenSize, so they keep the
     * screen size in effect when the mark was made.
     */
    public final void loadFrom(JsonObject2 json) {
        this.description = json.getString("des");
        this.posX = json.getDouble("x");
        this.pixelX = json.getLong("px");
        this.posY = json.getDouble("y");
        this.pixelY = json.getLong("py");
        this.direction = json.getInt("dir");

        this.type = json.getInt("type");
        this.priority = json.getInt("priority");
        this.assignee = json.getString("assignee");
    }

    @Override
    public final void writeTo(IssueJsonWriter wt) throws IOException {
        wt.beginObject();
        // Keys here must match those read in loadFrom.
        wt.writeName("des").value(description);
        ((JsonWriter) wt.writeName("x")).value(posX);
        ((JsonWriter) wt.writeName("px")).value(pixelX);
        ((JsonWriter) wt.writeName("y")).value(posY);
        ((JsonWriter) wt.writeName("py")).value(pixelY);
        ((JsonWriter) wt.writeName("dir")).value(direction);
        ((JsonWriter) wt.writeName("type")).value(type);
        ((JsonWriter) wt.writeName("priority")).value(priority);
        wt.writeName("assignee").value(assignee);
        wt.endObject();
        
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public String toString() {
        return super.toString() + " des: " + description + " x: " + posX + " y: " + posY + " dir: " + direction + " type: " + type + " priority: " + priority
                + "assignee: " + assignee;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(description);
        out.writeDouble(posX);
        out.writeLong(pixelX);
        out.writeDouble(posY);
        out.writeLong(pixelY);
        out.writeInt(direction);
        out.writeInt(type);
        out.writeInt(priority);
        out.writeString(assignee);
    }
}
