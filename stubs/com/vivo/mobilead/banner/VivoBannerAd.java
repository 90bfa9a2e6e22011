// Stand-in for the vivo ad SDK's banner: no ad service here, its view is a plain labelled strip.
// With the close button on, a tap removes it and reports onAdClosed.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

public class VivoBannerAd {
	private final TextView adView;
	private final IAdListener listener;
	private boolean showClose;

	public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
		this.listener = listener;
		adView = new TextView(activity);
		adView.setText("广告 " + params.posId);
		adView.setGravity(Gravity.CENTER);
		adView.setTextColor(Color.BLACK);
		adView.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
		adView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (showClose && v.getParent() != null) {
					((ViewGroup) v.getParent()).removeView(v);
					VivoBannerAd.this.listener.onAdClosed();
				}
			}
		});
		listener.onAdReady();
	}

	public void setShowClose(boolean showClose) {
		this.showClose = showClose;
	}

	public void setRefresh(int seconds) {
	}

	public View getAdView() {
		return adView;
	}
}
