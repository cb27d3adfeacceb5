/*
 * Declares one check, canLoadMore, for whether another page may be fetched.
 */
package com.lanrevia.fanszone.page.club.post;

interface LoadMoreGate {

	boolean canLoadMore();
	
}
