// Stand-in for the vivo ad SDK's manager: the ad service is not rebuilt here; init only logs.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.Log;

public class VivoAdManager {
	private static final VivoAdManager instance = new VivoAdManager();

	public static VivoAdManager getInstance() {
		return instance;
	}

	public void init(Context context, String mediaId) {
		Log.i("VivoAdManager", "init " + mediaId);
	}
}
