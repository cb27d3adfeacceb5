/*
 * Represents a team mapped by Gson, whose string fields start as "" rather than null. selected is
 * marked @Expose(serialize = false, deserialize = false), and setSelected and isSelected manage it
 * locally.
 */
package com.lanrevia.fanszone.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Team implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("fid")
	private int teamId;

	private String name = "";

	private String description = "";

	private String members = "";

	private String logo = "";

	private String icon = "";
	
	@Expose(serialize = false, deserialize = false)
	private boolean selected = false;

	public String getDescription() {
		return description == null ? "" : description;
	}

	/**
	 * Joins logo and icon, treating each null as empty. For example, logo "x" with a null icon
	 * gives "x", and two nulls give "".
	 */
	public String getIcon() {
		return (logo == null ? "" : logo) + (icon == null ? "" : icon);
	}

	public String getMembers() {
		return members == null ? "" : members;
	}

	/**
	 * Unlike description and members, the name is returned as stored, so it can be null.
	 */
	public String getName() {
		return name;
	}

	public int getTeamId() {
		return teamId;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
