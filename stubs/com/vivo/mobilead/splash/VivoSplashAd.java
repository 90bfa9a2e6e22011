// Stand-in for the vivo ad SDK's splash ad: no ad service here, so a load presents the ad and
// dismisses it at once.
package com.vivo.mobilead.splash;

import android.app.Activity;

import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
	private final SplashAdListener listener;

	public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
		this.listener = listener;
	}

	public void loadAd() {
		listener.onADPresent();
		listener.onADDismissed();
	}
}
