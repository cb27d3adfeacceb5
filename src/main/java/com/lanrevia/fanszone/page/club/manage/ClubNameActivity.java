/*
 * Edits a club's name. onCreate fills the text field from the "param_clubname" extra and adds a
 * save control. save checks the text before sending it with the club id from "param_clubid", and
 * ClubNameSaveCallback handles the outcome.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.StringUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubSettingsApi;
import com.lanrevia.fanszone.page.BaseActivity;

public class ClubNameActivity extends BaseActivity {
    @BindView(id = R.id.editText) EditText editText;

    String clubName;
    ClubSettingsApi clubService;
    int clubId;

    static void save(ClubNameActivity activity) {
        // The text is stored in clubName before the check, so clubName holds the edited value even
        // when no request is sent.
        activity.clubName = activity.editText.getText().toString();
        if (StringUtils.isNullOrEmpty(activity.clubName)) {
            activity.showLongToast("球迷会名字不能为空");
        } else {
            activity.clubService.editName(activity.clubId, activity.clubName,
                    new ClubNameSaveCallback(activity));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clubName = getIntent().getStringExtra("param_clubname");
        clubId = getIntent().getIntExtra("param_clubid", -1);

        // clubService is created before the save control is added, and save relies on it being
        // set.
        clubService = new ClubSettingsApi(this);
        setContentView(R.layout.activity_club_name);

        CustomActionBar actionBar = getCustomActionBar();
        actionBar.setTitle(R.string.club_info_1);

        TextView rightView = actionBar.createTitleView();
        rightView.setText(R.string.common_save);
        rightView.setOnClickListener(new ClubNameSaveClickListener(ClubNameActivity.this));
        actionBar.setRightView(rightView);

        editText.setText(clubName);
    }
}
