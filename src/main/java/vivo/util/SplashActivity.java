/*
 * Shows a vivo splash ad and then opens HealthGameAnnouncementActivity. doInit first asks
 * SpiderUtil whether a splash may be shown and skips straight ahead if not. On Android M and later
 * it checks the phone-state and storage permissions and fetches the ad only once every requested
 * one is granted; a denial sends the user to the app's settings screen instead. The ad callbacks
 * and the onPause/onResume pair share canJump, so the next screen opens only after the ad is
 * dismissed and while this activity is in the foreground.
 */
package vivo.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Toast;

import com.BELRENOR.ZZYX.SpiderUtil;
import com.BELRENOR.ZZYX.activity.HealthGameAnnouncementActivity;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

import vivo.VivoApi;

public class SplashActivity extends BaseActivity implements SplashAdListener {
    private static final String TAG = "SplashActivity";
    /**
     * Message code that mHandler1 turns into a call to next().
     */
    private static final int Code_Handler_Dismiss = 0x110;

    /**
     * Two-step gate: next() opens the next screen only when this is already true, otherwise it
     * just sets it; onResume sets it and onPause clears it, so leaving the app postpones the jump
     * until the user returns.
     */
    public boolean canJump = false;

    protected Handler mHandler1;//点击广告后延迟跳转
    boolean isClicked = false;
    protected VivoSplashAd vivoSplashAd;

    protected SplashAdParams.Builder builder;

    @Override
    protected void doInit() {
        // When SpiderUtil refuses the splash, the whole ad and permission flow is skipped and this
        // activity closes at once.
        if (!SpiderUtil.canShowSplash(this)){
            toNextActivity();
            finish();
            return;
        }
        // Runtime permission checks only exist from Android M; older versions fetch the ad
        // immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.checkAndRequestPermission();
        } else {
            fetchSplashAD(this, VivoApi.ads_splash_pos_id, this);
        }

        // Receives the delayed dismiss message queued in onADDismissed after an ad click.
        mHandler1 = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Code_Handler_Dismiss){
                    next();
                }
            }
        };
    }
    /**
     * Collects only the permissions not yet granted: with none missing the ad is fetched now,
     * otherwise they are requested with code 1024 and the answer arrives in
     * onRequestPermissionsResult.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (!(this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, VivoApi.ads_splash_pos_id, this);
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            this.requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false on the first denied entry; an empty array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code or any denial shows a long toast, opens this app's system details
        // screen and finishes, so neither the ad nor the next activity is started.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, VivoApi.ads_splash_pos_id, this);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + this.getPackageName()));
            this.startActivity(intent);
            this.finish();
        }
    }


    /**
     * Results come back through the SplashAdListener callbacks below; any exception while building
     * or loading skips directly to the next activity.
     */
    protected void fetchSplashAD(Activity activity, String posId, SplashAdListener listener) {
        /**
         * 1.初始化vivoSplashAd实例，传入Context、SplashAdListener实例，
         * 初始化SplashAdParams对象，最后传入vivoSplashAd对象中。
         * 2.调用vivoSplashAd.loadAd方法来拉取开屏广告。
         */
        try {
            builder = new SplashAdParams.Builder(posId);
            // The ad fetch gives up after 3000 ms.
            builder.setFetchTimeout(3000);
            builder.setAppTitle("蜘蛛英雄");
            builder.setAppDesc("居家旅行解压放松必备");
            builder.setSplashOrientation(2);

            vivoSplashAd = new VivoSplashAd(activity, listener, builder.build());
            vivoSplashAd.loadAd();
        } catch (Exception e) {
            VADLog.e("----------", "error", e);
            e.printStackTrace();

            toNextActivity();
        }
    }

    @Override
    public void onADDismissed() {
        VADLog.d(TAG, "onADDismissed");
        showTip("广告消失");

        // After a click the jump waits 3000 ms and then goes through next(), so the canJump gate
        // decides whether to leave now or when the user comes back to the app.
        if (isClicked){
            mHandler1.sendEmptyMessageDelayed(Code_Handler_Dismiss, 3000);
        }else{
            next();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        //开屏拉取失败后具体的错误码可参考AdError类
        VADLog.d(TAG, "onNoAD:" + error.getErrorMsg());
        showTip("没有广告：" + error.getErrorMsg());
        // A failed fetch leaves immediately, bypassing the canJump gate.
        toNextActivity();
    }

    @Override
    public void onADPresent() {
        VADLog.d(TAG, "onADPresent");
        showTip("广告展示成功");
    }

    @Override
    public void onADClicked() {
        VADLog.d(TAG, "onADClicked");
        isClicked = true;
        showTip("广告被点击");
    }

    /**
     * Example: with the activity resumed canJump is true, so a dismiss without a click jumps at
     * once; if the app was paused by an ad click, canJump is false, this call only sets it, and
     * the next onResume performs the jump.
     */
    private void next(){
        if (canJump){
            toNextActivity();
        }else{
            canJump = true;
        }
    }
    private void toNextActivity() {
        startActivity(new Intent(this, HealthGameAnnouncementActivity.class));
        // Finishing here keeps the splash out of the back stack.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A dismiss that arrived while paused left canJump true, so returning completes the jump;
        // otherwise resuming just arms the gate.
        if (canJump) {
            next();
        }
        canJump = true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are reported as handled, so these keys do not leave the splash
        // while the ad flow runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
