/*
 * Screen for creating a poll. It manages option rows, starting with three, with additions refused
 * at 20 rows and removals refused at 2. It keeps a maximum number of choices that is never above
 * the option count, plus an expiry time and a description, and submits them with special set to 1.
 * Option rows are VoteOptionHolder objects kept in the same order as their views in optionsLayout.
 * This keeps list indexes equal to child indexes, and the labels are renumbered after every add or
 * remove.
 */
package com.lanrevia.fanszone.page.club.post;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.common.lib.util.ActivityUtils;
import com.google.gson.Gson;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.widget.wheel.DateTimePickerDialog;
import com.lanrevia.fanszone.widget.wheel.WheelDialog;
import com.lanrevia.fanszone.widget.wheel.PickerMode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发起投票
 */
@PageTrack
public class AddVoteActivity extends BaseAddPostActivity {

    @BindView(id = R.id.vote_title)
    private EditText titleView;
    @BindView(id = R.id.vote_options)
    LinearLayout optionsLayout;

    @BindView(id = R.id.vote_maxchoices)
    private TextView maxchoicesView;
    @BindView(id = R.id.vote_expiry)
    TextView expiryView;
    @BindView(id = R.id.addpost_content)
    private EditText contentView;

    /**
     * Parallel to optionsLayout's children: entry i here is child i in the layout, which
     * removeOption relies on.
     */
    ArrayList<VoteOptionHolder> options = new ArrayList<VoteOptionHolder>();
    /**
     * How many options a voter may pick, from 1 up to the number of options.
     */
    int maxChoices;
    long expiryTimeMillis;

    /////////////////////////////////////////////////////////////////////////////////////////////
    // init views

    final void setMaxChoices(int count) {
        // The field and its label are always set together, so the label shows what will be
        // submitted.
        this.maxChoices = count;
        maxchoicesView.setText(String.valueOf(maxChoices));
    }

    @Override
    protected final void setupTitleBar() {
        super.setupTitleBar();
        getCustomActionBar().setTitle(R.string.add_vote);
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.addpost_vote);
        // 添加三个默认的投票项
        addOption();
        addOption();
        addOption();

        // Defaults to a single choice.
        setMaxChoices(1);
        super.initViews();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // onClick handlers
    @OnClick(ids = R.id.vote_add_option)
    private void addOption() {

        // Options are capped at 20; the three initial calls in initViews stay below the cap.
        if (options.size() >= 20) {
            showLongToast(getString(R.string.vote_tip_max_options, 20));
            return;
        }

        // Inflated with the parent to get layout params but not attached, then appended to both
        // the layout and the list so their positions match.
        View optionView = getLayoutInflater().inflate(R.layout.addpost_vote_option, optionsLayout, false);
        optionsLayout.addView(optionView);
        VoteOptionHolder holder = new VoteOptionHolder(this, optionView);
        options.add(holder);
        // 重新设置序号
        refreshOptionLabels();
    }

    // removes an option while keeping at least two
    static void removeOption(AddVoteActivity activity, VoteOptionHolder holder) {
        // At least two options must remain, so with two rows the removal is refused.
        if (activity.options.size() <= 2) {
            activity.showLongToast(activity.getString(R.string.vote_tip_min_options, 2));
        } else {
            // The index is read before removal, because the view at the same child index has to be
            // removed too.
            int index = activity.options.indexOf(holder);
            activity.options.remove(holder);
            activity.optionsLayout.removeViewAt(index);
            activity.refreshOptionLabels();
            // Lowers the max when it now exceeds the option count; for example, 4 options with a
            // max of 4 drops to a max of 3 after one is removed.
            if (activity.maxChoices > activity.options.size()) {
                activity.setMaxChoices(activity.options.size());
            }
        }
    }

    @OnClick(ids = R.id.vote_maxchoices_layout)
    private void selectMaxchoices() {
        // Offers 1 through the current option count. The wheel index is zero-based, so a max of 3
        // preselects item 2, and Math.max keeps a max of 0 at item 0.
        int size = options.size();
        ArrayList<Integer> choices = new ArrayList<Integer>();
        for (int i = 1; i <= size; i++) {
            choices.add(i);
        }
        new WheelDialog<Integer>(this)
                .setOnItemSelectedListener(new VoteCountPickListener(this))
                .setData2(choices)
                .setCurrentItem(Math.max(0, maxChoices - 1))
                .setTitleText(getString(R.string.vote_tip_max_choice))
                .show();
    }

    final void refreshOptionLabels() {
        int size = options.size();
        // Each label shows its one-based position; for example, the row at index 2 reads as item
        // 3.
        for (int i = size - 1; i >= 0; i--) {
            VoteOptionHolder holder = options.get(i);
            holder.labelView.setText(getString(R.string.vote_item, i + 1));
        }
    }

    @OnClick(ids = R.id.vote_expiry_layout)
    private void selectExpiry() {
        new DateTimePickerDialog(this)
                .setOnDateSetListener(new VoteExpiryPickListener(this))
                .setMode(PickerMode.MINUTE)
                .setInitialTime(expiryTimeMillis)
                .show();
    }

    @Override
    protected final void submit() {
        ActivityUtils.hideSoftInput(this);
        // 获取各项值
        String title = titleView.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showLongToast(R.string.vote_tip_no_title);
            return;
        }

        // This local list shadows the field. It collects the trimmed option texts, and any blank
        // option stops submit.
        ArrayList<String> options = new ArrayList<String>();
        for (VoteOptionHolder holder : this.options) {
            String option = holder.textView.getText().toString().trim();
            if (TextUtils.isEmpty(option)) {
                showLongToast(R.string.vote_tip_option_error);
                return;
            }
            options.add(option);
        }

        if (expiryTimeMillis == 0) {
            showLongToast(R.string.vote_tip_no_deadline);
            return;
        }

        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showLongToast(R.string.vote_tip_no_content);
            return;
        }

        final int maxChoices = this.maxChoices;
        if (!isAllImagesUploaded()) {
            showLongToast(R.string.image_upload_wait);
            return;
        } else {
            // 构造提交数据
            HashMap<String, String> map = buildParams();
            map.put("special", "1");
            map.put("subject", title);
            // Options are sent as a JSON array of strings in row order.
            map.put("polloption", new Gson().toJson(options));
            map.put("maxchoices", String.valueOf(maxChoices));
            // Expiry is sent in whole seconds.
            map.put("expiration", String.valueOf(expiryTimeMillis / 1000));
            map.put("message", content);
            loadingDialog.show();
            postApi.postNewFeed(map, new AddVoteCallback(this));
        }
    }
}
