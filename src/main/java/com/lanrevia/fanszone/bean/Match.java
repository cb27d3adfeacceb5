/*
 * A serializable match record parsed from snake_case keys. The scores and finished come straight
 * from the reply, and getTimestamp converts the start time for code that works in milliseconds.
 */
package com.lanrevia.fanszone.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A match of the club's team. match_time is in epoch seconds.
 */
public class Match implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("match_time")
	private long matchTime;

	@SerializedName("host_name")
	private String hostName;

	@SerializedName("host_logo")
	private String hostLogo;

	@SerializedName("host_score")
	private int hostScore;

	@SerializedName("guest_name")
	private String guestName;

	@SerializedName("guest_logo")
	private String guestLogo;

	@SerializedName("guest_score")
	private int guestScore;

	/**
	 * Read from the finished key and false when the reply leaves it out.
	 */
	private boolean finished;

	public String getGuestLogo() {
		return guestLogo;
	}

	public String getGuestName() {
		return guestName;
	}

	public int getGuestScore() {
		return guestScore;
	}

	public String getHostLogo() {
		return hostLogo;
	}

	public String getHostName() {
		return hostName;
	}

	public int getHostScore() {
		return hostScore;
	}

	/**
	 * @return the kick-off in epoch milliseconds
	 */
	public long getTimestamp() {
		// Converts seconds to milliseconds: 1500000000 becomes 1500000000000.
		return matchTime * 1000L;
	}

	public boolean isFinished() {
		return finished;
	}
}
