// Stand-in for the vivo ad SDK's logger.
package com.vivo.mobilead.util;

import android.util.Log;

public class VADLog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
