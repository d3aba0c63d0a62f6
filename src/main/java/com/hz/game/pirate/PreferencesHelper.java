/*
 * Static wrapper over the default shared preferences; getString needs init to have run first,
 * since the field starts null.
 */
package com.hz.game.pirate;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesHelper {

	private static SharedPreferences sPreferences;

	public static void init(Context context) {
		sPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getString(String key, String defValue) {
		return sPreferences.getString(key, defValue);
	}
}
