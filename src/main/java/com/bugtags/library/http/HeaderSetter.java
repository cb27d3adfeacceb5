/*
 * Lets CachedHttp.addRequest add default headers to any request implementing it.
 */
package com.bugtags.library.http;

public interface HeaderSetter {

	public void setHeader(String key, String value);
}
