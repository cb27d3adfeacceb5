/*
 * Ties the shared BaseUploader to one club album. Each file is sent with ClubApi.uploadAlbumPic
 * using the stored club and album ids. Each response is turned into an UploadResult by an
 * AlbumPictureParser reading the "data" key, and progress reaches the UploadListener given to the
 * constructor.
 */
package com.lanrevia.fanszone.page.club.album;

import android.content.Context;

import com.common.lib.ui.BindingActivity;
import com.common.lib.upload.BaseUploader;
import com.common.lib.upload.UploadAsyncTask;
import com.common.lib.upload.UploadCallback;
import com.common.lib.upload.UploadListener;
import com.common.lib.upload.UploadResult;
import com.lanrevia.fanszone.api.ApiException;
import com.lanrevia.fanszone.api.ClubApi;

import java.io.File;

public final class AlbumPictureUploader extends BaseUploader {
    private int clubId;
    private int albumId;

    public AlbumPictureUploader(BindingActivity activity, UploadListener uploadListener, int clubId, int albumId) {
        super(activity, uploadListener);
        this.clubId = clubId;
        this.albumId = albumId;
    }

    @Override
    protected final UploadAsyncTask createUploadTask(Context context, File file, UploadCallback uploadCallback) {
        return ClubApi.uploadAlbumPic(clubId, albumId, file, uploadCallback);
    }

    @Override
    protected final UploadResult parseResult(String s) throws com.android.volley.ParseError, ApiException,
            IllegalAccessException, InstantiationException {
        // A new parser is made per response.
        return new AlbumPictureParser(this, "data").parse(s);
    }
}
