/*
 * Represents a forum thread mapped by Gson, where the special field holds a type code that the
 * is*, set* and getType methods read or assign. The share getters choose their content by that
 * type. A party shares its cover, its title and no text. Any other type shares its first image,
 * its subject and up to 90 characters of its content. The content, subject and title getters turn
 * null into an empty string, so callers can use string methods on the results without checking.
 */
package com.lanrevia.fanszone.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Post implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * These are the codes stored in special. Any other value, or null, makes isNormal, isVote and
	 * isParty all false.
	 */
	public static final String TYPE_NORMAL = "0";
	public static final String TYPE_VOTE = "1";
	public static final String TYPE_PARTY = "4";

	@SerializedName("place")
	private String address;

	@SerializedName("authorid")
	private int authorId;

	@SerializedName("replies")
	private int commentCount;

	private String account;

	private ArrayList<String> images;

	private String location;

	@SerializedName("fid")
	private int clubId;

	@SerializedName("forum_logo")
	private String clubLogo;

	@SerializedName("forum_name")
	private String clubName;

	@SerializedName("forum_url")
	private String clubUrl;

	@SerializedName("thumb")
	private String cover;

	private String special;

	private String forum_logo;

	@SerializedName("tid")
	private int postId;

	private String dateline;

	@SerializedName("zan")
	private int likeCount;

	@SerializedName("avatar")
	private String memberLogo;

	@SerializedName("message")
	private String content = "";

	@SerializedName("author")
	private String nickName;

	@SerializedName("img_type")
	private ArrayList<String> imageTypes;

	private int displayorder;

	/**
	 * isPartyEnded returns this flag unchanged, so true under the activity_status key is read as
	 * the party having ended.
	 */
	@SerializedName("activity_status")
	private boolean partyStatus;

	@SerializedName("starttimefrom")
	private String startTime;

	private String url;

	@SerializedName("author_vip")
	private String authorVip;

	private String starttimefrom;

	private String subject = "";

	private String title = "";

	public String getAccount() {
		return account;
	}

	public String getAddress() {
		return address;
	}

	public int getAuthorId() {
		return authorId;
	}

	public int getClubId() {
		return clubId;
	}

	public String getClubLogo() {
		return clubLogo;
	}

	public String getClubName() {
		return clubName;
	}

	public String getClubUrl() {
		return clubUrl;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getContent() {
		return content == null ? "" : content;
	}

	public String getCover() {
		return cover;
	}

	public String getDateline() {
		return dateline;
	}

	public String getForum_logo() {
		return forum_logo;
	}

	public ArrayList<String> getImageTypes() {
		return imageTypes;
	}

	public ArrayList<String> getImages() {
		return images;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public String getLocation() {
		return location;
	}

	public String getMemberLogo() {
		return memberLogo;
	}

	public String getNickName() {
		return nickName;
	}

	public int getPostId() {
		return postId;
	}

	/**
	 * A party returns its cover. Any other post returns its first image, or null when the image
	 * list is null or empty.
	 */
	public String getShareImage() {
		if (isParty()) {
			return getCover();
		} else {
			return images != null ? images.size() > 0 ? images.get(0) : null
					: null;
		}
	}

	/**
	 * Returns at most the first 90 characters: a 200-character body yields characters 0 to 89, and
	 * a 40-character body comes back whole. Because getContent maps null to "", an unset body
	 * yields "".
	 */
	public String getShareText() {
		if (isParty()) {
			return "";
		} else {
			return getContent().substring(0,
					Math.min(90, getContent().length()));
		}
	}

	public String getShareTitle() {
		if (isParty()) {
			return getTitle();
		} else {
			return getSubject();
		}
	}

	public String getStartTime() {
		return startTime;
	}

	public String getSubject() {
		return subject == null ? "" : subject;
	}

	public String getTime() {
		return starttimefrom;
	}

	public String getTitle() {
		return title == null ? "" : title;
	}

	public String getType() {
		return special;
	}

	public String getUrl() {
		return url;
	}

	public boolean isNormal() {
		return Post.TYPE_NORMAL.equals(special);
	}

	public boolean isParty() {
		return Post.TYPE_PARTY.equals(special);
	}

	public boolean isPartyEnded() {
		return partyStatus;
	}

	/**
	 * Any positive displayorder, such as 1 or 3, counts as top. Zero or a negative value does not.
	 */
	public boolean isTop() {
		return displayorder > 0;
	}

	/**
	 * authorVip is parsed on each call. Null or non-numeric text throws, the exception is
	 * swallowed and the result is false, the same as for a value of 0 or below.
	 */
	public boolean isVip() {
		boolean vip = false;
		try {
			if (Integer.parseInt(authorVip) > 0) {
				vip = true;
			}
		} catch (Exception e) {
		}
		return vip;
	}

	public boolean isVote() {
		return Post.TYPE_VOTE.equals(special);
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAuthorId(int authorId) {
		this.authorId = authorId;
	}

	public void setClubId(int clubId) {
		this.clubId = clubId;
	}

	public void setClubLogo(String clubLogo) {
		this.clubLogo = clubLogo;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public void setClubUrl(String clubUrl) {
		this.clubUrl = clubUrl;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setForum_logo(String forum_logo) {
		this.forum_logo = forum_logo;
	}

	public void setImages(ArrayList<String> images) {
		this.images = images;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMemberLogo(String memberLogo) {
		this.memberLogo = memberLogo;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setNormal() {
		this.special = Post.TYPE_NORMAL;
	}

	public void setParty() {
		this.special = Post.TYPE_PARTY;
	}

	public void setPostId(int postId) {
		this.postId = postId;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTime(String time) {
		this.starttimefrom = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Any string is accepted here, but only the three TYPE_ codes are recognised by the is*
	 * checks.
	 */
	public void setType(String type) {
		this.special = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Stored as a string for isVip to parse back: setVip(2) makes isVip true, while setVip(0)
	 * makes it false.
	 */
	public void setVip(int authorVip) {
		this.authorVip = String.valueOf(authorVip);
	}

	public void setVote() {
		this.special = Post.TYPE_VOTE;
	}

}
