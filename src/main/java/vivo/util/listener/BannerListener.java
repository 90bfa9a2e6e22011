/*
 * Logs each banner ad event from the vivo SDK under one tag; only closing the banner has a further
 * effect, asking SpiderUtil to schedule the banner again after 60 × 1000 = 60000 ms.
 */
package vivo.util.listener;

import android.util.Log;

import com.BELRENOR.ZZYX.SpiderUtil;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class BannerListener implements IAdListener{
    @Override
    public void onAdShow() {
        Log.e("vivo_ads", "onAdShow");
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.e("vivo_ads", "reason: "+vivoAdError);
    }

    @Override
    public void onAdReady() {
        Log.e("vivo_ads", "onAdReady");
    }

    @Override
    public void onAdClick() {
        Log.e("vivo_ads", "onAdClick");
    }

    @Override
    public void onAdClosed() {
        Log.e("vivo_ads", "onAdClosed");
        SpiderUtil.postShowBannerWithTimeMillis(60 * 1000L);
    }
}
