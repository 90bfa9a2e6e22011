// Stand-in for the vivo ad SDK's rewarded video: no ad service here. A load is ready at once; a
// show plays for VIDEO_MILLIS, then completes. Back through the bridge while it plays closes it
// early.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;

public class VivoVideoAd {
	public static final long VIDEO_MILLIS = 15000;

	private final VideoAdListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean playing;
	private long startedAt;
	private final Runnable completion = new Runnable() {
		@Override
		public void run() {
			playing = false;
			listener.onVideoCompletion();
			listener.onVideoCloseAfterComplete();
		}
	};
	private final ActivityBridge bridge = new ActivityBridge() {
		@Override
		public boolean onBackPressed() {
			if (!playing) {
				return false;
			}
			playing = false;
			handler.removeCallbacks(completion);
			listener.onVideoClose((int) ((SystemClock.uptimeMillis() - startedAt) / 1000));
			return true;
		}
	};

	public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		listener.onAdLoad();
	}

	public void showAd(Activity activity) {
		playing = true;
		startedAt = SystemClock.uptimeMillis();
		listener.onVideoStart();
		handler.postDelayed(completion, VIDEO_MILLIS);
	}

	public ActivityBridge getActivityBridge() {
		return bridge;
	}
}
