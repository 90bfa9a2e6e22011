package com.vivo.income;

import android.app.Activity;

import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nativead.VivoNativeAd;

import vivo.util.listener.NativeListener;

/**
 * One native ad position. It is the listener of the SDK's ad: ready once loaded, not ready once
 * closed; subclasses say what follows a show, a close and a failed load.
 */
public abstract class NativeAds extends NativeListener {
	protected Activity mActivity;
	private final String mPosId;
	private final boolean mShowOnLoad;
	private VivoNativeAd mAd;
	private boolean isReady = false;

	public NativeAds(Activity activity, String posId, boolean showOnLoad) {
		mActivity = activity;
		mPosId = posId;
		mShowOnLoad = showOnLoad;
	}

	public void load() {
		mAd = new VivoNativeAd(mActivity, mPosId, this);
		mAd.load();
	}

	public void show() {
		if (isAdReady()) {
			mAd.show();
		}
	}

	public boolean isAdReady() {
		return isReady;
	}

	public abstract void afterAdShow();

	public abstract void afterAdClosed();

	public abstract void afterAdLoadFailed();

	public abstract int getAdsCtr();

	@Override
	public void onAdReady() {
		super.onAdReady();
		isReady = true;
		if (mShowOnLoad) {
			show();
		}
	}

	@Override
	public void onAdShow() {
		super.onAdShow();
		afterAdShow();
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		isReady = false;
		afterAdClosed();
	}

	@Override
	public void onAdFailed(VivoAdError error) {
		super.onAdFailed(error);
		isReady = false;
		afterAdLoadFailed();
	}
}
