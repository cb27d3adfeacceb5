/*
 * Adds the join policy and the count of pending applications to a club; equality still depends
 * only on the club id.
 */
package com.lanrevia.fanszone.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A club's settings as its managers see them. jointype "0" lets anyone join; any other value
 * needs a manager's approval.
 */
public class ClubManageInfo extends Club {
	private static final long serialVersionUID = 1L;

	private String jointype;

	@SerializedName("apply_count")
	private int applyCount;

	public String getJointype() {
		return jointype;
	}

	public boolean hasNewApply() {
		// Any count above zero, such as 3, counts as new; 0 or a negative count does not.
		return applyCount > 0;
	}

	public void setJointype(String jointype) {
		this.jointype = jointype;
	}
}
