/*
 * Extends a club with the fields its header shows and with the user's join state. setAuditing,
 * setJoined and setOutsider change that state in place, and isAdmin combines it with the inherited
 * level.
 */
package com.lanrevia.fanszone.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A club as its header shows it to the current user, with the user's state in it: 0 outsider,
 * 1 joined, 2 application under review.
 */
public class ClubRoleInfo extends Club {
	private static final long serialVersionUID = 1L;

	private String banner;

	private String contribution;

	@SerializedName("club_level")
	private int clubLevel;

	private String slogan;

	/**
	 * Any value other than 0, 1 or 2 makes isJoined and isAuditing both false.
	 */
	@SerializedName("join_status")
	private int joinStatus;

	public String getBanner() {
		return banner;
	}

	public int getClubLevel() {
		return clubLevel;
	}

	public String getContribution() {
		return contribution;
	}

	public String getSlogan() {
		return slogan;
	}

	/**
	 * Only a joined leader or manager administers the club.
	 */
	public boolean isAdmin() {
		// A leader at level 1 who has left, or whose application is still under review, is not an
		// admin; level 3 never is.
		return isJoined() && (getLevel() == 1 || getLevel() == 2);
	}

	public boolean isAuditing() {
		return joinStatus == 2;
	}

	public boolean isJoined() {
		return joinStatus == 1;
	}

	public void setAuditing() {
		joinStatus = 2;
	}

	public void setJoined() {
		joinStatus = 1;
	}

	public void setOutsider() {
		joinStatus = 0;
	}
}
