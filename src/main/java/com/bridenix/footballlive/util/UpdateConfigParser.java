/*
 * Parses a JSON config string into an IndexedChannel holding optional update info and a z mode
 * value, writing preferences along the way. The update block is built only when key v exists. Its
 * title, description, URL and enabled flag each fall back to a default when missing, and the URL
 * falls back to this app's market page. The z mode goes into the private pref file, ad flags go
 * through AdPreferences, and a complete update block is saved under fixed keys. Any error returns
 * null, but preference writes made before the error stay.
 */
package com.bridenix.footballlive.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridenix.footballlive.common.AdPreferences;
import com.bridenix.footballlive.common.IndexedChannel;
import com.bridenix.footballlive.common.UpdateInfo;

import org.json.JSONObject;

public final class UpdateConfigParser {

	private static final String KEY_UPDATE_INFO = "v";
	private static final String KEY_Z_MODE = "z";

	private static final String KEY_A1 = "a1";
	private static final String KEY_A2 = "a2";

	private static final String KEY_VERSION_TITLE = "vt";
	private static final String KEY_VERSION_DESC = "vd";
	private static final String KEY_VERSION_URL = "vu";
	private static final String KEY_VERSION_ENABLED = "ve";
	
	public static IndexedChannel parseConfig(String json, Context context){
		IndexedChannel rInfo = null;
		try {
			JSONObject mnObject = new JSONObject(json);
			UpdateInfo inInfo = null;
			
			if(mnObject.has(KEY_UPDATE_INFO)) {
				int xmlVersionCode = mnObject.getInt(KEY_UPDATE_INFO);
				String xmlVersionTitle = getUpdateTitle(mnObject);
				String xmlVersionDesc = getUpdateDesc(mnObject);
				String xmlVersionUrl = getUpdateUrl(mnObject, context);
				boolean xmlVersionEnabled = getVersionEnabled(mnObject);
				
				inInfo = new UpdateInfo(xmlVersionCode, xmlVersionTitle, xmlVersionDesc, xmlVersionUrl, xmlVersionEnabled);
			}
			
			int zModeValue = 0;
			// A missing z key means 0; the stored value is rewritten only when it differs,
			// avoiding a needless commit.
			if(mnObject.has(KEY_Z_MODE)){
				zModeValue = mnObject.getInt(KEY_Z_MODE);
			}
			SharedPreferences sp = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
			int prefZValue = sp.getInt("z_mode", 0);
			if(prefZValue!=zModeValue){
				sp
				.edit()
				.putInt("z_mode", zModeValue)
				.commit();
			}
		
			// Only absence of a1 re-enables the top ad; a1 present with any nonzero value leaves
			// the stored setting unchanged.
			if (mnObject.has(KEY_A1)) {
				if (mnObject.getInt(KEY_A1) == 0) {
					AdPreferences.setTopAdEnabled(context, false);
				}
			} else {
				AdPreferences.setTopAdEnabled(context, true);
			}

			// Same rule for a2 and the bottom ad.
			if (mnObject.has(KEY_A2)) {
				if (mnObject.getInt(KEY_A2) == 0) {
					AdPreferences.setBottomAdEnabled(context, false);
				}
			} else {
				AdPreferences.setBottomAdEnabled(context, true);
			}


			// The info is saved only when v was above 0 and all three strings are non-null; e.g. v
			// = 0 still returns an IndexedChannel with that info, but stores nothing.
			if (inInfo != null && inInfo.getVersionDesc() != null
					&& inInfo.getCurVersion() > 0 && inInfo.getVersionTitle() != null && inInfo.getVersionUrl()!=null   ) {
				
				SharedPreferences.Editor edit = sp.edit();
				edit.putString("inUpdateDialogInfo.getVersionDesc()", inInfo.getVersionDesc());
				edit.putInt("inUpdateDialogInfo.getCurVersion()", inInfo.getCurVersion());
				edit.putString("inUpdateDialogInfo.getVersionTitle()", inInfo.getVersionTitle());	
				edit.putString("inUpdateDialogInfo.getVersionUrl()", inInfo.getVersionUrl());	
				edit.commit();
			}
	rInfo = new IndexedChannel(inInfo, zModeValue);	 
			
		} catch (Exception e) { 
			rInfo = null;
		}
		return rInfo;
	}

	private static String getUpdateUrl(JSONObject jsObject, Context context) {
		try {
			return jsObject.getString(KEY_VERSION_URL);
		} catch (Exception e) {
			return "market://details?id=" + context.getPackageName();
		}
		
	}

	private static boolean getVersionEnabled(JSONObject jsObject) {
		try {
			return jsObject.getBoolean(KEY_VERSION_ENABLED);
		} catch (Exception e) {
			// A missing ve, or one getBoolean cannot read, counts as enabled.
			return true;
		}
		
	}

	private static String getUpdateTitle(JSONObject jsObject) {
		try {
			return jsObject.getString(KEY_VERSION_TITLE);
		} catch (Exception e) {
			return "Update Available";
		}
	}

	private static String getUpdateDesc(JSONObject jsObject) {
		try {
			return jsObject.getString(KEY_VERSION_DESC);
		} catch (Exception e) {
			return "Please Update the app to play all the video formats";
		}
	}

}
