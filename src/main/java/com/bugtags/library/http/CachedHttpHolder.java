/*
 * Holds the single CachedHttp, created when this class initializes.
 */
package com.bugtags.library.http;

final class CachedHttpHolder
{
	static final CachedHttp INSTANCE = new CachedHttp();
}
