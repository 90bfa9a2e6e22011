/*
 * Each getInstance call wraps the application context's private preferences file in a new object.
 * Instances therefore share the stored value, not one object. The flag reads false until it is
 * set, and apply writes it to disk in the background.
 */
package gamelib.protocal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the user agreed to the user agreement and privacy policy.
 */
public class SharedInfoService {
	private static final String KEY_AGREE_PROTOCOL = "is_agree_protocol";
	private final SharedPreferences sp;

	private SharedInfoService(Context context) {
		sp = context.getSharedPreferences("gamelib_shared_info", Context.MODE_PRIVATE);
	}

	public static SharedInfoService getInstance(Context context) {
		return new SharedInfoService(context.getApplicationContext());
	}

	public void setIsAgreeProtocl(boolean agree) {
		sp.edit().putBoolean(KEY_AGREE_PROTOCOL, agree).apply();
	}

	public boolean getIsAgreeProtocl() {
		return sp.getBoolean(KEY_AGREE_PROTOCOL, false);
	}
}
