/*
 * Extends the user profile with the session data from the reply and with sign-in details that the
 * device fills in through setters. token and tokenEndTime have only getters, so they come only
 * from the parsed reply.
 */
package com.lanrevia.fanszone.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user: the profile plus the session token and its end time (epoch seconds). The
 * platform fields and the password are set on the device for third-party and account sign-in.
 */
public class LoginUser extends User {
	private static final long serialVersionUID = 1L;

	private String token;

	/**
	 * In epoch seconds; multiply by 1000 before comparing it with System.currentTimeMillis, so
	 * that 1700000000 becomes 1700000000000.
	 */
	@SerializedName("token_endtime")
	private long tokenEndTime;

	private String platform;

	private String platformId;

	private String unionId;

	private String password;

	/**
	 * Has no JSON name, so it is read from the notice key and can be replaced later with
	 * setNotice.
	 */
	private Notice notice;

	/**
	 * Null when the reply has no games key.
	 */
	private List<Game> games;

	public List<Game> getGames() {
		return games;
	}

	public Notice getNotice() {
		return notice;
	}

	public String getPassword() {
		return password;
	}

	public String getPlatform() {
		return platform;
	}

	public String getPlatformId() {
		return platformId;
	}

	public String getToken() {
		return token;
	}

	public long getTokenEndTime() {
		return tokenEndTime;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
}
