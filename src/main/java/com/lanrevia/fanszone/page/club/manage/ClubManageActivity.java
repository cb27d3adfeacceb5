/*
 * Hub for a club's settings. onCreate loads the club's manage info behind a loading dialog. Each
 * edit opens a child screen with startActivityForResult: name (1), area (2), intro (3) and join
 * mode (4). Code 5 brings back a picked icon file. onActivityResult applies each OK result to
 * clubInfo and the views and sets infoChanged. On back, when anything changed, clubInfo goes out
 * both as the result and as the "event_club_info_update" broadcast.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.common.lib.image.ImageLoader;
import com.common.lib.upload.UploadAsyncTask;
import com.common.lib.util.FileUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.bean.ClubManageInfo;
import com.lanrevia.fanszone.helper.ImagePicker;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.io.File;

@PageTrack
public class ClubManageActivity extends BaseActivity {
	
	@BindView(id=R.id.icon)
	ImageView iconView;
	@BindView(id=R.id.name)
	TextView nameView;
	@BindView(id=R.id.area)
	TextView areaView;
	@BindView(id=R.id.introduce)
	TextView introView;
	@BindView(id=R.id.joinmode)
	TextView joinmodeView;
	@BindView(id=R.id.memberverify)
	ImageView memberverifyView;
	/**
	 * The name, intro and join-mode clicks read this, so they rely on the info having been loaded.
	 */
	ClubManageInfo clubInfo;
	private ImagePicker imagePicker;
	boolean infoChanged;
	/**
	 * Created in onCreate and reused for the first load and for icon uploads.
	 */
	LoadingDialog loadingDialog;
	int clubId;
	private ClubApi clubService;
	
	public static Intent createIntent(Context context, int clubId){
		Intent intent = new Intent(context, ClubManageActivity.class);
		intent.putExtra("param_clubId", clubId);
		return intent;
	}
	
	/**
	 * Static and package-visible, so helper classes holding the activity can refresh every view
	 * from clubInfo at once.
	 */
	static void showClubInfo(ClubManageActivity activity){
		activity.nameView.setText(activity.clubInfo.getName());
		activity.areaView.setText(activity.clubInfo.getArea());
		activity.introView.setText(activity.clubInfo.getDesc());
		ImageLoader.displayWithPlaceholder(activity.clubInfo.getIcon(), activity.iconView, R.drawable.default_club_logo);
		// Join type "0" is shown as free joining and any other value as needing verification;
		// onActivityResult uses the same rule for code 4.
		if(activity.clubInfo.getJointype().equals("0")){
			activity.joinmodeView.setText(R.string.club_joinmode_free);
		}else{
			activity.joinmodeView.setText(R.string.club_joinmode_verify);
		}
		// The new-apply marker shows only while there are pending applications.
		activity.memberverifyView.setVisibility(activity.clubInfo.hasNewApply() ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Sets the same flag that onBackPressed checks, for helper classes that change the info.
	 */
	static void markInfoChanged(ClubManageActivity activity){
		activity.infoChanged = true;
	}
	
	@OnClick(ids={R.id.icon_frame})
	private void editIcon(){
		imagePicker.showPickerDialog(new ClubAvatarPickListener(this));
	}
	@OnClick(ids={R.id.name_frame})
	private void editName(){
		Intent intent = new Intent(this, ClubNameActivity.class);
		intent.putExtra("param_clubid", clubId);
		intent.putExtra("param_clubname", clubInfo.getName());
		startActivityForResult(intent, 1);
	}
	
	@OnClick(ids={R.id.area_frame})
	private void editArea(){
		// The area screen gets no club data; it returns province, city and their ids.
		startActivityForResult(new Intent(this, ClubAreaActivity.class), 2);
	}
	
	@OnClick(ids={R.id.introduce_frame})
	private void editIntro(){
		Intent intent = new Intent(this, ClubIntroActivity.class);
		intent.putExtra("param_clubId", clubId);
		intent.putExtra("param_club_intro", clubInfo.getDesc());
		startActivityForResult(intent, 3);
	}
	
	@OnClick(ids={R.id.joinmode_frame})
	private void editJoinmode(){
		Intent intent = new Intent(this, ClubJoinModeActivity.class);
		intent.putExtra("param_clubId", clubId);
		intent.putExtra("param_mode", clubInfo.getJointype());
		startActivityForResult(intent, 4);
	}
	
	@OnClick(ids={R.id.manager_frame})
	private void setManager(){
		startActivity(ClubManagerActivity.createIntent(ClubManageActivity.this, clubId));
	}
	@OnClick(ids={R.id.member_verify})
	private void memberVerify(){
		// The marker is hidden before the verify list opens.
		memberverifyView.setVisibility(View.GONE);
		startActivity(ClubMemberVerifyActivity.newIntent(ClubManageActivity.this, clubId));
	}
	@OnClick(ids={R.id.member_mute})
	private void memberMute(){
		startActivity(ClubMemberMuteActivity.newIntent(ClubManageActivity.this, clubId));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than OK leaves clubInfo and the views unchanged.
		if(resultCode != RESULT_OK){
			return;
		}
		
		// Set for every OK result before the switch, so even a code-5 result with no file, or an
		// area save still in progress, marks the info as changed.
		infoChanged = true;
		switch(requestCode){
		case 1:
			clubInfo.setName(data.getStringExtra("param_clubname"));
			nameView.setText(clubInfo.getName());
			break;
		case 2://俱乐部地区
			// ClubManageLogCallback gets the area text to show once the server accepts the edit.
			String area = data.getStringExtra("param_club_area");
			String province = data.getStringExtra("param_province");
			String provinceid = data.getStringExtra("param_province_id");
			String city = data.getStringExtra("param_city");
			String cityid = data.getStringExtra("param_city_id");
			// Only the area is saved from here, and shown once saved; the other fields are saved by
			// their own screens.
			clubService.editArea(clubId, province, provinceid, city, cityid, new ClubManageLogCallback(this, area));
			break;
		case 3://俱乐部介绍
			clubInfo.setDesc(data.getStringExtra("param_club_intro"));
			introView.setText(clubInfo.getDesc());
			break;
		case 4://加入模式
			String mode = data.getStringExtra("param_mode");
			// For example, mode "0" shows free joining and "-1" shows verification.
			if(mode.equals("0")){
				joinmodeView.setText(R.string.club_joinmode_free);
			}else{
				joinmodeView.setText(R.string.club_joinmode_verify);
			}
			clubInfo.setJointype(data.getStringExtra("param_mode"));
			break;
		case 5:
			// Code 5 carries the picked image as a serialized File.
			File imagefile = (File)data.getSerializableExtra("param_imagefile");
			if(imagefile != null){
				// The local file is shown right away as a preview while the upload runs.
				String imgPath = FileUtils.toUri(imagefile);
				ImageLoader.display(imgPath, iconView);
				loadingDialog.show();
				ClubIconUploadCallback uploadCallback = new ClubIconUploadCallback(this, imgPath);
				// The upload goes to the edit_icon path on the current API host with the club id
				// as "fid" and the file as "uploadfile"; the callback receives the local uri.
				UploadAsyncTask uploadTask = ClubApi.createRequest(ServerEnvironment.getApiHost() + "/fansclub/manage/edit_icon", uploadCallback);
				uploadTask.addParam("fid", clubId);
				uploadTask.addParam("uploadfile", imagefile);
				uploadTask.execute(new Void[0]);
			}
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Unchanged info closes the screen without a result or broadcast.
		if(infoChanged){
			// The same Intent serves as both the result and the broadcast, so both carry clubInfo
			// as "param_data".
			Intent intent = new Intent("event_club_info_update");
			intent.putExtra("param_data", clubInfo);
			setResult(RESULT_OK, intent);
			sendBroadcast(intent);
		}
		// The result is set before super finishes the activity, so the caller receives it.
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 0 so a missing id fails the check below; the screen then closes before any
		// field is set up.
		clubId = getIntent().getIntExtra("param_clubId", 0);
		if(clubId <= 0){
			showLongToast("参数错误");
			finish();
			return;
		}
		clubService = new ClubApi(this);
		imagePicker = new ImagePicker(this);
		getCustomActionBar().setTitle(R.string.title_club_manage);

		setContentView(R.layout.activity_club_manage);
		
		loadingDialog = LoadingDialog.showLoadingDialog(this, getString(R.string.loading));
		loadingDialog.show();
		// The loading dialog shown above stays up until the callback, which gets this activity.
		clubService.getClubManage(clubId, new ClubManageInfoCallback(this));
	}
	
	
}
