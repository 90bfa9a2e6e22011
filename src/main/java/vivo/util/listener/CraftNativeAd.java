/*
 * Adapts NativeAds to this game: the constructor passes the position ID with false as the third
 * argument, and each hook logs and asks SpiderUtil to load another native ad, 15000 ms after a
 * show or failed load and 500 ms after a close. A close also schedules an interstitial through
 * VivoApi, and the click-through rate is taken from SpiderUtil.
 */
package vivo.util.listener;

import android.app.Activity;
import android.util.Log;

import com.BELRENOR.ZZYX.SpiderUtil;
import com.BELRENOR.ZZYX.api.AdsType;
import com.vivo.income.NativeAds;

import vivo.VivoApi;

public class CraftNativeAd extends NativeAds {
    final static String Tag = "CraftNativeAd";
    public CraftNativeAd(Activity activity, String posId) {
        super(activity, posId, false);
    }

    @Override
    public void afterAdShow() {
        Log.e(Tag, "afterAdShow ");
        SpiderUtil.postLoadAds(AdsType.Native, 1000L * 15);
    }

    @Override
    public void afterAdClosed() {
        Log.e(Tag, "afterAdClosed ");
        SpiderUtil.postLoadAds(AdsType.Native, 500L);
        
        VivoApi.postShowInterAdsInterval();
    }

    @Override
    public void afterAdLoadFailed() {
        Log.e(Tag, "afterAdLoadFailed ");
        SpiderUtil.postLoadAds(AdsType.Native, 1000L * 15);
    }

    @Override
    public int getAdsCtr() {
        return SpiderUtil.getAdsCtr();
    }
}
