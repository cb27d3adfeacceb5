/*
 * Parses getAlbums replies into an Album.AlbumList from the key it is given, which ClubApi sets to
 * "data".
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.Album;

final class AlbumListCallback extends BaseParser<Album.AlbumList> {

    final ClubApi api;

    AlbumListCallback(ClubApi api, String key) {
        super(key);
        this.api = api;
    }
}
