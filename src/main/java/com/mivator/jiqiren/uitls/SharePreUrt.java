/*
 * Reads and writes the app's settings in one private preferences file named jiqiren. It holds a
 * boolean flag and string values whose defaults depend on which getter is called.
 */
package com.mivator.jiqiren.uitls;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreUrt {
	public static final String checkkey = "checkkey";
	public static final String voicekey = "voicekey";
	public static final String voicename = "voicename";

	private static SharedPreferences getPre(Context context){
		return context.getSharedPreferences("jiqiren", Context.MODE_PRIVATE);
	}

	public static boolean getBooleanValue(Context context, String key){
		// An unset flag reads as false, so speech starts off until the box is ticked.
		return getPre(context).getBoolean(key, false);
	}

	public static String getStringValue(Context context, String key){
		// Any unset string read through this getter gives xiaoyan, whichever key is passed.
		return getPre(context).getString(key, "xiaoyan");
	}

	public static String getStringnameValue(Context context, String key){
		// This getter uses the same store as getStringValue but a display-name default, so callers
		// must pick the getter that matches the key.
		return getPre(context).getString(key, "小燕（青年女声-普通话）");
	}

	public static void setValue(Context context, String key, String value){
		// apply() writes to disk in the background but updates the in-memory values at once, so a
		// read straight after sees the new value.
		getPre(context).edit().putString(key, value).apply();
	}

	public static void setValue(Context context, String key, boolean value){
		getPre(context).edit().putBoolean(key, value).apply();
	}
}
