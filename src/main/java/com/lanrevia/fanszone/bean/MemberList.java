/*
 * A serializable pair of member lists plus the viewer's ranking. Setters let either list be
 * replaced, while ranking comes only from the parsed reply.
 */
package com.lanrevia.fanszone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A club's managers (the leader first) and a page of its other members.
 */
public class MemberList implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Null if the reply has no managers key.
	 */
	private List<ClubUser> managers;

	/**
	 * Null if the reply has no members key.
	 */
	private List<ClubUser> members;

	/** The viewer's place by contribution among the club's members; 0 when not a member. */
	private int ranking;

	public List<ClubUser> getManagers() {
		return managers;
	}

	public List<ClubUser> getMembers() {
		return members;
	}

	public int getRanking() {
		return ranking;
	}

	public void setManagers(List<ClubUser> managers) {
		this.managers = managers;
	}

	public void setMembers(List<ClubUser> members) {
		this.members = members;
	}
}
