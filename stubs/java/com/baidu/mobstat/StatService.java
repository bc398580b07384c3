// Stand-in for Baidu's statistics SDK (not served by any registry here): it logs each page's start
// and end instead of reporting them.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
	private static final String TAG = "StatService";

	public static void onResume(Context context) {
		Log.i(TAG, "page start: " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "page end: " + context.getClass().getName());
	}
}
