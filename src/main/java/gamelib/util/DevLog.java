/*
 * Sends a message to logcat at error level under the tag DevLog.
 */
package gamelib.util;

import android.util.Log;

public class DevLog {
	public static void e(String msg) {
		Log.e("DevLog", msg);
	}
}
