/*
 * Stand-in for the sign-in and share SDK's result listener (cn.sharesdk.framework), which can't
 * be had here.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Receives the end of a platform action: exactly one of the three per action.
 */
public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> result);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
