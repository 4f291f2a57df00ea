/*
 * Stores and reads typed values in one app-private SharedPreferences file, looking it up by name
 * on every call, so this class keeps no state of its own. Each put writes a single key and commits
 * it. Each get returns a fixed default when the key is absent.
 */
package com.zennoza.tm.tminner.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every method uses the single private preferences file "com.zennoza.tm".
 */
public class PreferenceUtil {

	private static final String prefName = "com.zennoza.tm";

	/** 存放String */
	public static void putString(Context context, String key, String value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes before returning and blocks the calling thread, and its success result is
		// ignored.
		editor.commit();
	}

	/** 存放boolean */
	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/** 存放int */
	public static void putInt(Context context, String key, int value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/** 取出保存的值 */
	public static int getInt(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
		// A missing key returns -1, which cannot be told apart from a stored -1.
		return sharedPreferences.getInt(key, -1);
	}

	/** 取出保存的值 */
	public static String getString(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
		return sharedPreferences.getString(key, "");
	}

	/** 取出保存的值 */
	public static boolean getBoolean(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
		return sharedPreferences.getBoolean(key, false);
	}

}
