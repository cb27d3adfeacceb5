/*
 * Holds two lists from one response: clubs from the fansclublists key and teams from clublists. A
 * getter returns null when its key was absent, since nothing assigns the field otherwise.
 */
package com.lanrevia.fanszone.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeamClubList {

	@SerializedName("fansclublists")
	private ArrayList<Club> clubs;

	@SerializedName("clublists")
	private ArrayList<Team> teams;

	public ArrayList<Club> getClubs() {
		return clubs;
	}

	public ArrayList<Team> getTeams() {
		return teams;
	}

}
