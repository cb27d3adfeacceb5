/*
 * The home square reply, with fields named after their snake_case keys so no SerializedName is
 * needed. The nested HotGood and Interaction records carry the links, and Interaction turns its
 * url into an intent for a web page.
 */
package com.lanrevia.fanszone.bean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanrevia.fanszone.page.GeneralWebViewActivity;

import java.util.List;

/**
 * The square: a page of the feed, the newest parties, hot clubs, the banner interactions and the
 * shop's hot goods.
 */
public class SquarePage {

	private List<Post> hot_feed;

	private List<Post> hot_activity;

	private List<Club> hot_fansclub;

	private List<Interaction> hot_inter;

	private List<HotGood> hot_goods;

	public List<Post> getHot_activity() {
		return hot_activity;
	}

	public List<Club> getHot_fansclub() {
		return hot_fansclub;
	}

	public List<Post> getHot_feed() {
		return hot_feed;
	}

	public List<HotGood> getHot_goods() {
		return hot_goods;
	}

	public List<Interaction> getHot_inter() {
		return hot_inter;
	}

	/**
	 * A product of the shop; url is its web page.
	 */
	public static class HotGood {
		/**
		 * HotGood has no intent helper, so its url is read as a plain string through getUrl.
		 */
		private String url;

		private String name;

		private String desc;

		private String thumb;

		public String getDesc() {
			return desc;
		}

		public String getName() {
			return name;
		}

		public String getThumb() {
			return thumb;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * A banner that opens a web page.
	 */
	public static class Interaction {
		private String image;

		private String title;

		private String url;

		public String getImage() {
			return image;
		}

		/**
		 * @return the web page of the banner, or null when it has none
		 */
		public Intent getIntent(Context context) {
			// A null or empty url returns null, so callers must check the result before starting
			// it; otherwise title is passed along with the url.
			return TextUtils.isEmpty(url) ? null : GeneralWebViewActivity.newIntent(context, title, url);
		}
	}
}
