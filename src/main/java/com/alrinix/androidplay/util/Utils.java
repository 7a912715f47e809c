package com.alrinix.androidplay.util;

import android.app.Activity;
import android.content.Context;

/**
 * Exit casts its context to Activity, so any other Context throws ClassCastException.
 */
public class Utils {

	/**
	 * Closes the app from its home screen: finishes the activity given.
	 */
	public static void Exit(Context context) {
		((Activity) context).finish();
	}
}
