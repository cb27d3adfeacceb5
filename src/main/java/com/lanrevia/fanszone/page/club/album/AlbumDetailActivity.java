/*
 * Shows one club album's pictures in a three-column grid, paging them from the server with a
 * cursor and keeping a flat items list in which a date string precedes each day's pictures.
 * Editors can upload: the picker returns local images, each becomes an UploadTask run by
 * AlbumPictureUploader and a placeholder picture at the top, and onTaskChanged redraws its cell as
 * the task progresses. Selection mode marks pictures for deletion through a confirm dialog and
 * ClubApi, and removePictures then trims items and empty headers. The dirty flag decides whether
 * finishWithResult hands the updated album back to the caller.
 */
package com.lanrevia.fanszone.page.club.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.common.lib.image.ImageLoader;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.upload.TaskState;
import com.common.lib.upload.UploadListener;
import com.common.lib.upload.UploadTask;
import com.common.lib.util.ActivityUtils;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshGridRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.Album;
import com.lanrevia.fanszone.bean.AlbumPicture;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.ImageBrowseActivity;
import com.lanrevia.fanszone.widget.ConfirmDialog;
import com.lanrevia.fanszone.widget.LoadingDialog;
import com.lanrevia.fanszone.widget.MenuDialog;

import java.util.ArrayList;

public class AlbumDetailActivity extends BaseActivity implements UploadListener {

    int clubId;
    Album album;
    private boolean canEdit;

    ClubApi albumService;

    /**
     * Set here when an edited album comes back or an upload succeeds; when true, finishWithResult
     * returns the album with RESULT_OK.
     */
    boolean dirty;
    boolean initialized;
    /**
     * Guards loadNextPage against a second request while one is in flight.
     */
    boolean loading;
    boolean selectionMode;
    /**
     * lastDate is the date of the last header appended at the bottom by appendPictures; cursor is
     * the paging token passed to getAlbumPics, and an empty cursor means the first page.
     */
    String lastDate, cursor;
    LoadingDialog progressDialog;

    @BindView(id = R.id.uploadButton)
    View uploadButton;

    @BindView(id = R.id.pickerRecycler)
    PullToRefreshGridRecyclerView refreshLayout;
    HeaderRecyclerView recyclerView;
    AlbumDetailAdapter galleryAdapter;

    AlbumPictureUploader uploader;
    /**
     * Every upload started from this screen; onBackPressed checks them before letting the user
     * leave.
     */
    ArrayList<UploadTask> uploads = new ArrayList<UploadTask>();
    /**
     * pictures holds only AlbumPicture objects, while items, which backs the adapter, mixes them
     * with String date headers, so an index in one does not match the other.
     */
    ArrayList<AlbumPicture> pictures = new ArrayList<AlbumPicture>();
    ArrayList<Object> items = new ArrayList<Object>();

    public static Intent newIntent(Context context, int clubId, Album album, boolean canEdit) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("param_clubId", clubId);
        intent.putExtra("param_album", album);
        intent.putExtra("param_canedit", canEdit);
        return intent;
    }

    /**
     * Browses all loaded pictures from the tapped one; indexOf gives its position in pictures, not
     * in items, which matches the url list built from pictures.
     */
    final void showPicture(AlbumPicture picture) {
        ArrayList<String> urls = new ArrayList<String>();
        for (AlbumPicture item : pictures)
            urls.add(item.getUrl());
        startActivity(ImageBrowseActivity.newIntent(this, urls, pictures.indexOf(picture)));
    }

    /**
     * Appends one server page at the bottom. E.g. with lastDate "D1" and a list dated D1, D2, D2,
     * items gains picture, "D2", picture, picture, and a range of 4 is reported from the old size.
     */
    final void appendPictures(ArrayList<AlbumPicture> list) {
        pictures.addAll(list);
        int oldCount = items.size();
        for (AlbumPicture picture : list) {
            String date = picture.getDate();
            // a date header precedes each run of pictures from the same day
            if (lastDate == null || !lastDate.equals(date)) {
                items.add(date);
                lastDate = date;
            }
            items.add(picture);
        }
        galleryAdapter.notifyItemRangeInserted(oldCount, items.size() - oldCount);
        // Item decorations are recomputed because positions after the old end have changed.
        recyclerView.invalidateItemDecorations();
    }

    /**
     * Rebuilds the action bar from scratch on each call, so switching modes never leaves the
     * previous mode's buttons behind.
     */
    final void updateToolbar() {
        CustomActionBar actionBar = getCustomActionBar();

        actionBar.setUpViews();
        actionBar.setTitle(album.getName());

        // Selection mode shows cancel on the left and delete on the right; outside it, only
        // editors get the edit icon on the right.
        if (selectionMode) {
            TextView leftText = actionBar.createTitleView();
            leftText.setText(R.string.cancel);
            leftText.setOnClickListener(new AlbumDetailBackClickListener(this));
            actionBar.setLeftView(leftText);

            TextView rightText = actionBar.createTitleView();
            rightText.setText(R.string.delete);
            rightText.setOnClickListener(new AlbumDetailAddClickListener(this));
            actionBar.setRightView(rightText);
        } else if (canEdit) {
            ImageView rightImage = actionBar.createIconView();
            rightImage.setImageResource(R.drawable.ic_folder_edit_normal);
            rightImage.setOnClickListener(new AlbumDetailSelectClickListener(this));
            actionBar.setRightView(rightImage);
        }
    }

    final void onPictureClicked(AlbumPicture picture) {
        UploadTask task = picture.getUpload();
        // A failed upload is retried on tap instead of opening the browser; any other picture,
        // uploaded or not, opens in the image browser.
        if (task != null && task.getState() == TaskState.FAILED) {
            uploader.retry(task);
        } else {
            showPicture(picture);
        }
    }

    /**
     * The same list is handed to the callback so it can be removed locally once the server
     * confirms.
     */
    final void deletePictures(ArrayList<AlbumPicture> list) {
        progressDialog.show();
        albumService.deleteAlbumPics(clubId, album.getAlbumId(), list, new AlbumDetailDeleteCallback(this, list));
    }

    final void confirmDeleteSelected() {
        ArrayList<AlbumPicture> list = new ArrayList<AlbumPicture>();
        for (AlbumPicture picture : pictures) {
            if (picture.isSelected()) {
                list.add(picture);
            }
        }
        // With nothing selected, a toast is shown and no dialog opens; otherwise the dialog title
        // carries the count, e.g. 3.
        if (list.isEmpty()) {
            showLongToast(R.string.no_picture_selected);
        } else {
            new ConfirmDialog(this)
                    .setListener(new AlbumDetailDialogListener(this, list))
                    .setTitleText(getString(R.string.confirm_delete_pictures, Integer.valueOf(list.size())))
                    .show();
        }
    }

    /**
     * Every picture in list must still be in items, or indexOf returns -1 and remove throws; the
     * album count drops by list.size(), e.g. 10 to 7 for three pictures.
     */
    final void removePictures(ArrayList<AlbumPicture> list) {
        if (album != null) {
            album.setNumber(album.getNumber() - list.size());
        }
        pictures.removeAll(list);
        for (AlbumPicture picture : list) {
            UploadTask task = picture.getUpload();
            if (task != null) {
                // Pending tasks are removed from the uploader too, so a deleted picture stops
                // uploading and no longer blocks onBackPressed.
                uploader.remove(task);
                uploads.remove(task);
            }
            int index = items.indexOf(picture);
            items.remove(index);
            // Each removal is reported at once, so later indexOf results and adapter positions
            // stay in step.
            galleryAdapter.notifyItemRemoved(index);
        }

        // drop date headers that no longer have pictures after them
        int headerIndex = -1;
        int position = items.size();
        // Walks backwards and keeps the position of the last kept header in headerIndex. A header
        // is dropped when it is the last item or sits right before the kept header. E.g. ["A", p1,
        // "B", "C", p2, "D"]: "D" is last and goes, "C" is kept at 3, "B" is dropped, and "A" is
        // kept, leaving ["A", p1, "C", p2].
        while (--position >= 0) {
            if (items.get(position) instanceof String) {
                if (position != items.size() - 1 && headerIndex != position + 1) {
                    headerIndex = position;
                    continue;
                }
                items.remove(position);
                galleryAdapter.notifyItemRemoved(position);
                // Removing a position shifts the kept header down by one, so headerIndex follows
                // it; a run of empty headers then keeps matching position + 1 and is removed one
                // after another.
                headerIndex--;
            }
        }
    }

    final void loadNextPage() {
        if (loading) return;
        loading = true;

        // Only the first page, with no cursor yet, shows the blocking progress dialog; later pages
        // rely on the pull-to-refresh indicator.
        if (TextUtils.isEmpty(cursor)) {
            progressDialog.show();
        }

        albumService.getAlbumPics(clubId, album.getAlbumId(), cursor, new AlbumDetailLoadCallback(this));
    }

    final void showOptions() {
        new MenuDialog(this)
                .setListener(new AlbumDetailMenuListener(this))
                .setItemsRes(new int[]{R.string.delete_pictures, R.string.edit_album, R.string.delete_album})
                .show();
    }

    /**
     * All selection flags are cleared so the next selection starts empty, and a full redraw hides
     * the marks.
     */
    final void exitSelectionMode() {
        selectionMode = false;
        for (AlbumPicture picture : pictures) {
            picture.setSelected(false);
        }
        updateToolbar();
        uploadButton.setVisibility(View.VISIBLE);
        galleryAdapter.notifyDataSetChanged();
    }

    final void enterSelectionMode() {
        selectionMode = true;
        updateToolbar();
        // Uploading is hidden while selecting, so new placeholders cannot appear mid-selection.
        uploadButton.setVisibility(View.GONE);
        galleryAdapter.notifyDataSetChanged();
    }

    final void confirmDeleteAlbum() {
        new ConfirmDialog(this)
                .setListener(new AlbumDetailConfirmListener(this))
                .setTitleText(getString(R.string.confirm_delete_album))
                .show();
    }

    final void deleteAlbum() {
        progressDialog.show();
        albumService.deleteAlbum(clubId, album.getAlbumId(), new AlbumDetailSaveCallback(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result leaves the screen unchanged.
        if (resultCode != RESULT_OK || data == null) return;

        // Request 1 returns an edited album in "param_album"; it replaces the current one and its
        // name becomes the title.
        if (requestCode == 1) {
            Album newAlbum = (Album) data.getSerializableExtra("param_album");
            if (newAlbum != null) {
                dirty = true;
                this.album = newAlbum;
                getCustomActionBar().setTitle(album.getName());
            }
        } else if (requestCode == 2) {
            ArrayList<AlbumImage> images = (ArrayList<AlbumImage>) data.getSerializableExtra("param_data");

            if (images == null) return;

            ArrayList<AlbumPicture> newPictures = new ArrayList<AlbumPicture>();
            for (AlbumImage image : images) {
                String path = image.getPath();
                if (TextUtils.isEmpty(path)) continue;
                if (path.startsWith("file://")) {
                    path = path.substring(7);
                }

                UploadTask task = new UploadTask(path);
                // Every non-empty path gets a tracked task, but only absolute paths starting with
                // "/" are started.
                uploads.add(task);
                if (path.startsWith("/")) {
                    uploader.start(task);
                }

                AlbumPicture picture = new AlbumPicture();
                // The placeholder points at the local file so it can show before the upload
                // finishes; its time is now in seconds.
                picture.setUrl(com.common.lib.util.FileUtils.toUri(new java.io.File(path)));
                picture.setTime(System.currentTimeMillis() / 1000);
                picture.setUpload(task);
                newPictures.add(picture);
            }

            pictures.addAll(0, newPictures);
            recyclerView.getLayoutManager().scrollToPosition(0);

            // new pictures go to the top, under a fresh date header when the day differs
            int oldCount = items.size();
            // This local lastDate is separate from the field, so the bottom-append state used by
            // appendPictures is unchanged. It reads items[0] as a header, which appendPictures
            // guarantees by always starting with one.
            String lastDate = oldCount == 0 ? null : (String) items.get(0);
            boolean addHeader = false;
            for (AlbumPicture picture : newPictures) {
                String date = picture.getDate();
                if (lastDate == null || !lastDate.equals(date)) {
                    items.add(0, date);
                    lastDate = date;
                    addHeader = true;
                }
                // Each new picture goes to index 1, right under the top header. E.g. with ["D1",
                // p] and two new pictures dated D2, items becomes ["D2", n2, n1, "D1", p] and 3
                // items are reported from 0. With one new picture dated D1, the report is 1 item
                // from 1.
                items.add(1, picture);
            }

            galleryAdapter.notifyItemRangeInserted(addHeader ? 0 : 1, items.size() - oldCount);
            recyclerView.invalidateItemDecorations();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode and does not close the screen.
        if (selectionMode) {
            exitSelectionMode();
            return;
        }

        for (UploadTask task : uploads) {
            // Any task not yet succeeded, whether pending or failed, triggers a question instead
            // of closing.
            if (task.getState() != TaskState.SUCCEEDED) {
                new ConfirmDialog(this)
                        .setListener(new AlbumDetailRemoveFailedListener(this))
                        .setTitleText(getString(R.string.remove_failed_photos_ask))
                        .show();
                return;
            }
        }

        // The result must be set before finish so the caller receives it.
        finishWithResult();
        finish();
    }

    /**
     * Without dirty, no result is set and the caller gets RESULT_CANCELED.
     */
    final void finishWithResult() {
        if (dirty) {
            if (album != null) {
                // A missing cover is filled with the last loaded picture's url. The count is
                // raised to at least the number loaded, e.g. 3 becomes 5 when 5 pictures are
                // shown.
                if (TextUtils.isEmpty(album.getCover()) && pictures.size() > 0) {
                    album.setCover(pictures.get(pictures.size() - 1).getUrl());
                }
                if (album.getNumber() < pictures.size()) {
                    album.setNumber(pictures.size());
                }
            }
            Intent data = new Intent();
            data.putExtra("param_album", album);
            setResult(RESULT_OK, data);
        }
    }

    @OnClick(ids = R.id.uploadButton)
    private void upload() {
        Intent intent = new Intent(this, AlbumUploadActivity.class);
        // Request code 2 matches the picker branch in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    public final void onTaskChanged(UploadTask task) {
        // Each succeeded task bumps the album count once, before its cell is found.
        if (task.getState() == TaskState.SUCCEEDED) {
            dirty = true;
            if (album != null) {
                album.incNumber();
            }
        }
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (!(item instanceof AlbumPicture)) continue;

            AlbumPicture picture = (AlbumPicture) item;
            // Tasks are matched by identity, so only the cell holding this exact task is updated.
            if (task == picture.getUpload()) {
                if (task.getState() == TaskState.SUCCEEDED) {
                    // The server id is copied from the result built by AlbumPictureParser, so a
                    // later delete can refer to the uploaded picture.
                    picture.setId(((AlbumPicture) task.getResult()).getId());
                }
                galleryAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clubId = getIntent().getIntExtra("param_clubId", 0);
        album = (Album) getIntent().getSerializableExtra("param_album");
        // Editing is off unless the caller passes true.
        canEdit = getIntent().getBooleanExtra("param_canedit", false);

        updateToolbar();

        setContentView(R.layout.recycler_view);
        // Only pulling at the end is offered; it loads the next page.
        refreshLayout.setMode(Mode.PULL_FROM_END);
        recyclerView = (HeaderRecyclerView) refreshLayout.getRefreshableView();

        refreshLayout.getGridLayoutManager().setSpanCount(3);
        refreshLayout.getGridLayoutManager().setSpanSizeLookup(new AlbumDetailSpanSizeLookup(this));

        int padding = ActivityUtils.dpToPx(this, 2.0F);
        recyclerView.addItemDecoration(new AlbumDetailItemDecoration(this, padding));

        int width = getResources().getDisplayMetrics().widthPixels;
        // Three columns with two 2 dp gaps, e.g. width 1080 px and padding 6 px give (1080 - 12) /
        // 3 = 356 px cells.
        int size = (width - padding * 2) / 3;

        galleryAdapter = new AlbumDetailAdapter(this, this, size);
        galleryAdapter.setItems(items);
        galleryAdapter.setItemClickListener(new AlbumDetailItemClickListener(this));
        recyclerView.setAdapter(galleryAdapter);

        refreshLayout.setOnRefreshListener(new AlbumDetailRefreshListener(this));
        recyclerView.addOnScrollListener(new AlbumDetailAutoRefresher(this));

        ImageView header = new ImageView(this);
        header.setImageResource(R.drawable.profile_def_empty_icon);
        header.setScaleType(ImageView.ScaleType.CENTER);
        header.setPadding(0, 50, 0, 0);
        recyclerView.addFooterView(header);

        ImageLoader.attachScrollPause(recyclerView);

        if (!canEdit) uploadButton.setVisibility(View.GONE);
        progressDialog = LoadingDialog.showLoading(this, getString(R.string.processing));
        albumService = new ClubApi(this);

        // The uploader is bound to this album's id, and loading starts only after the adapter is
        // attached so appendPictures can report inserts.
        uploader = new AlbumPictureUploader(this, this, clubId, album.getAlbumId());
        loadNextPage();
    }
}
