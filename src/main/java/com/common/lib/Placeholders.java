/*
 * Drawable ids shown in place of a picture. Only an avatar image is defined.
 */
package com.common.lib;

/**
 * Images shown while a picture loads or when it fails.
 */
public final class Placeholders {
	public static final int avatar = R.drawable.default_avatar;
}
