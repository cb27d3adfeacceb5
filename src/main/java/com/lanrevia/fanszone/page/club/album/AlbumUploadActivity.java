/*
 * Lets the user pick up to 9 local images from a four-column grid before uploading.
 * AlbumImageReader pages images by their dateTaken, and paging is re-enabled by EnableLoadTask
 * only after a full page. LoadMoreScrollListener and RefreshListener both check canLoadMore before
 * asking for more. The upload button returns the selection in "param_data" with RESULT_OK.
 */
package com.lanrevia.fanszone.page.club.album;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.common.lib.image.ImageLoader;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ActivityUtils;
import com.common.lib.util.FileUtils;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshGridRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.ImageBrowseActivity;

import java.io.File;
import java.util.ArrayList;

public class AlbumUploadActivity extends BaseActivity {

    @BindView(id = R.id.pickerRecycler)
    PullToRefreshGridRecyclerView refreshLayout;
    private HeaderRecyclerView recyclerView;

    UploadAdapter adapter;

    /**
     * Cell edge in pixels, read by UploadAdapter for every cell it creates.
     */
    int itemSize;
    /**
     * Starts false and only becomes true through EnableLoadTask, so scrolling cannot load a page
     * before the delay has passed.
     */
    boolean canLoadMore;
    private boolean loading;
    /**
     * The dateTaken of the last loaded image, passed as the paging key; 0 asks for the first page.
     */
    private long lastId = 0L;

    ArrayList<AlbumImage> pictures = new ArrayList<AlbumImage>();
    /**
     * Kept in step with each image's selected flag by toggleSelection.
     */
    ArrayList<AlbumImage> selected = new ArrayList<AlbumImage>();

    @BindView(id = R.id.uploadButton)
    Button uploadButton;

    private AlbumImageReader mediaLoader;

    final void toggleSelection(int position, AlbumImage image) {
        if (image.isSelected()) {
            image.setSelected(false);
            selected.remove(image);
        } else {
            // At 9 selected, a further pick only shows a toast and nothing changes; deselecting
            // always works.
            if (selected.size() >= 9) {
                showLongToast(getString(R.string.too_many_pictures_selected, Integer.valueOf(9)));
                return;
            }
            image.setSelected(true);
            selected.add(image);
        }
        adapter.notifyItemChanged(position);
        // The label shows the count once anything is selected, e.g. the upload label followed by "
        // (3)", and the plain label at 0.
        uploadButton.setText(new StringBuilder(String.valueOf(getString(R.string.albumupload)))
                .append(selected.size() > 0 ? " (" + selected.size() + ")" : "").toString());
    }

    final void previewImage(AlbumImage image) {
        startActivity(ImageBrowseActivity.newIntent(this, FileUtils.toUri(new File(image.getPath()))));
    }

    final void loadPictures() {
        if (loading) return;
        loading = true;

        // The query runs on the calling thread, so loading is set and cleared within this one
        // call.
        ArrayList<AlbumImage> images = mediaLoader.queryAlbumImages(lastId);
        if (!images.isEmpty()) {
            int oldCount = pictures.size();
            pictures.addAll(images);
            adapter.notifyItemRangeInserted(oldCount, images.size());

            lastId = images.get(images.size() - 1).getDateTaken();

            // a full page means more images may follow
            if (images.size() >= 48) {
                // Paging is re-enabled 300 ms later, not at once.
                recyclerView.postDelayed(new EnableLoadTask(this), 300L);
            } else {
                canLoadMore = false;
            }
        } else {
            canLoadMore = false;
        }

        loading = false;
    }

    @OnClick(ids = R.id.uploadButton)
    private void upload() {
        if (selected.isEmpty()) {
            showLongToast(R.string.albumupload_empty);
            return;
        }

        Intent data = new Intent();
        // The selected list is sent as a Serializable extra and read back by AlbumDetailActivity
        // under the same key.
        data.putExtra("param_data", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CustomActionBar actionBar = getCustomActionBar();

        actionBar.setTitle(R.string.activity_albumupload_title);

        TextView leftText = actionBar.createTitleView();
        leftText.setText(R.string.cancel);
        leftText.setOnClickListener(new AlbumUploadBackClickListener(this));
        actionBar.setLeftView(leftText);

        setContentView(R.layout.recycler_view);
        refreshLayout.setMode(Mode.PULL_FROM_END);
        recyclerView = (HeaderRecyclerView) refreshLayout.getRefreshableView();

        refreshLayout.getGridLayoutManager().setSpanCount(4);

        int padding = ActivityUtils.dpToPx(this, 2.0F);
        recyclerView.addItemDecoration(new AlbumUploadItemDecoration(this, padding));

        int width = getResources().getDisplayMetrics().widthPixels;
        // Four columns share three 2 dp gaps, e.g. width 1080 px and padding 6 px give (1080 - 18)
        // / 4 = 265 px cells; this must be set before the adapter creates cells.
        itemSize = (width - padding * 3) / 4;

        adapter = new UploadAdapter(this, this);
        adapter.setItems(pictures);
        adapter.setItemClickListener(new UploadItemListener(this));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        ImageLoader.attachScrollPause(recyclerView);

        uploadButton.setBackgroundResource(R.drawable.btn_club_red_selector);
        uploadButton.setText(R.string.albumupload);
        mediaLoader = new AlbumImageReader(this);
        loadPictures();
    }
}
