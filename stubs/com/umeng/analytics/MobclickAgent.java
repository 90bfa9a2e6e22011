// Stand-in for the Umeng analytics SDK's agent (not served): it only logs.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	public static void onResume(Context context) {
		Log.i("Umeng", "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i("Umeng", "onPause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId, Map<String, String> values) {
		Log.i("Umeng", "onEvent " + eventId + " " + values);
	}
}
