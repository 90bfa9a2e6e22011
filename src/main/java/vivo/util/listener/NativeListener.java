/*
 * Logs native ad show, ready, click and close events from the vivo SDK under one tag, without
 * changing any state or scheduling further loads.
 */
package vivo.util.listener;

import android.util.Log;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class NativeListener implements IAdListener {
    @Override
    public void onAdShow() {
        Log.e("vivo_ads_native", "onAdShow");
    }

    @Override
    public void onAdFailed(VivoAdError error) {

    }

    @Override
    public void onAdReady() {
        Log.e("vivo_ads_native", "onAdReady");
    }

    @Override
    public void onAdClick() {
        Log.e("vivo_ads_native", "onAdClick");
    }

    @Override
    public void onAdClosed() {
        Log.e("vivo_ads_native", "onAdClosed");
    }
}
