// Stand-in for the vivo ad SDK's native ad: no ad service here. A load is ready at once; a show
// opens a plain dialog, and closing it reports onAdClosed.
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vivo.mobilead.listener.IAdListener;

public class VivoNativeAd {
	private final Activity activity;
	private final String posId;
	private final IAdListener listener;

	public VivoNativeAd(Activity activity, String posId, IAdListener listener) {
		this.activity = activity;
		this.posId = posId;
		this.listener = listener;
	}

	public void load() {
		listener.onAdReady();
	}

	public void show() {
		new AlertDialog.Builder(activity).setMessage("广告 " + posId).setPositiveButton("关闭", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						listener.onAdClosed();
					}
				}).show();
		listener.onAdShow();
	}
}
