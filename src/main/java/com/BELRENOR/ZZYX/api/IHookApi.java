package com.BELRENOR.ZZYX.api;

import android.app.Activity;

/**
 * Declares one hook that receives an Activity; what it does depends on the implementation.
 */
public interface IHookApi {
	public void hookApiInitAdAfterPermission(Activity activity);
}
