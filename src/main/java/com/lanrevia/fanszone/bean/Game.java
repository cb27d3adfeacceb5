/*
 * A serializable banner record read from game_url and img_url; it has only getters, so both values
 * come from the parsed reply.
 */
package com.lanrevia.fanszone.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A mini-game banner of the personal centre: its picture and the web page it opens.
 */
public class Game implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("game_url")
	private String gameUrl;

	@SerializedName("img_url")
	private String imgUrl;

	public String getGameUrl() {
		return gameUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
