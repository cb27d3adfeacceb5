/*
 * Holds a party's member list together with total and num counts. isManager is true only when the
 * raw ismanager string is exactly "1"; null, "0" or "true" all give false.
 */
package com.lanrevia.fanszone.bean;

import java.util.ArrayList;

public class PartyUserList {

	public ArrayList<ClubUser> getMemberlist() {
		return memberlist;
	}

	public int getNum() {
		return num;
	}

	public int getTotal() {
		return total;
	}

	public boolean isManager() {
		return "1".equals(ismanager);
	}

	private ArrayList<ClubUser> memberlist;
	private int total;
	private int num;
	private String ismanager;
}
