/*
 * Stand-in for a social platform of the sign-in and share SDK (cn.sharesdk.framework), which can't
 * be had here. Plain sign-in stand-in: there is no account on the platform's side unless a test's
 * own call to setAccount puts one there, so showUser reports an error through the listener.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * One platform (QQ, Wechat, Weibo ...) and the account authorised on it.
 */
public class Platform {
	/** The action codes that showUser and share report to the listener. */
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;
	/** The account the platform's side would sign in, with its profile; null when there is none. */
	private PlatformDb account;
	private HashMap<String, Object> profile;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The locally stored authorisation. */
	public PlatformDb getDb() {
		return db;
	}

	/** True while an authorisation is stored. */
	public boolean isValid() {
		return db.getUserId() != null;
	}

	/** Forgets the stored authorisation; the account on the platform's side stays. */
	public void removeAccount() {
		db.copyFrom(new PlatformDb());
	}

	/** There is no client app to sign in through, so single sign-on has nothing to switch. */
	public void SSOSetting(boolean disabled) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Authorises and fetches the profile of the platform's account: onComplete with the profile
	 * when there is one, onError when there is none.
	 */
	public void showUser(String user) {
		// The user argument is never read: the stub always signs in the single account set by
		// setAccount, whereas the real SDK fetches the named user, or the own account when it is
		// null.
		if (listener == null) {
			return;
		}
		if (account == null) {
			listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("No account signed in on " + name));
			return;
		}
		db.copyFrom(account);
		listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>(profile));
	}

	/** True when the platform's side has an account to act with. */
	public boolean isClientValid() {
		return account != null;
	}

	/** Shares through the platform's account: onComplete when there is one, onError when not. */
	public void share(ShareParams params) {
		if (listener == null) {
			return;
		}
		if (account == null) {
			listener.onError(this, ACTION_SHARE, new IllegalStateException("No account signed in on " + name));
			return;
		}
		// The params are never read, so nothing is posted, unlike the real platform, which
		// publishes their text.
		listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
	}

	/**
	 * Puts an account on the platform's side for showUser to sign in; only a test calls this.
	 */
	public void setAccount(String userId, String userName, String gender, String icon, HashMap<String, Object> profile) {
		account = new PlatformDb();
		account.set(userId, userName, gender, icon);
		this.profile = profile == null ? new HashMap<String, Object>() : profile;
	}

	/**
	 * What is shared to a platform.
	 */
	public static class ShareParams {
		private String text;

		public void setText(String text) {
			this.text = text;
		}
	}
}
