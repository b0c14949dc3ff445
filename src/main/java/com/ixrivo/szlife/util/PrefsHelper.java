/*
 * Thin wrappers over the app-private SharedPreferences file called name. Every read or write opens
 * that file through getPreferences; a null key makes reads return the type's default and writes do
 * nothing. Writes use commit(), which writes synchronously before returning.
 */
package com.ixrivo.szlife.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
	
	public static String getString2(Context context, String name,
			String key) {
		
		String string = null;
		
		if (key != null) {
			
			// A missing key also gives null.
			string = getPreferences(context, name).getString(key, null);
		}
		
		return string;
	}

	public static void clearPrefs(Context context, String name) {
		
		// Removes every key in that file.
		getPreferences(context, name).edit().clear().commit();
	}

	public static void putInt2(Context context, String name,
			String key, int value) {
		
		if (key != null) {
			
			getPreferences(context, name).edit()
				.putInt(key, value)
				.commit();
		}		
	}

	public static void putLong2(Context context, String name,
			String key, long value) {
		
		if (key != null) {
			
			getPreferences(context, name).edit()
				.putLong(key, value)
				.commit();
		}
	}

	public static void putString2(Context context, String name,
			String key, String value) {
		
		if (key != null) {
			
			getPreferences(context, name).edit()
				.putString(key, value)
				.commit();
		}
	}

	public static int getInt2(Context context, String name,
			String key) {
		
		int i = 0;
		
		if (key != null) {
			
			// 0 comes back both for a missing key and a stored 0, so callers can't tell them
			// apart.
			i = getPreferences(context, name).getInt(key, 0);
		}		
		
		return i;
	}
	
	private static SharedPreferences getPreferences(Context context, String name) {
		
		// MODE_PRIVATE keeps the file readable only by this app.
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static long getLong2(Context context, String name,
			String key) {
		
		long i = 0; 
		
		if (key != null) {
			
			i = getPreferences(context, name).getLong(key, 0);
		}		
		
		return i;
	}

	public static void putBoolean2(Context context, String name,
			String key) {
		
		if (key != null) {
			
			// The value written is always true; clearPrefs is the only way here to remove it.
			getPreferences(context, name).edit()
				.putBoolean(key, true)
				.commit();
		}
	}
	
	public static boolean getBoolean2(Context context, String name,
			String key) {
		
		boolean i = false;
		
		if (key != null) {
			
			i = getPreferences(context, name).getBoolean(key, false);
		}
		
		return i;
	}

}
