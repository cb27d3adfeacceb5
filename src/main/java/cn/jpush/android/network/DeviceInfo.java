/*
 * Collects device and app properties into a string map and keeps the last reported set in a static
 * cache backed by SharedPreferences. refresh drives the flow: collectDeviceInfo builds the current
 * map, the cache is loaded from preferences on the first call, and a changed map is saved through
 * saveAll and queued as JSON with JsonFileCache. After that, the map is attached to the report
 * data from ReportDataProvider, and cached reports are sent. getRegistrationId and
 * saveRegistrationId read and write one string in the same preferences file, keys[13].
 */
package cn.jpush.android.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.CodecUtils;
import cn.jpush.android.JPushBuildInfo;
import cn.jpush.android.api.ReportDataProvider;

public class DeviceInfo {

	/**
	 * Positional strings used as the preferences file name, preference keys, JSON keys and a
	 * regex; changing an index changes which stored value or JSON field a call touches.
	 */
	private final static String[] keys;
	private final static String TAG = DeviceInfo.class.getSimpleName();
	/**
	 * Last map known to be reported; null until the first refresh loads it from preferences, then
	 * replaced whenever a freshly collected map differs.
	 */
	private static Map<String, String> cache = null;

	static {
		// Seventeen entries; indices 0 through 16 are each referenced below.
		String[] arrayOfStrings = new String[17];
		arrayOfStrings[0] = "";
		arrayOfStrings[1] = "".intern();
		arrayOfStrings[2] = "".intern();
		arrayOfStrings[3] = "".intern();
		arrayOfStrings[4] = "".intern();
		arrayOfStrings[5] = "".intern();
		arrayOfStrings[6] = "".intern();
		arrayOfStrings[7] = "".intern();
		arrayOfStrings[8] = "".intern();
		arrayOfStrings[9] = "".intern();
		arrayOfStrings[10] = "".intern();
		arrayOfStrings[11] = "".intern();
		arrayOfStrings[12] = "".intern();
		arrayOfStrings[13] = "".intern();
		arrayOfStrings[14] = "".intern();
		arrayOfStrings[15] = "".intern();
		arrayOfStrings[16] = "".intern();
		keys = arrayOfStrings;
	}

	public static String getRegistrationId(Context context) {
		// Mode 0 is Context.MODE_PRIVATE; returns null when no value has been stored yet.
		SharedPreferences preferences = context.getSharedPreferences(keys[13], 0);
		return preferences.getString(keys[3], null);
	}
	
	public static void saveRegistrationId(Context context, String rid) {
		SharedPreferences.Editor editor = context.getSharedPreferences(keys[13], 0).edit();
		editor.putString(keys[3], rid);
		editor.commit();
	}
	
	/**
	 * Writes every entry in one editor and commits once; a null or empty map writes nothing, and
	 * stored keys absent from the map are left untouched.
	 */
	private static void saveAll(Context context, Map<String, String> map) {
		if (map == null) {
			return;
		}
		Set<String> keySet = map.keySet();
		if (keySet == null || keySet.size() <= 0) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(keys[13], 0).edit();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			editor.putString(key, map.get(key));
		}
		editor.commit();
	}

	public static void refresh(Context context) {
		JLog.close();
		if (!CodecUtils.isReportEnabled()) {
			return;
		}
		Map<String, String> newMap = collectDeviceInfo(context);
		// An empty map means nothing could be collected, for example when the first step of
		// collectDeviceInfo threw, so no report is queued.
		if (newMap.isEmpty()) {
			return;
		}
		// Loads the stored values only once per process; like collectDeviceInfo, it skips empty
		// values so the two maps can be compared entry by entry.
		if (cache == null) {
			Map<String, String> oldMap = new HashMap<String, String>();
			SharedPreferences settings = context.getSharedPreferences(keys[13], 0);
			String cpuInfo = settings.getString(keys[5], null);
			String screenResolution = settings.getString(keys[11], null);
			String channel = settings.getString(keys[8], null);
			String appVersion = settings.getString(keys[9], null);
			String appMarketId = settings.getString(keys[4], null);
			String platformVersion = settings.getString(keys[7], null);
			String language = settings.getString(keys[2], null);
			String fixedTimezone = settings.getString(keys[1], null);
			String platform = settings.getString(keys[3], null);
			String deviceModel = settings.getString(keys[10], null);
			if (!StringUtils.isEmpty(cpuInfo)) {
				oldMap.put(keys[5], cpuInfo);
			}
			if (!StringUtils.isEmpty(screenResolution)) {
				oldMap.put(keys[11], screenResolution);
			}
			if (!StringUtils.isEmpty(channel)) {
				oldMap.put(keys[8], channel);
			}
			if (!StringUtils.isEmpty(appVersion)) {
				oldMap.put(keys[9], appVersion);
			}
			if (!StringUtils.isEmpty(appMarketId)) {
				oldMap.put(keys[4], appMarketId);
			}
			if (!StringUtils.isEmpty(platformVersion)) {
				oldMap.put(keys[7], platformVersion);
			}
			if (!StringUtils.isEmpty(language)) {
				oldMap.put(keys[12], language);
			}
			if (!StringUtils.isEmpty(language)) {
				oldMap.put(keys[2], language);
			}
			if (!StringUtils.isEmpty(fixedTimezone)) {
				oldMap.put(keys[1], fixedTimezone);
			}
			if (!StringUtils.isEmpty(platform)) {
				oldMap.put(keys[3], platform);
			}
			if (!StringUtils.isEmpty(deviceModel)) {
				oldMap.put(keys[10], deviceModel);
			}
			cache = oldMap;
		}
		// HashMap.equals compares entries regardless of order; if only the timezone moved from "8"
		// to "9", the maps differ and a new report is saved and queued.
		boolean needCache = (cache == null) ||
				cache.isEmpty() ||
				!newMap.equals(cache);
		if (needCache) {
			// The cache is updated before saving, so a later call in this process compares against
			// the new map even if building the JSON below fails.
			cache = newMap;
			saveAll(context, newMap);
			try {
				JSONObject json = new JSONObject(newMap);
				json.put(keys[16], CodecUtils.getUid());
				json.put(keys[15], keys[14]);
				JsonFileCache.enqueueReport(context, json);
			} catch (JSONException e) {
				e.getMessage();
				JLog.stop();
				// A JSON failure skips the provider report below as well.
				return;
			}
		}
		// Runs on every refresh that got past the empty check, whether or not the map changed.
		JSONObject data = ReportDataProvider.getInstance().getReportData(context);
		if (data != null) {
			JSONObject reportContent = new JSONObject(newMap);
			if (reportContent.length() > 0) {
				try {
					data.put(keys[14], reportContent);
				} catch (JSONException e) {
					//NOP
				}
			}
			JsonFileCache.enqueueReport(context, data);
			ReportDataProvider.sendCachedReports(context);
		}
	}

	/**
	 * All values are gathered in one try block, so an exception keeps the values read before it
	 * and leaves later ones null; only non-empty values enter the map.
	 */
	private static Map<String, String> collectDeviceInfo(Context context) {
		context.getPackageManager();
		context.getPackageName();
		Map<String, String> map = new HashMap<String, String>();

		String cpuInfo = null;
		String screenResolution = null;
		String channel = null;
		String appVersion = null;
		String appMarketId = null;
		String platformVersion = null;
		String osVersion = null;
		String language = null;
		String fixedTimezone = null;
		String platform = null;
		String deviceModel = null;

		try {
			cpuInfo = PushUtils.readCpuInfo();
			screenResolution = PushUtils.getScreenResolution(context);
			channel = CodecUtils.getChannel();
			appVersion = CodecUtils.getAppVersion();
			appMarketId = "" + JPushBuildInfo.buildNumber;
			platformVersion = JPushBuildInfo.versionName;
			// replaceAll treats keys[0] as a regular expression, not a literal.
			platformVersion = platformVersion.replaceAll(keys[0], "");
			osVersion = "" + Build.VERSION.RELEASE;
			platform = keys[6];
			deviceModel = Build.MODEL;
			language = context.getResources().
					getConfiguration().locale.toString();
			// getRawOffset ignores daylight saving; integer division truncates toward zero, so
			// +5:30 gives 5 and -3:30 gives -3.
			long timezone = TimeZone.getDefault().getRawOffset();
			long fixedTimezoneValue = timezone / (60 * 60 * 1000);
			fixedTimezone = "";

			// Every branch yields the decimal text of the hour count, e.g. 8 gives "8", -5 gives
			// "-5" and 0 gives "0".
			if (fixedTimezoneValue > 0) {
				fixedTimezone += fixedTimezoneValue;
			} else if (fixedTimezoneValue < 0) {
				fixedTimezone += fixedTimezoneValue;
			} else {
				fixedTimezone = String.valueOf(fixedTimezoneValue);
			}
		} catch (Exception e) {
			e.getMessage();
			JLog.stop();
		}
		
		if (!StringUtils.isEmpty(cpuInfo)) {
			map.put(keys[5], cpuInfo);
		}
		if (!StringUtils.isEmpty(screenResolution)) {
			map.put(keys[11], screenResolution);
		}
		if (!StringUtils.isEmpty(channel)) {
			map.put(keys[8], channel);
		}
		if (!StringUtils.isEmpty(appVersion)) {
			map.put(keys[9], appVersion);
		}
		if (!StringUtils.isEmpty(appMarketId)) {
			map.put(keys[4], appMarketId);
		}
		if (!StringUtils.isEmpty(platformVersion)) {
			map.put(keys[7], platformVersion);
		}
		if (!StringUtils.isEmpty(osVersion)) {
			// The OS version is stored under keys[12].
			map.put(keys[12], osVersion);
		}
		if (!StringUtils.isEmpty(language)) {
			map.put(keys[2], language);
		}
		if (!StringUtils.isEmpty(fixedTimezone)) {
			map.put(keys[1], fixedTimezone);
		}
		if (!StringUtils.isEmpty(platform)) {
			map.put(keys[3], platform);
		}
		if (!StringUtils.isEmpty(deviceModel)) {
			map.put(keys[10], deviceModel);
		}

		return map;
	}
}
