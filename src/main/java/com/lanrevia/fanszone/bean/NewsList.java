/*
 * A serializable news page in which setNewsList lets the list be replaced, while lastId and match
 * have only getters.
 */
package com.lanrevia.fanszone.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a club's news with the club's current match; lastId is the cursor for the next page.
 */
public class NewsList implements Serializable {
	private static final long serialVersionUID = 1L;

	private ArrayList<News> newslist;

	private Match match;

	/**
	 * A numeric cursor, unlike the string cursors of the album pages; 0 when the reply leaves it
	 * out.
	 */
	private long lastId;

	public long getLastId() {
		return lastId;
	}

	public Match getMatch() {
		return match;
	}

	public ArrayList<News> getNewslist() {
		return newslist;
	}

	public void setNewsList(ArrayList<News> newslist) {
		this.newslist = newslist;
	}
}
