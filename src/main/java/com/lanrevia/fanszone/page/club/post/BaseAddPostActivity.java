/*
 * Shared base for the post-creation screens. It reads the club id from the intent and builds the
 * title bar with cancel and send buttons. It runs a horizontal list of image attachments, each
 * backed by an UploadTask, and starts a location client that stops after the first result with a
 * province. Send calls the subclass's submit, which in these screens calls buildParams for the
 * club id, JSON attachments and location, then adds its own fields. Subclasses set their layout in
 * initViews before calling super.initViews, which sets up the image list.
 */
package com.lanrevia.fanszone.page.club.post;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.upload.TaskState;
import com.common.lib.upload.UploadListener;
import com.common.lib.upload.UploadResult;
import com.common.lib.upload.UploadTask;
import com.common.lib.util.ActivityUtils;
import com.google.gson.Gson;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.helper.ImagePicker;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.ImageBrowseActivity;
import com.lanrevia.fanszone.widget.CustomToast;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public abstract class BaseAddPostActivity extends BaseActivity implements View.OnClickListener, BDLocationListener, UploadListener {

    @BindView(id = R.id.addpost_imagelist)
    protected RecyclerView imagesLayout;
    /**
     * Set only from a location result that has a province; while it is null, no location is sent.
     */
    protected BDLocation location;
    /**
     * Club id from the param_clubId extra; onCreate closes the screen when it is 0 or negative.
     */
    protected int clubId;
    protected PostUploadManager uploadManager;
    protected ImagePicker uploadHelper;
    protected PostImageAdapter imageAdapter;
    /**
     * Attachment tasks in display order. The adapter is given this same list, so every change here
     * must be followed by the matching notify call.
     */
    protected ArrayList<UploadTask> images = new ArrayList<UploadTask>();
    protected LoadingDialog loadingDialog;
    protected LocationClient locationClient = null;
    protected ClubApi postApi;
    protected TextView cancelView;
    protected TextView sendView;

    /////////////////////////////////////////////////////////////////////////////////////////////
    // attachment parameter

    private ArrayList<UploadResult> getAttachmentList() {
        ArrayList<UploadResult> result = new ArrayList<UploadResult>();
        for (UploadTask item : images) {
            result.add(item.getResult());
        }
        return result;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // upload event handlers

    @Override
    public void onTaskChanged(UploadTask item) {
        // Tasks not in the image list, such as a subclass's cover task, are ignored here.
        int pos = images.indexOf(item);
        if (pos >= 0) {
            imageAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * Returns false for an empty path or a duplicate local file. Otherwise it appends a task and
     * starts the upload only for a local path.
     */
    protected final boolean addImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.startsWith("file://")) {
            path = path.substring(7);
        }
        if (path.startsWith("/")) {
            for (UploadTask uploadTask : images) {
                if (path.equals(uploadTask.getPath())) {
                    showLongToast(R.string.image_duplicate);
                    return false;
                }
            }
        }

        UploadTask item = new UploadTask(path);
        images.add(item);
        imageAdapter.notifyItemInserted(images.size());
        if (path.startsWith("/")) {
            uploadManager.start(item);
        }
        return true;
    }

    /**
     * True when there are no images, so posts without attachments pass this check.
     */
    protected final boolean isAllImagesUploaded() {
        for (UploadTask item : images) {
            if (item.getState() != TaskState.SUCCEEDED) {
                return false;
            }
        }
        return true;
    }

    protected final void previewImage(int position) {
        ArrayList<String> uris = new ArrayList<String>();
        for (UploadTask item : images) {
            uris.add(item.getDisplayUrl());
        }
        startActivity(ImageBrowseActivity.newIntent(this, uris, position));
    }

    protected final void removeImage(final int position) {
        // The item is removed from the shared list before the adapter is notified, so the adapter
        // already sees the new contents.
        UploadTask item = images.remove(position);
        uploadManager.remove(item);
        imageAdapter.notifyItemRemoved(position);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // init views

    protected void setupTitleBar() {
        CustomActionBar actionbar = getCustomActionBar();
        cancelView = actionbar.createTitleView();
        cancelView.setText(R.string.cancel);
        cancelView.setOnClickListener(this);
        actionbar.setLeftView(cancelView);

        // The themed context applies the ActionButton style to the send text view, which is 28 dp
        // high and at least 54 dp wide.
        ContextThemeWrapper conext = new ContextThemeWrapper(this, R.style.ActionButton);
        sendView = new TextView(conext);
        sendView.setText(R.string.action_send);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ActivityUtils.dpToPx(this, 28.0F));
        sendView.setLayoutParams(params);
        sendView.setMinWidth(ActivityUtils.dpToPx(this, 54.0F));
        sendView.setOnClickListener(this);
        actionbar.setRightView(sendView);
    }

    protected void initViews() {
        // Created once here; subclasses show it when they send a request.
        loadingDialog = LoadingDialog.showLoading(this, getString(R.string.club_post_submit_message));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        imagesLayout.setLayoutManager(layoutManager);

        imageAdapter = new PostImageAdapter(this);
        imageAdapter.setItems(images);
        imageAdapter.setItemClickListener(new BaseAddPostItemListener(this));
        imagesLayout.setAdapter(imageAdapter);

        setToast(new CustomToast(this));

    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // onClick handlers

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            finish();
        } else if (v == sendView) {
            submit();
        }
    }

    protected abstract void submit();

    protected final void openPicker() {
        uploadHelper.showPickerDialog(new BaseAddPostFileListener(this));
    }

    /**
     * A tap on a failed image retries its upload; any other tap opens the image browser at that
     * position.
     */
    protected final void onImageClick(int position) {
        UploadTask item = images.get(position);
        if (item.getState() == TaskState.FAILED) {
            uploadManager.retry(item);
        } else {
            previewImage(position);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // life-cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN keeps the window size and pans it, so the focused field stays visible above
        // the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        clubId = getIntent().getIntExtra("param_clubId", 0);
        // Without a valid club id nothing else is set up; onDestroy still runs and checks
        // locationClient for null.
        if (clubId <= 0) {
            showLongToast("参数错误");
            finish();
            return;
        }

        // The helpers exist before setupTitleBar and initViews, which pass this activity to the
        // adapter and listeners that use them.
        uploadHelper = new ImagePicker(this);
        uploadManager = new PostUploadManager(this, this);
        postApi = new ClubApi(this);
        setupTitleBar();
        initViews();

        // init location client
        locationClient = new LocationClient(getApplicationContext());
        // register listener
        locationClient.registerLocationListener(this);

        // config location client
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度
        option.setCoorType("bd09ll"); // 百度加密经纬度坐标系
        option.setIsNeedAddress(true); // 反地理编码
        option.setOpenGps(true); // 打开GPS
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and the client stopped, so no location callbacks arrive
        // after the activity is gone.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
        super.onDestroy();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // location event listener

    @Override
    public void onReceiveLocation(BDLocation result) {
        if (result != null) {
            String province = result.getProvince();
            // Results without a province are ignored and the client keeps running. The first
            // result with a province is kept and stops further updates.
            if (!TextUtils.isEmpty(province)) {
                location = result;
                locationClient.stop();
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // build

    protected final HashMap<String, String> buildParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("fid", String.valueOf(clubId));
        // attach is left out entirely when there are no images.
        if (!images.isEmpty()) {
            ArrayList<UploadResult> files = getAttachmentList();
            map.put("attach", new Gson().toJson(files));
        }
        if (location != null) {
            // mapx carries latitude and mapy longitude. Locale.US keeps the decimal separator a
            // dot, and %f prints six decimals, so 1.5 becomes 1.500000. The location text is the
            // province and city joined by a space.
            map.put("location",
                    String.format(Locale.US, "{\"mapx\":%1$f,\"mapy\":%2$f,\"location\":\"%3$s %4$s\"}",
                            location.getLatitude(), location.getLongitude(), location.getProvince(), location.getCity()));
        }
        return map;
    }
}
