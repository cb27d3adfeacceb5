/*
 * Parses an uploaded picture's server response into an AlbumPicture, reading it under the key
 * given by its caller.
 */
package com.lanrevia.fanszone.page.club.album;

import com.lanrevia.fanszone.api.BaseParser;
import com.lanrevia.fanszone.bean.AlbumPicture;

final class AlbumPictureParser
        extends BaseParser<AlbumPicture> {
    final AlbumPictureUploader uploader;

    AlbumPictureParser(AlbumPictureUploader albumPictureUploader, String key) {
        super(key);
        this.uploader = albumPictureUploader;
    }
}
