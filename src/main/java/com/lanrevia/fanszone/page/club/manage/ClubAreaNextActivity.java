/*
 * Lists the child areas of one area in a RecyclerView built in code. The area id and parent name
 * come from the launching Intent under CLUB_AREA_ID and CLUB_PARENT_AREA_NAME, and the parent name
 * becomes the title. A pick made through the adapter calls returnSelection, which sets the name
 * and id as the OK result and finishes.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.common.lib.ui.CustomActionBar;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.Address;
import com.lanrevia.fanszone.page.BaseActivity;

public class ClubAreaNextActivity extends BaseActivity {
	public static String CLUB_AREA_ID = "club_area_id";
	public static String CLUB_PARENT_AREA_NAME = "club_parent_area_name";
	private RecyclerView recyclerView;
	private ClubApi clubService;
	ClubAreaNextAdapter adapter;
	Address address;
	private String areaId;
	private String parentAreaName;
	private Intent resultIntent;
	/**
	 * Creates the result Intent on the first call only; a later call overwrites the same two
	 * extras.
	 */
	public final void returnSelection(String areaName,String areaId){
		if(resultIntent == null){
			resultIntent = new Intent();
		}
		resultIntent.putExtra("param_club_area_next", areaName);
		resultIntent.putExtra("param_club_area_next_id", areaId);
		setResult(RESULT_OK,resultIntent);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.recyclerView = new RecyclerView(this);
		this.areaId = getIntent().getStringExtra(CLUB_AREA_ID);
		this.parentAreaName = getIntent().getStringExtra(CLUB_PARENT_AREA_NAME);
		this.clubService = new ClubApi(this);
		// The recycler is the whole content view, with no layout resource, which is why it is
		// created here rather than bound.
		setContentView(recyclerView);
		CustomActionBar actionbar = getCustomActionBar();
		actionbar.setTitle(this.parentAreaName);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		this.adapter = new ClubAreaNextAdapter(this,this);
		this.recyclerView.setAdapter(this.adapter);
		// The child list is fetched for the id passed in; the callback receives this activity to
		// fill the adapter.
		clubService.getAreaList(areaId, new ClubAreaNextLoadCallback(this));
	}

}
