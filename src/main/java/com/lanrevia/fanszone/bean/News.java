/*
 * A serializable news record with only getters. source_logo, source_account and comment_count map
 * to camel-case fields, and time stays the display string from the reply.
 */
package com.lanrevia.fanszone.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A news item of a club; its full text is a web page opened by id.
 */
public class News implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id used to open the web page; 0 when the reply leaves it out.
	 */
	private int id;

	private String content;

	private String time;

	private String cover;

	@SerializedName("source_logo")
	private String sourceLogo;

	@SerializedName("source_account")
	private String sourceAccount;

	/**
	 * 0 when the reply leaves it out.
	 */
	@SerializedName("comment_count")
	private int commentCount;

	public int getCommentCount() {
		return commentCount;
	}

	public String getContent() {
		return content;
	}

	public String getCover() {
		return cover;
	}

	public int getId() {
		return id;
	}

	public String getSourceAccount() {
		return sourceAccount;
	}

	public String getSourceLogo() {
		return sourceLogo;
	}

	public String getTime() {
		return time;
	}
}
