/*
 * Lets the user set a club's area in one of two ways: tap the located "my location" line, or pick
 * a province from a list and then a city on a child screen that answers under request code 6. Both
 * ways end the same way. An Intent carrying area text, province, province id, city and city id
 * becomes the OK result, and the screen finishes. The located place is kept in province and city.
 * The list choice is kept in listProvince and provinceId.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.StringUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.Address;
import com.lanrevia.fanszone.page.BaseActivity;

public class ClubAreaActivity extends BaseActivity {
	@BindView(id=R.id.my_location)
	TextView myLocation;
	@BindView(id=R.id.area_recycler)
	private RecyclerView recyclerView;
	  ClubAreaAdapter areaAdapter;
	  Address address;
	  private ClubApi clubService;
	  /**
	   * Starts empty, and onMylocation does nothing until both this and city are non-empty; a
	   * request-6 result also overwrites city with the list choice.
	   */
	  String province = "";
	  String city ="";
	  /**
	   * Set only through setProvince, so it must have run before a request-6 result arrives for
	   * the returned province to be meaningful.
	   */
	  private String listProvince;
	  private String provinceId;
	  private String cityId; 
	// 百度定位
	  public LocationClient locationClient = null;
	  /**
	   * Registered on the client in onCreate and unregistered in onDestroy; the same instance must
	   * be used for both calls.
	   */
	  public BDLocationListener locationListener = null;
	  /**
	   * Records the province chosen in the list so a later city result can be paired with it; the
	   * located province stays for the location line.
	   */
	  public final void setProvince(String name,String id){
		  this.listProvince = name;
		  provinceId = id;
	  }
		/**
		 * Returns the located place rather than a list choice.
		 */
		@OnClick(ids = { R.id.my_location })
		private void onMylocation(){
			// Until location has filled both names a tap is ignored and the screen stays open.
			if(StringUtils.isNullOrEmpty(this.province) || StringUtils.isNullOrEmpty(this.city)){
				return;
			}
			Intent data = new Intent();
			// The area text is province, one space, city: province "P" and city "C" give "P C".
			data.putExtra("param_club_area", this.province + " " + city);
			data.putExtra("param_province", province);
			// The located place has no list ids, so both ids are sent as "0", unlike the request-6
			// path, which sends the real ids.
			data.putExtra("param_province_id","0");
			data.putExtra("param_city", city);
			data.putExtra("param_city_id","0");
			setResult(RESULT_OK, data);
			finish();
		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// A cancelled child screen returns nothing, and this screen stays open for another
			// choice.
			if (resultCode != RESULT_OK) {
				return;
			}
			switch (requestCode) {
			// Request code 6 carries a city under the keys that
			// ClubAreaNextActivity.returnSelection writes, "param_club_area_next" and
			// "param_club_area_next_id".
			case 6:
				city = data.getStringExtra("param_club_area_next");
				cityId = data.getStringExtra("param_club_area_next_id");
				Intent intent = new Intent();
				// Pairs the city from the child screen with the province stored by setProvince,
				// not with the located province.
				intent.putExtra("param_club_area", this.listProvince + " " + city);
				intent.putExtra("param_province", listProvince);
				intent.putExtra("param_province_id",this.provinceId);
				intent.putExtra("param_city", city);
				intent.putExtra("param_city_id",this.cityId);
				setResult(RESULT_OK,intent);
				finish();
				break;
			}
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.clubService = new ClubApi(this);
			setContentView(R.layout.activity_club_area);
			CustomActionBar actionbar = getCustomActionBar();
			actionbar.setTitle(R.string.title_club_area);
			this.areaAdapter = new ClubAreaAdapter(this);
			this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
			this.recyclerView.setAdapter(this.areaAdapter);
			//定位----s
			locationClient = new LocationClient(getApplicationContext());
	     	// The listener gets this activity so location results can reach its fields.
	     	locationListener = new AreaLocationCallback(this);
	     	locationClient.registerLocationListener(locationListener); // 注册监听函数
	     
	     	LocationClientOption option = new LocationClientOption();
	     	option.setLocationMode(LocationMode.Hight_Accuracy);
	     	option.setCoorType("bd09ll");		     
	     	// Address data is requested so a location result can carry province and city names.
	     	option.setIsNeedAddress(true);
	     	option.setOpenGps(true);
	     	//设置是否使用gps
	     	option.setLocationNotify(true);
	     	option.setIsNeedLocationDescribe(true);
	     	//是否需要位置描述信息
	     	option.setIsNeedLocationPoiList(true);
	     	//是否需要周边POI信息
	     	option.setIgnoreKillProcess(false);
	     	option.SetIgnoreCacheException(false);
	     	//设置是否收集CRASH信息
	     	option.setEnableSimulateGps(false);
	     	//设置是否需要过滤gps仿真结果
	     	locationClient.setLocOption(option);
	     	// Location requests begin here and results go to the registered listener; the area
	     	// list is then requested right away, without waiting for a location.
	     	locationClient.start();
	     	//定位----e 
	     
	     	clubService.getAllAreas(new ClubAreaLoadCallback(this));
		}
		@Override
		protected void onDestroy() {
			// The null check covers an activity destroyed before onCreate created the client.
			if (locationClient != null) {
				locationClient.unRegisterLocationListener(locationListener);
				locationClient.stop();
			}
			super.onDestroy();
		}

}
