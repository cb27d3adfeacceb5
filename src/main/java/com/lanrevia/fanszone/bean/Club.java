/*
 * A serializable club record whose equality and hash code depend on clubId alone. A Club and its
 * subclasses can therefore be matched in sets and lists by id, whatever their other fields hold.
 */
package com.lanrevia.fanszone.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fan club. level is the user's role in the club (1 leader, 2 manager, 3 member); main marks the
 * user's main club. Two clubs are equal when their ids are.
 */
public class Club implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("fid")
	private int clubId;

	private String name;

	private String icon;

	private String members;

	private String area;

	private String desc;

	/**
	 * Has no setter, so it comes only from parsed data; ClubRoleInfo.isAdmin reads it through
	 * getLevel.
	 */
	private int level;

	@SerializedName("hotclub")
	private boolean main;

	@Override
	public boolean equals(Object o) {
		// Because of instanceof, a ClubRoleInfo equals a plain Club with the same id; null gives
		// false.
		return o instanceof Club && ((Club) o).clubId == clubId;
	}

	@Override
	public int hashCode() {
		// Returning the id puts equal clubs in the same bucket, as equals requires.
		return clubId;
	}

	public String getArea() {
		return area;
	}

	public int getClubId() {
		return clubId;
	}

	public String getDesc() {
		return desc;
	}

	public String getIcon() {
		return icon;
	}

	public int getLevel() {
		return level;
	}

	public String getMembers() {
		return members;
	}

	public String getName() {
		return name;
	}

	public boolean isMain() {
		return main;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setClubId(int clubId) {
		this.clubId = clubId;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setMain(boolean main) {
		this.main = main;
	}

	public void setName(String name) {
		this.name = name;
	}
}
