/*
 * A picture record that also serves as an UploadResult, so the upload code can return a parsed
 * reply that carries the picture's url. dateline seconds become a day string used for grouping,
 * selected holds the picker state, and the transient upload task stays out of serialization.
 */
package com.lanrevia.fanszone.bean;

import com.common.lib.upload.UploadResult;
import com.common.lib.upload.UploadTask;
import com.common.lib.util.DateFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A picture in an album; it is also the parsed reply of a picture upload. time is in epoch
 * seconds; upload is the task of a picture being uploaded from this device.
 */
public class AlbumPicture implements UploadResult {

	private int id;

	private String url;

	@SerializedName("dateline")
	private long time;

	private boolean selected;

	/**
	 * Being transient keeps the task out of Gson and Java serialization, so a parsed picture has
	 * null here until setUpload is called.
	 */
	private transient UploadTask upload;

	/**
	 * The day the picture was added, e.g. "2024-05-01"; pictures are grouped under it.
	 */
	public String getDate() {
		// Seconds times 1000 gives the milliseconds the formatter takes: 1714521600 becomes
		// 1714521600000.
		return DateFormatter.formatDate(time * 1000L, "yyyy-MM-dd");
	}

	public int getId() {
		return id;
	}

	public UploadTask getUpload() {
		return upload;
	}

	@Override
	public String getUrl() {
		return url;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUpload(UploadTask upload) {
		this.upload = upload;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * One page of pictures; endId is the cursor for the next page, empty after the last.
	 */
	public static class PictureList {
		private ArrayList<AlbumPicture> picList;

		private String endId;

		public String getEndId() {
			return endId;
		}

		public ArrayList<AlbumPicture> getPicList() {
			return picList;
		}
	}
}
