/*
 * Stand-in for the sign-in and share SDK's stored authorisation (cn.sharesdk.framework), which
 * can't be had here. It holds the account that Platform.showUser signed in.
 */
package cn.sharesdk.framework;

/**
 * The authorised user of one platform; all fields are null while none is authorised.
 */
public class PlatformDb {
	private String userId;
	private String userName;
	private String userGender;
	private String userIcon;

	final void set(String userId, String userName, String userGender, String userIcon) {
		this.userId = userId;
		this.userName = userName;
		this.userGender = userGender;
		this.userIcon = userIcon;
	}

	final void copyFrom(PlatformDb other) {
		set(other.userId, other.userName, other.userGender, other.userIcon);
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	/** "m", "f" or null. */
	public String getUserGender() {
		return userGender;
	}

	public String getUserIcon() {
		return userIcon;
	}
}
