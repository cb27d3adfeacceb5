/*
 * Holds unread-notice counts that Gson maps from keys such as pm, post, system, activity, group
 * and grouppm, plus a new club post id. Each value is stored as a string and read back as an int.
 * Each getter returns 0 when its string is null, empty or not a valid integer, so a missing or
 * malformed key reads the same as no notice. The has* methods build only on those getters:
 * hasMyNotice combines the reply check (post count) with the remind check (activity, system and
 * group counts). Setters store the int as its decimal string, so a set value round-trips through
 * the matching getter.
 */
package com.lanrevia.fanszone.bean;

import com.common.lib.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notice implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("pm")
	private String privateMsgCount;

	@SerializedName("post")
	private String postMsgCount;

	@SerializedName("system")
	private String systemMsgCount;

	@SerializedName("activity")
	private String partyMsgCount;

	@SerializedName("group")
	private String groupMsgCount;

	@SerializedName("grouppm")
	private String groupPrivateMsgCount;

	@SerializedName("hotclub_new_tid")
	private String clubNewPostId;

	/**
	 * The parse is wrapped so that bad text yields 0. For example, "12a" makes Integer.parseInt
	 * throw NumberFormatException, which is swallowed, leaving res at 0.
	 */
	public int getClubNewPostId() {
		int res = 0;
		try {
			if (!StringUtils.isNullOrEmpty(clubNewPostId)) {
				res = Integer.parseInt(clubNewPostId);
			}
		} catch (Exception e) {
		}
		return res;
	}

	public int getGroupMsgCount() {
		int res = 0;
		try {
			if (!StringUtils.isNullOrEmpty(groupMsgCount)) {
				res = Integer.parseInt(groupMsgCount);
			}
		} catch (Exception e) {
		}
		return res;
	}

	public int getGroupPrivateMsgCount() {
		int res = 0;
		try {
			if (!StringUtils.isNullOrEmpty(groupPrivateMsgCount)) {
				res = Integer.parseInt(groupPrivateMsgCount);
			}
		} catch (Exception e) {
		}
		return res;
	}

	public int getPartyMsgCount() {
		int res = 0;
		try {
			if (!StringUtils.isNullOrEmpty(partyMsgCount)) {
				res = Integer.parseInt(partyMsgCount);
			}
		} catch (Exception e) {
		}
		return res;
	}

	public int getPostMsgCount() {
		int res = 0;
		try {
			if (!StringUtils.isNullOrEmpty(postMsgCount)) {
				res = Integer.parseInt(postMsgCount);
			}
		} catch (Exception e) {
		}
		return res;
	}

	public int getPrivateMsgCount() {
		int res = 0;
		try {
			if (!StringUtils.isNullOrEmpty(privateMsgCount)) {
				res = Integer.parseInt(privateMsgCount);
			}
		} catch (Exception e) {
		}
		return res;
	}

	public int getSystemMsgCount() {
		int res = 0;
		try {
			if (!StringUtils.isNullOrEmpty(systemMsgCount)) {
				res = Integer.parseInt(systemMsgCount);
			}
		} catch (Exception e) {
		}
		return res;
	}

	public boolean hasClubNotice() {
		return getClubNewPostId() != 0;
	}

	/**
	 * The private message and group private message counts play no part in this result.
	 */
	public boolean hasMyNotice() {
		return hasReplyNotice() || hasRemindNotice();
	}

	/**
	 * True when any one of the three counts is non-zero. A negative count such as -1 also counts
	 * as a notice.
	 */
	public boolean hasRemindNotice() {
		return getPartyMsgCount() != 0 
				|| getSystemMsgCount() != 0
				|| getGroupMsgCount() != 0;
	}

	public boolean hasReplyNotice() {
		return getPostMsgCount() != 0;
	}

	/**
	 * Stored as its decimal string, so 5 becomes "5" and getClubNewPostId parses it back to 5.
	 */
	public void setClubNewPostId(int clubNewPostId) {
		this.clubNewPostId = clubNewPostId+"";
	}

	public void setGroupMsgCount(int groupMsgCount) {
		this.groupMsgCount = groupMsgCount+"";
	}

	public void setGroupPrivateMsgCount(int groupPrivateMsgCount) {
		this.groupPrivateMsgCount = groupPrivateMsgCount+"";
	}

	public void setPartyMsgCount(int partyMsgCount) {
		this.partyMsgCount = partyMsgCount+"";
	}

	public void setPostMsgCount(int postMsgCount) {
		this.postMsgCount = postMsgCount+"";
	}

	public void setPrivateMsgCount(int privateMsgCount) {
		this.privateMsgCount = privateMsgCount+"";
	}

	public void setSystemMsgCount(int systemMsgCount) {
		this.systemMsgCount = systemMsgCount+"";
	}
}
