/*
 * Adds a leader flag, read from isleader, and a selected flag that the party audit screen reads to
 * decide which rows a pass or reject covers.
 */
package com.lanrevia.fanszone.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A user in a club's lists. selected is local UI state.
 */
public class ClubUser extends User {
	private static final long serialVersionUID = 1L;

	@SerializedName("isleader")
	private boolean leader;

	private boolean selected;

	public boolean isLeader() {
		return leader;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
