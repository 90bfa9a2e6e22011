/*
 * Wraps a vivo rewarded video ad for one activity and position ID. loadAd schedules realLoadAd on
 * a main-looper handler at least 10 s after the previous load, and onAdLoad marks the ad ready.
 * showAd plays it only when ready and keeps its ActivityBridge, so the host activity can forward
 * onResume, onPause and back presses. Completion, close, error, frequency, network and
 * request-limit callbacks, as well as a failed load, each queue a new load, and completion or
 * close reports the reward result to SpiderUtil.
 */
package vivo.util.listener;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.BELRENOR.ZZYX.SpiderUtil;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class VideoWrapper implements VideoAdListener {
    private static final int Code_Load_Ad = 0x110;

    private static final String Tag = "vivo_ads_video";
    private String mPosId ;

    Activity mActivity;
    VivoVideoAd mVideoAd;
    ActivityBridge mBridge;

    Handler mHandler;

    /**
     * Set by onAdLoad and cleared by showAd, so each successful load allows one show.
     */
    private boolean isReady = false;

    public VideoWrapper(Activity activity, String posId){
        mActivity = activity;
        mPosId = posId;

        mHandler = new Handler(mActivity.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == Code_Load_Ad)
                    realLoadAd();
            }
        };
    }

    public boolean isAdReady(){
        Log.e(Tag, "isAdReady "+isReady);
        return isReady && mVideoAd != null;
    }

    /**
     * Static, so the 10 s spacing is shared by every VideoWrapper instance, not kept per instance.
     */
    private static long last_load_time_stamp = 0;
    /**
     * Each load creates a new VivoVideoAd, replacing the previous instance, and records the time
     * for the spacing check.
     */
    private void realLoadAd(){
        VideoAdParams.Builder builder = new VideoAdParams.Builder(mPosId);
        mVideoAd = new VivoVideoAd(mActivity, builder.build(), this);
        mVideoAd.loadAd();

        last_load_time_stamp = System.currentTimeMillis();
    }

    // 两次加载之间至少间隔10秒
    public void loadAd(){
        long now = System.currentTimeMillis();
        // Example: a load 4 s ago gives sub = 10000 - 4000 = 6000 ms; once more than 10 s have
        // passed (including the first call, with the timestamp still 0) sub is negative and
        // becomes 30 ms.
        long sub = last_load_time_stamp + 1000 * 10 - now;
        if (sub < 0) sub = 30;

        if (mHandler != null){
            // Dropping any pending message means repeated calls collapse into one scheduled load.
            mHandler.removeMessages(Code_Load_Ad);
            mHandler.sendEmptyMessageDelayed(Code_Load_Ad, sub);
        }
    }

    public void showAd(Activity activity){
        if (isAdReady()){
            mVideoAd.showAd(activity);
            mBridge = mVideoAd.getActivityBridge();
        }
        // Cleared even when nothing was shown, so another show needs a fresh onAdLoad.
        isReady = false;
    }

    public void onResume(){
        if (mBridge != null){
            mBridge.onResume();
        }
    }

    public void onPause(){
        if (mBridge != null){
            mBridge.onPause();
        }
    }

    public boolean onBackPressed(){
        if (mBridge != null){
            // Without a shown ad the back press is not consumed and false is returned.
            return mBridge.onBackPressed();
        }

        return false;
    }

    private void onVedioEnd(){
        loadAd();
    }

    @Override
    public void onAdLoad() {
        Log.e(Tag, "onAdLoad");
        isReady = true;
    }

    @Override
    public void onAdFailed(String s) {
        Log.e(Tag, "onAdFailed "+s);

        loadAd();
    }

    @Override
    public void onVideoStart() {
        Log.e(Tag, "onVideoStart");
    }

    @Override
    public void onVideoCompletion() {
        Log.e(Tag, "onVideoCompletion");
        onVedioEnd();

        // Full completion reports the reward as earned.
        SpiderUtil.onRewardAdsSuccess();
    }

    @Override
    public void onVideoClose(int i) {
        Log.e(Tag, "onVideoClose "+i);
        onVedioEnd();

        // Closing reports the reward as failed.
        SpiderUtil.onRewardAdsFailed();
    }

    @Override
    public void onVideoCloseAfterComplete() {
        Log.e(Tag, "onVideoCloseAfterComplete");
    }

    @Override
    public void onVideoError(String s) {
        Log.e(Tag, "onVideoError " + s);

        onVedioEnd();
    }

    @Override
    public void onFrequency() {
        Log.e(Tag, "onFrequency");

        onVedioEnd();
    }

    @Override
    public void onNetError(String s) {
        Log.e(Tag, "onNetError "+ s);

        onVedioEnd();
    }

    @Override
    public void onRequestLimit() {
        Log.e(Tag, "onRequestLimit");

        onVedioEnd();
    }
}
