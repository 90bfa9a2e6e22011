// Stand-in for the vivo ad SDK's listener of banner and native ads.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
	void onAdShow();

	void onAdFailed(VivoAdError error);

	void onAdReady();

	void onAdClick();

	void onAdClosed();
}
