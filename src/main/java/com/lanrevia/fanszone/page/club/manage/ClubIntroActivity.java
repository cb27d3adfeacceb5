/*
 * Edits a club's introduction text. The club id and current text arrive in the Intent, the editor
 * is filled with that text, and the Save and Back title views get listener objects that receive
 * this activity. saveIntro checks the edited text and, only when it is non-empty, sends it with
 * editDescription and a ClubIntroSaveCallback.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ActivityUtils;
import com.common.lib.util.StringUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubSettingsApi;
import com.lanrevia.fanszone.page.BaseActivity;

public class ClubIntroActivity extends BaseActivity {
	
	@BindView(id=R.id.edit)
	EditText editView;
	String intro;
	ClubSettingsApi settingsService;
	int clubId;
	
	static void saveIntro(ClubIntroActivity activity) {
		// The field is overwritten with the editor text before the check, so it holds the last
		// attempted text even when that text is rejected.
		activity.intro = activity.editView.getText().toString();
		// Empty or null text shows a toast and sends nothing, and the screen stays open.
		if (StringUtils.isNullOrEmpty(activity.intro)) {
			activity.showLongToast("球迷会简介不能为空");
		} else {
			activity.settingsService.editDescription(activity.clubId, activity.intro, new ClubIntroSaveCallback(activity));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing id gives -1, and this screen does not check it.
		clubId = getIntent().getIntExtra("param_clubId", -1);
		intro = getIntent().getStringExtra("param_club_intro");
		settingsService = new ClubSettingsApi(this);
		setContentView(R.layout.activity_club_intro);
		CustomActionBar actionbar = getCustomActionBar();
		actionbar.setTitle(R.string.title_club_intro);
		TextView rightTitle = actionbar.createTitleView();
		rightTitle.setText(R.string.save);
		rightTitle.setOnClickListener(new ClubIntroSaveClickListener(this));
		actionbar.setRightView(rightTitle);
		TextView leftTitle = actionbar.createTitleView();
		leftTitle.setText(R.string.back);
		actionbar.setLeftView(leftTitle);
		leftTitle.setOnClickListener(new ClubIntroBackClickListener(this));
		// Shows the current text passed in, which may be null if the caller sent none.
		editView.setText(intro);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Focusable must be set before requestFocus, or the request can fail; this runs on every
		// resume so the keyboard comes back after returning to the screen.
		editView.setFocusable(true);  
		editView.setFocusableInTouchMode(true);  
		editView.requestFocus();
		ActivityUtils.showSoftInput(editView);
	}

}
