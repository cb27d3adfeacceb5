/*
 * A message record whose type and ids decide where tapping it leads. getIntent builds that
 * destination from the fields alone, without any request.
 */
package com.lanrevia.fanszone.bean;

import android.content.Context;
import android.content.Intent;

import com.google.gson.annotations.SerializedName;
import com.lanrevia.fanszone.page.club.ClubDetailActivity;
import com.lanrevia.fanszone.page.club.post.PostDetailActivity;

import java.util.List;

/**
 * A message to the user. type "post" is a reply to the user's post (the reply tab, paged by pid);
 * "group" is about a club, "activity" about a party, anything else a system message (the remind
 * tab, paged by applyid).
 */
public class Message {

	private String type;

	private String author;

	@SerializedName("authorid")
	private int authorId;

	private String avatar;

	private String content;

	private String subject;

	private String date;

	private List<String> images;

	@SerializedName("forum_name")
	private String clubName;

	@SerializedName("activity_name")
	private String partyName;

	@SerializedName("applyid")
	private int applyId;

	private int pid;

	private int tid;

	private int fid;

	public String getAuthor() {
		return author;
	}

	public int getAuthorId() {
		return authorId;
	}

	public int getApplyId() {
		return applyId;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getClubName() {
		return clubName;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public List<String> getImages() {
		return images;
	}

	/**
	 * The page the message leads to: its post or party, or its club; null when it leads nowhere.
	 */
	public Intent getIntent(Context context) {
		// Post and activity messages need a positive tid; a post reply with tid 0 falls through,
		// and because its type is not group it returns null.
		if (("post".equalsIgnoreCase(type) || "activity".equalsIgnoreCase(type)) && tid > 0) {
			// Builds a Post from nothing but the message's ids and subject; the detail page gets
			// no other data from the message.
			Post post = new Post();
			post.setPostId(tid);
			post.setClubId(fid);
			post.setSubject(subject);
			// An activity message also marks the post as a party and uses the party name as its
			// title, so type activity with tid 42 and fid 7 opens post 42 of club 7 as a party.
			if ("activity".equalsIgnoreCase(type)) {
				post.setParty();
				post.setTitle(partyName);
			}
			return PostDetailActivity.newIntent(context, post);
		}
		// The type comparisons ignore case, so GROUP matches as well; fid must be positive.
		if ("group".equalsIgnoreCase(type) && fid > 0) {
			return ClubDetailActivity.createIntent(context, fid);
		}
		return null;
	}

	public String getPartyName() {
		return partyName;
	}

	public int getPid() {
		return pid;
	}

	public String getSubject() {
		return subject;
	}

	public String getType() {
		return type;
	}
}
