/*
 * Each check compares a constant with result rather than the other way round, so a null result
 * makes all three checks false.
 */
package com.lanrevia.fanszone.bean;

/**
 * The reply to joining or leaving a club: result is "joined", "audit" (the application waits for a
 * manager) or "exited"; gold is the reward given for it.
 */
public class JoinClubResult {

	private String result;

	/**
	 * Stays 0 when the reply gives no reward.
	 */
	private int gold;

	public int getGold() {
		return gold;
	}

	public boolean isExitSuccess() {
		return "exited".equals(result);
	}

	public boolean isJoinAudit() {
		return "audit".equals(result);
	}

	public boolean isJoinSuccess() {
		return "joined".equals(result);
	}
}
