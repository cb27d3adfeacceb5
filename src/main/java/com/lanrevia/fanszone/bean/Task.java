/*
 * Holds a set of task flags mapped from short JSON keys, together with a plain count. Each flag
 * uses an inverted encoding: a stored 0 means the task is done, and any other value means it is
 * not. Every is* getter tests for 0, and every setter writes 0 for true and 1 for false, so
 * callers only deal in booleans. A key missing from the JSON leaves its field at Java's default of
 * 0, which reads as done.
 */
package com.lanrevia.fanszone.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Task implements Serializable {
	private static final long serialVersionUID = 1L;

	public int getCount() {
		return count;
	}

	public boolean isJoined() {
		return joined == 0;
	}

	public boolean isLiked() {
		return liked == 0;
	}

	public boolean isPerfected() {
		return perfected == 0;
	}

	public boolean isPublished() {
		return published == 0;
	}

	public boolean isReplied() {
		return replied == 0;
	}

	public boolean isShared() {
		return shared == 0;
	}

	public boolean isVoted() {
		return voted == 0;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Stores done as 0, so setJoined(true) followed by isJoined() returns true.
	 */
	public void setJoined(boolean done) {
		this.joined = done ? 0 : 1;
	}

	public void setLiked(boolean done) {
		this.liked = done ? 0 : 1;
	}

	public void setPerfected(boolean done) {
		this.perfected = done ? 0 : 1;
	}

	public void setPublished(boolean done) {
		this.published = done ? 0 : 1;
	}

	public void setReplied(boolean done) {
		this.replied = done ? 0 : 1;
	}

	public void setShared(boolean done) {
		this.shared = done ? 0 : 1;
	}

	public void setVoted(boolean done) {
		this.voted = done ? 0 : 1;
	}

	@SerializedName("jfc")
	private int joined; // 加入俱乐部任务

	@SerializedName("zan")
	private int liked; // 点赞任务

	@SerializedName("ord")
	private int perfected; // 完善信息任务

	@SerializedName("nfd")
	private int published; // 发表主题帖任务

	@SerializedName("rpl")
	private int replied; // 回复帖子任务

	@SerializedName("sha")
	private int shared; // 分享主题帖任务

	@SerializedName("vot")
	private int voted; // 投票任务

	private int count;

}
