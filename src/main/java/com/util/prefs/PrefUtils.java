/*
 * Static string get and set on the "PREF" shared preferences file. A null key or context makes
 * getPref return null and setPref do nothing.
 */
package com.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefUtils {

	public static String getPref(Context context, String s)
	{
		String result = null;
		if(s != null && context != null)
		{
			SharedPreferences sharedpreferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
			result = sharedpreferences.getString(s, null);
		}
		return result;
	}

	public static void setPref(Context context, String s, String s1)
	{
		if(s != null && context != null)
		{
			SharedPreferences.Editor editor = context.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit();
			// A null value removes the key, and commit writes the change synchronously.
			editor.putString(s, s1).commit();
		}
	}
	
}
