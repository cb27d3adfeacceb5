/*
 * Represents a member profile mapped by Gson. Numeric values such as uid, gender, gold, level and
 * vip are stored as strings and parsed on each read. Identity rests on the parsed uid, because
 * equals and hashCode both use it. getVip builds a Vip once from the vip level and the dateline
 * and exp_time timestamps, then caches it in vipInfo. update merges an incoming User into this
 * one, keeping the current value wherever the incoming value is empty or zero.
 */
package com.lanrevia.fanszone.bean;

import android.text.TextUtils;

import com.common.lib.util.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
	private static final long serialVersionUID = 1L;

	private String address;

	private List<Picture> album;

	private String birthday;

	private List<String> dynamic;

	private String email; // 邮箱地址

	@SerializedName("sex")
	private String gender; // 性别

	private String gold; // 金币

	private String introduce; // 个人简介

	@SerializedName("joinclubs")
	private List<Club> joinClubs; // 加入的俱乐部

	private String level; // 等级

	@SerializedName("avatar")
	private String memberLogo; // 头像

	private String mobile; // 电话号码

	@SerializedName("nick_name")
	private String nickName; // 昵称

	private String realname; // 真实姓名

	private String uid; // 用户ID

	private String username; // 用户名

	private String vip; // VIP等级

	@Expose(serialize = false, deserialize = false)
	private Vip vipInfo;

	@SerializedName("exp_time")
	private long vipEnd;

	@SerializedName("dateline")
	private long vipBegin;

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof User)) {
			return false;
		}
		// Compares the parsed int uids, so two users with no uid (both reading 0) are equal.
		return getUid() == ((User) o).getUid();
	}

	public String getAddress() {
		return address;
	}

	public List<Picture> getAlbum() {
		return album;
	}

	public String getBirthday() {
		return birthday;
	}

	public List<String> getDynamic() {
		return dynamic;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * A null or empty string reads as 0, but non-numeric text makes Integer.parseInt throw
	 * NumberFormatException to the caller. getGold, getLevel and getUid behave the same way.
	 */
	public int getGender() {
		return StringUtils.isNullOrEmpty(gender) ? 0 : Integer
				.parseInt(gender);
	}

	public int getGold() {
		return StringUtils.isNullOrEmpty(gold) ? 0 : Integer.parseInt(gold);
	}

	public String getIntroduce() {
		return introduce;
	}

	public List<Club> getJoinClubs() {
		return joinClubs;
	}

	public int getLevel() {
		return StringUtils.isNullOrEmpty(level) ? 0 : Integer.parseInt(level);
	}

	/**
	 * Returns the first joined club marked as main. Failing that it returns the first joined club,
	 * and it returns null when the list is null or empty.
	 */
	public Club getMainClub() {
		if (joinClubs == null || joinClubs.isEmpty()) {
			return null;
		}
		for (Club club : joinClubs) {
			if (club.isMain()) {
				return club;
			}
		}
		return joinClubs.get(0);
	}

	public String getMemberLogo() {
		return memberLogo;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * Falls back to the username when the nickname is null or empty.
	 */
	public String getNickName() {
		return StringUtils.isNullOrEmpty(nickName) ? getUsername() : nickName;
	}

	public String getRealname() {
		return realname;
	}

	public int getUid() {
		return StringUtils.isNullOrEmpty(uid) ? 0 : Integer.parseInt(uid);
	}

	public String getUsername() {
		return username;
	}

	/**
	 * The Vip is built once and cached. Later changes to vip, vipBegin or vipEnd do not show until
	 * setVip replaces vipInfo. Times are copied only for a level above 0, so a non-VIP keeps 0 for
	 * both. A parse failure leaves the level at 0.
	 */
	public Vip getVip() {
		if (vipInfo != null) {
			return vipInfo;
		}
		vipInfo = new Vip();
		try {
			int level = StringUtils.isNullOrEmpty(vip) ? 0 : Integer
					.parseInt(vip);
			vipInfo.setLevel(level);
			if (level > 0) {
				vipInfo.setTimeBegin(vipBegin);
				vipInfo.setTimeEnd(vipEnd);
			}
		} catch (Exception e) {
		}
		return vipInfo;
	}

	@Override
	public int hashCode() {
		// Uses the uid alone, which keeps it consistent with equals: uid 5 gives "5".hashCode() *
		// 17.
		return String.valueOf(getUid()).hashCode() * 17;
	}

	/**
	 * True when one of this user's clubs at level 1 or 2 is also among the other user's joined
	 * clubs. For example, this user at level 2 in club 8 and the other user in club 8 gives true.
	 * If either club list is null, the result is false.
	 */
	public boolean isAdminForUser(User user) {
		boolean isAdmin = false;
		// user must be non-null, since it is dereferenced before any check.
		List<Club> clubs = user.getJoinClubs();
		if (joinClubs != null && clubs != null) {
			for (int i = 0; i < joinClubs.size(); i++) {
				Club club = joinClubs.get(i); // 我的版块
				int level = club.getLevel();
				if (level == 1 || level == 2) {
					// 版主
					for (int j = 0; j < clubs.size(); j++) {
						if (clubs.get(j).getClubId() == club.getClubId()) {
							isAdmin = true;
							break;
						}
					}
					// Stops the outer scan at the first shared club, because one match is enough.
					if (isAdmin) {
						break;
					}
				}
			}
		}
		return isAdmin;
	}

	/**
	 * Reads the raw vip string rather than vipInfo, so a Vip passed to setVip does not change this
	 * result. Null or non-numeric text gives false.
	 */
	public boolean isVip() {
		boolean vip = false;
		try {
			if (Integer.parseInt(this.vip) > 0) {
				vip = true;
			}
		} catch (Exception e) {
		}
		return vip;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAlbum(List<Picture> photos) {
		this.album = photos;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setDynamic(List<String> dynamic) {
		this.dynamic = dynamic;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGender(int gender) {
		this.gender = String.valueOf(gender);
	}

	public void setGold(int gold) {
		this.gold = String.valueOf(gold);
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setJoinClubs(List<Club> clubs) {
		this.joinClubs = clubs;
	}

	public void setLevel(int level) {
		this.level = String.valueOf(level);
	}

	public void setMemberLogo(String logoUrl) {
		this.memberLogo = logoUrl;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setUid(int uid) {
		this.uid = String.valueOf(uid);
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVip(Vip vip) {
		this.vipInfo = vip;
	}

	/**
	 * Merges field by field: each incoming value wins only when it is non-empty (strings and
	 * lists) or non-zero (parsed ints); otherwise the current value is kept. For example, an
	 * incoming gender of 0 keeps the current gender, while 2 replaces it. The int fields are read
	 * through parsing getters on both objects, so non-numeric text in either one throws.
	 */
	public void update(User user) {
		setAddress(TextUtils.isEmpty(user.getAddress()) ? getAddress() : user
				.getAddress());
		setAlbum((user.getAlbum() == null || user.getAlbum().size() == 0) ? getAlbum()
				: user.getAlbum());
		setBirthday(TextUtils.isEmpty(user.getBirthday()) ? getBirthday()
				: user.getBirthday());
		setEmail(TextUtils.isEmpty(user.getEmail()) ? getEmail() : user
				.getEmail());
		setGender(user.getGender() == 0 ? getGender() : user.getGender());
		setGold(user.getGold() == 0 ? getGold() : user.getGold());
		setIntroduce(TextUtils.isEmpty(user.getIntroduce()) ? getIntroduce()
				: user.getIntroduce());
		setJoinClubs((user.getJoinClubs() == null || user.getJoinClubs().size() == 0) ? getJoinClubs()
				: user.getJoinClubs());
		setLevel(user.getLevel() == 0 ? getLevel() : user.getLevel());
		setMemberLogo(TextUtils.isEmpty(user.getMemberLogo()) ? getMemberLogo()
				: user.getMemberLogo());
		setMobile(TextUtils.isEmpty(user.getMobile()) ? getMobile() : user
				.getMobile());
		// user.getNickName already falls back to the incoming username, so an incoming user with
		// only a username replaces this nickname with that username.
		setNickName(TextUtils.isEmpty(user.getNickName()) ? getNickName() : user
				.getNickName());
		setRealname(TextUtils.isEmpty(user.getRealname()) ? getRealname()
				: user.getRealname());
		setUid(user.getUid() == 0 ? getUid() : user.getUid());
		setUsername(TextUtils.isEmpty(user.getUsername()) ? getUsername()
				: user.getUsername());
		// The incoming VIP info replaces the current one only when it carries a VIP level or was
		// set explicitly.
		setVip((user.vipInfo == null && !user.isVip()) ? getVip() : user.getVip());
	}

}
