/*
 * Pairs a thumbnail URL with a full image URL, mapped from img_thumb_url and img_url. It is
 * serializable so it can sit inside other serializable beans, such as the album list in User.
 */
package com.lanrevia.fanszone.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Picture implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("img_thumb_url")
	private String imgThumbUrl;

	@SerializedName("img_url")
	private String imgUrl;

	public String getImgThumbUrl() {
		return imgThumbUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgThumbUrl(String imgThumbUrl) {
		this.imgThumbUrl = imgThumbUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
