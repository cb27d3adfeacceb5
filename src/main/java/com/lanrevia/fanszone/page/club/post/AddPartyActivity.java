/*
 * Screen for creating a party post. It collects a topic, start and end times, a signup expiry, a
 * place, contact options, a cover image and text. It validates them and sends them through the
 * shared post API with special set to 4. The cover is its own UploadTask, kept apart from the base
 * class's image list. Its upload status is shown in a mask over the cover, and tapping the mask
 * retries a failed upload. Submit is refused until every image and the cover have finished
 * uploading.
 */
package com.lanrevia.fanszone.page.club.post;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.common.lib.image.ImageLoader;
import com.common.lib.upload.TaskState;
import com.common.lib.upload.UploadTask;
import com.common.lib.util.ActivityUtils;
import com.common.lib.util.RegexInputFilter;
import com.google.gson.Gson;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.widget.wheel.DateTimePickerDialog;
import com.lanrevia.fanszone.widget.wheel.WheelDateListener;
import com.lanrevia.fanszone.widget.wheel.PickerMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 发起活动
 */
@PageTrack
public class AddPartyActivity extends BaseAddPostActivity {

    @BindView(id = R.id.party_topic)
    private EditText topicView;// 活动名称
    @BindView(id = R.id.party_start_time)
    TextView startTimeView;
    @BindView(id = R.id.party_end_time)
    TextView endTimeView;
    @BindView(id = R.id.party_place)
    private EditText positionView;// 举办地点
    @BindView(id = R.id.party_expiry)
    TextView applyExpiryView;
    @BindView(id = R.id.party_mask_cover, listenClick = true)
    private TextView coverMaskView;
    @BindView(id = R.id.party_content_form)
    View coverLayout;
    @BindView(id = R.id.party_cover)
    ImageView coverView;
    @BindView(id = R.id.party_add_cover, listenClick = true)
    View addCoverView;
    @BindView(id = R.id.party_fee)
    private EditText feeView;// 活动费用
    @BindView(id = R.id.party_truename, listenClick = true)
    private TextView truenameView;
    @BindView(id = R.id.party_mobile, listenClick = true)
    private TextView mobileView;
    @BindView(id = R.id.addpost_content)
    private EditText contentView;
    /**
     * Picked times in milliseconds; submit treats 0 as not yet chosen for each of the three.
     */
    long startTimeMillis;
    long endTimeMillis;
    long expiryTimeMillis;
    /**
     * Upload task for the cover; null while no cover is chosen, which both setCover and submit
     * rely on.
     */
    UploadTask coverItem;

    /////////////////////////////////////////////////////////////////////////////////////////////
    // upload event handlers

    @Override
    public final void onTaskChanged(UploadTask item) {
        super.onTaskChanged(item);
        // Only cover updates touch the mask; image-list rows are refreshed by the base call above.
        // A null status message hides the mask.
        if (coverItem == item) {
            CharSequence message = PostUploadManager.statusMessage(this, item);
            if (message == null) {
                coverMaskView.setVisibility(View.GONE);
            } else {
                coverMaskView.setVisibility(View.VISIBLE);
                coverMaskView.setText(message);
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // init views

    @Override
    protected final void setupTitleBar() {
        super.setupTitleBar();
        getCustomActionBar().setTitle(R.string.add_party);
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.addpost_party);

        // The pattern is digits with an optional fraction of at most two digits, such as 12.50 but
        // not 12.505.
        InputFilter feeFilter = new RegexInputFilter("\\d*(\\.\\d{0,2})?");
        // The new filter is appended to the view's existing filters rather than replacing them, so
        // filters already on the field keep working.
        InputFilter[] filters = feeView.getFilters();
        ArrayList<InputFilter> filterList = new ArrayList<InputFilter>();
        if (filters != null && filters.length > 0) {
            filterList.addAll(Arrays.asList(filters));
        }
        filterList.add(feeFilter);
        filters = new InputFilter[filterList.size()];
        feeView.setFilters(filterList.toArray(filters));

        // The base setup uses views from the layout, so it must run after setContentView.
        super.initViews();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // onClick handlers

    private void showTimePicker(long time, WheelDateListener listener) {
        // Minute-precision date and time picker opened at the given time; the listener receives
        // the chosen value.
        new DateTimePickerDialog(this)
                .setOnDateSetListener(listener)
                .setMode(PickerMode.MINUTE)
                .setInitialTime(time)
                .show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The name and mobile rows are toggles; their selected states become the realname and
        // mobile flags on submit.
        if (v == truenameView) {
            truenameView.setSelected(!truenameView.isSelected());
        } else if (v == mobileView) {
            mobileView.setSelected(!mobileView.isSelected());
        } else if (v == addCoverView) {
            uploadHelper.showPickerDialog(coverView, new AddPartyFileListener(this));
        } else if (v == coverMaskView) {
            // Only a failed cover upload is retried; taps on the mask in any other state do
            // nothing.
            if (coverItem.getState() == TaskState.FAILED) {
                uploadManager.retry(coverItem);
            }
        }
    }

    @OnClick(ids = R.id.party_start_time_layout)
    private void selectStartTime() {
        showTimePicker(startTimeMillis, new StartTimePickListener(this));
    }

    @OnClick(ids = R.id.party_end_time_layout)
    private void selectEndTime() {
        showTimePicker(endTimeMillis, new EndTimePickListener(this));
    }

    @OnClick(ids = R.id.party_expiry_layout)
    private void selectApplyExpiry() {
        showTimePicker(expiryTimeMillis, new ApplyExpiryPickListener(this));
    }

    @OnClick(ids = R.id.party_remove_cover)
    private void removeCover() {
        // Drops the cover upload and restores the add-cover button, so setCover will accept a new
        // image.
        uploadManager.remove(coverItem);
        coverItem = null;
        coverView.setImageResource(0);
        addCoverView.setVisibility(View.VISIBLE);
        coverLayout.setVisibility(View.GONE);
    }

    // shows the picked cover and starts uploading it when it is a local file
    static void setCover(AddPartyActivity activity, String path) {
        // A pick while a cover already exists is ignored; the current cover must be removed first.
        if (activity.coverItem == null) {
            activity.addCoverView.setVisibility(View.GONE);
            activity.coverLayout.setVisibility(View.VISIBLE);
            ImageLoader.display(path, activity.coverView);
            if (path.startsWith("file://")) {
                path = path.substring(7);
            }
            activity.coverItem = new UploadTask(path);
            if (path.startsWith("/")) {
                activity.uploadManager.start(activity.coverItem);
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // submit

    @Override
    protected final void submit() {
        ActivityUtils.hideSoftInput(this);
        // 获取各项值
        String topic = topicView.getText().toString().trim();
        if (TextUtils.isEmpty(topic)) {
            showLongToast(R.string.party_tip_no_topic);
            return;
        }

        if (startTimeMillis == 0) {
            showLongToast(R.string.party_tip_no_start_time);
            return;
        }

        if (endTimeMillis == 0) {
            showLongToast(R.string.party_tip_no_end_time);
            return;
        }

        String place = positionView.getText().toString().trim();
        if (TextUtils.isEmpty(place)) {
            showLongToast(R.string.party_tip_no_place);
            return;
        }

        if (expiryTimeMillis == 0) {
            showLongToast(R.string.party_tip_no_apply_expiry);
            return;
        }

        if (!truenameView.isSelected() && !mobileView.isSelected()) {
            showLongToast(R.string.party_tip_no_contact_info);
            return;
        }

        if (coverItem == null) {
            showLongToast(R.string.party_tip_no_cover);
            return;
        }

        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showLongToast(R.string.party_tip_no_content);
            return;
        }

        // Ordering is checked after the presence checks: the end must be strictly after the start,
        // and signup must close no later than the start.
        if (endTimeMillis <= startTimeMillis) {
            showLongToast(R.string.party_tip_end_time_error);
            return;
        }

        if (expiryTimeMillis > startTimeMillis) {
            showLongToast(R.string.party_tip_expiry_time_error);
            return;
        }

        // The cover sits outside the image list, so its upload state is checked separately.
        if (!isAllImagesUploaded() || coverItem.getState() != TaskState.SUCCEEDED) {
            showLongToast(R.string.image_upload_wait);
            return;
        }

        HashMap<String, String> map = buildParams();
        map.put("special", "4");
        map.put("subject", topic);
        // Times are sent in whole seconds, truncated; for example, 90500 ms becomes 90.
        map.put("starttimefrom", String.valueOf(startTimeMillis / 1000));
        map.put("starttimeto", String.valueOf(endTimeMillis / 1000));
        map.put("place", place);
        map.put("expiration", String.valueOf(expiryTimeMillis / 1000));
        map.put("realname", truenameView.isSelected() ? "1" : "0");
        map.put("mobile", mobileView.isSelected() ? "1" : "0");
        // The cover's upload result is sent as JSON, in the same way buildParams sends
        // attachments.
        map.put("cover", new Gson().toJson(coverItem.getResult()));
        map.put("message", content);
        loadingDialog.show();
        // The loading dialog is shown before the request, and AddPartyCallback receives the
        // response.
        postApi.postNewFeed(map, new AddPartyCallback(this));
    }
}
