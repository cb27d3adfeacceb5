/*
 * Maps the value under the given key to AlbumPicture.PictureList through BaseParser's generic type
 * mapping.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.AlbumPicture;

final class AlbumPictureListParser extends BaseParser<AlbumPicture.PictureList> {
	final ClubApi owner;

	AlbumPictureListParser(ClubApi clubapi, String s) {
		super(s);
		owner = clubapi;
	}
}
