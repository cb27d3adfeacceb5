/*
 * Shows a switch for whether joining the club needs verification; "param_mode" equal to "0" means
 * free joining and any other value means verification. Nothing is saved while the switch moves.
 * Back saves: if modeChanged is set, it sends setJoinType with the new mode and a
 * JoinModeSaveCallback, otherwise it just finishes.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.os.Bundle;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubSettingsApi;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.widget.SlideSwitch;

public class ClubJoinModeActivity extends BaseActivity {
	
	@BindView(id=R.id.join_mode)
	private SlideSwitch modeSwith;
	@BindView(id=R.id.add_desc)
	private TextView addDesc;
	private ClubSettingsApi settingsService;
	String joinMode = "";
	boolean requireVerify = false;
	private int clubId;
	/**
	 * When false, back closes the screen without a server call.
	 */
	boolean modeChanged = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clubId = getIntent().getIntExtra("param_clubId", -1);
		joinMode = getIntent().getStringExtra("param_mode");
		settingsService = new ClubSettingsApi(this);
		setContentView(R.layout.activity_club_joinmode);
		CustomActionBar actionbar = getCustomActionBar();
		actionbar.setTitle(R.string.title_club_joinmode);
		// Only the exact string "0" counts as free joining; any other value turns verification on.
		if(joinMode.equals("0")){
			requireVerify = false;
		}else{
			requireVerify = true;
		}
		modeSwith.setChecked(requireVerify);
		modeSwith.setSwitchListener(new JoinModeSwitchListener(this));
	}
	
	@Override
	public void onBackPressed() {
		if(!modeChanged){
			finish();
			return;
		}
		// Inverts the loaded value rather than reading the switch; for example a loaded "0" gives
		// false, which becomes true and is sent as "-1".
		requireVerify = !requireVerify;
		if(requireVerify){
			joinMode = "-1";
		}else{
			joinMode = "0";
		}
		// The screen is not finished on this path; the save callback receives this activity.
		settingsService.setJoinType(clubId, joinMode, new JoinModeSaveCallback(this));
	}

}
