/*
 * A serializable album record with a nested page wrapper. Every field maps by its own name except
 * albumId, which is read from albumid. incNumber lets the picture count grow on the device without
 * fetching it again.
 */
package com.lanrevia.fanszone.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A club photo album. time is the creation day as shown, number the count of its pictures.
 */
public class Album implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("albumid")
	private int albumId;

	private String name;

	private String cover;

	private int number;

	private String time;

	public int getAlbumId() {
		return albumId;
	}

	public String getCover() {
		return cover;
	}

	public String getName() {
		return name;
	}

	public int getNumber() {
		return number;
	}

	public String getTime() {
		return time;
	}

	/**
	 * Raises the local count by one, for example from 12 to 13, with no request to the server.
	 */
	public void incNumber() {
		number++;
	}

	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * One page of albums; endId is the cursor for the next page, empty after the last.
	 */
	public static class AlbumList {
		/**
		 * Left null if the reply has no albumList key, since Gson leaves missing fields unset.
		 */
		private ArrayList<Album> albumList;

		private String endId;

		public ArrayList<Album> getAlbumList() {
			return albumList;
		}

		public String getEndId() {
			return endId;
		}
	}
}
