// Stand-in for the vivo ad SDK's bridge that takes the host activity's lifecycle and Back key
// while a video plays.
package com.vivo.ad.video;

public class ActivityBridge {
	public void onResume() {
	}

	public void onPause() {
	}

	public boolean onBackPressed() {
		return false;
	}
}
