/*
 * The initializers give each list an empty value when the reply leaves its key out, because the
 * implicit no-argument constructor runs before Gson fills the fields.
 */
package com.lanrevia.fanszone.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a club's posts, with its pinned posts and notices. The lists are never null.
 */
public class DynamicList implements Serializable {
	private static final long serialVersionUID = 1L;

	private ArrayList<Post> postlist = new ArrayList<Post>();

	private ArrayList<Post> sticklist = new ArrayList<Post>();

	private ArrayList<Post> noticelist = new ArrayList<Post>();

	public ArrayList<Post> getNoticelist() {
		return noticelist;
	}

	public ArrayList<Post> getPostlist() {
		return postlist;
	}

	public ArrayList<Post> getSticklist() {
		return sticklist;
	}
}
