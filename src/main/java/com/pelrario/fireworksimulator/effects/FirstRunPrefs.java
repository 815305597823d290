/*
 * Keeps one boolean under the key "isFirst" in a private preferences file named after the app_name
 * string, so setFirstRunDone writes what isFirstRunDone later reads.
 */
package com.pelrario.fireworksimulator.effects;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrario.fireworksimulator.R;

/**
 * Static class for reusing shared preferences
 */
public class FirstRunPrefs {
	public static void setFirstRunDone(Context context, boolean done) {
		SharedPreferences sharedpreferences = context.getSharedPreferences(
				context.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean("isFirst", done);
		editor.commit();
	}

	public static boolean isFirstRunDone(Context context) {
		SharedPreferences sharedpreferences = context.getSharedPreferences(
				context.getString(R.string.app_name), Context.MODE_PRIVATE);
		// Gives false until setFirstRunDone has stored a value, so a fresh install reads as not
		// done.
		return sharedpreferences.getBoolean("isFirst", false);
	}
}
