/*
 * Creates or renames a club album. The Intent supplies a club id and an optional Album, and the
 * title shows add or edit depending on the album id. When editing, the name field is pre-filled.
 * On confirm, save writes the trimmed name into the album and sends it with ClubApi.saveAlbum, and
 * AddAlbumSaveCallback handles the reply. Cancel finishes without saving.
 */
package com.lanrevia.fanszone.page.club.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.Album;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;

public class AddAlbumActivity extends BaseActivity {

    @BindView(id = R.id.name)
    EditText nameView;

    ClubApi albumService;
    int clubId;
    Album album;

    LoadingDialog progressDialog;

    /**
     * Both extras are read back in onCreate under the same keys; a null album means a new album is
     * created there.
     */
    public static Intent newIntent(Context context, int clubId, Album album) {
        Intent intent = new Intent(context, AddAlbumActivity.class);
        intent.putExtra("param_clubId", clubId);
        intent.putExtra("param_album", album);
        return intent;
    }

    /**
     * Reached from the confirm action through AddAlbumClickListener; progressDialog and
     * albumService are set in onCreate, so this must only run after it.
     */
    final void save() {
        String name = nameView.getText().toString().trim();
        // A name made only of spaces trims to empty and is rejected with a toast, leaving the
        // album untouched.
        if (name.length() == 0) {
            showLongToast(R.string.album_name_empty);
        } else {
            album.setName(name);
            progressDialog.show();
            albumService.saveAlbum(clubId, album, new AddAlbumSaveCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clubId = getIntent().getIntExtra("param_clubId", 0);
        // A missing extra leaves album null, so an empty Album is created for the add case.
        album = (Album) getIntent().getSerializableExtra("param_album");
        if (album == null) {
            album = new Album();
        }

        CustomActionBar actionBar = getCustomActionBar();

        // An albumId of 0 picks the add title; any other value picks the edit title.
        actionBar.setTitle(album.getAlbumId() == 0 ? R.string.add_album : R.string.edit_album);

        TextView leftText = actionBar.createTitleView();
        leftText.setText(R.string.cancel);
        leftText.setOnClickListener(new FinishClickListener(this));
        actionBar.setLeftView(leftText);

        TextView rightText = actionBar.createTitleView();
        rightText.setText(R.string.confirm);
        rightText.setOnClickListener(new AddAlbumClickListener(this));
        actionBar.setRightView(rightText);

        setContentView(R.layout.add_photalbum_activity);

        if (album.getAlbumId() > 0) {
            nameView.setText(album.getName());
            if (!TextUtils.isEmpty(album.getName())) {
                // The cursor goes to the end of the name but never past index 20, e.g. a
                // 25-character name puts it at 20 and an 8-character one at 8.
                nameView.setSelection(Math.min(album.getName().length(), 20));
            }
        }

        progressDialog = LoadingDialog.showLoading(this, getString(R.string.processing));

        albumService = new ClubApi(this);
    }

}
