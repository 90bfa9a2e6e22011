package vivo.income;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.BELRENOR.ZZYX.LayoutUtil;

/**
 * Keeps one banner view on the activity's decor view, at the bottom or the top; a new banner
 * replaces the previous one, whichever holder placed it.
 */
public class ViewHolder {
	private final Activity mActivity;
	private final boolean mBottom;
	private static View mBanner;

	public ViewHolder(Activity activity, boolean bottom) {
		mActivity = activity;
		mBottom = bottom;
	}

	public void showBanner(View banner) {
		if (mBanner != null && mBanner.getParent() != null) {
			((ViewGroup) mBanner.getParent()).removeView(mBanner);
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, (mBottom ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL);
		LayoutUtil.getDecorView(mActivity).addView(banner, params);
		mBanner = banner;
	}
}
