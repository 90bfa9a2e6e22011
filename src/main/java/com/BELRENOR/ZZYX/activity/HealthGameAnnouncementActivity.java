/*
 * Shows a full-screen announcement image from assets, gets protocol agreement if it is not stored
 * yet, then runs app init, a permission check and ad setup before opening the main screen. Control
 * goes through a main-looper Handler. enterGame posts code_next_activity after 1000 ms. Handling
 * it sets lastOk and calls toNextActivity. With permissions granted and the static need_init still
 * true, toNextActivity waits last_time more. Otherwise it starts the main activity once
 * permissionOk, lastOk and protocal_ok all hold. The permission result callback sets permissionOk
 * and reruns enterGame. The static fields keep their values across instances in one process.
 */
package com.BELRENOR.ZZYX.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.BELRENOR.ZZYX.OtherADS;
import com.BELRENOR.ZZYX.SpiderConfig;
import com.BELRENOR.ZZYX.SpiderUtil;

import gamelib.protocal.ProtocalApi;
import gamelib.protocal.SharedInfoService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class HealthGameAnnouncementActivity extends Activity {

	private final static String Tag = "health_activity";
	private final static int code_next_activity = 110;
	private static final int code_check_protocal = 111;
	/**
	 * Second wait in milliseconds, used only on the first pass per process because need_init is
	 * static; with the 1000 ms post the first launch takes about 6000 ms.
	 */
	private static int last_time = 5000;
	private static boolean need_init = true;
	Handler mHandler;
	private int permissionReqCount = 0;
	private boolean permissionOk = false;
	private boolean lastOk = false;
	/**
	 * Starts true and only the code_check_protocal handler changes it, from the stored agreement.
	 */
	private static boolean protocal_ok = true;
	private boolean mCanJump = false;

	private void next() {
		if (mCanJump) {
			toNextActivity();
		}else {
			mCanJump = true;
		}
	}

	/**
	 * Trace: at 1000 ms with permissions granted, need_init is cleared and the message is
	 * re-posted for 5000 ms; at 6000 ms need_init is false, so the main activity starts if lastOk
	 * and protocal_ok are true. Without permissionOk nothing happens until the permission
	 * callback.
	 */
	public void toNextActivity() {
		Log.e(Tag, "toNextActivity "+permissionOk+" "+lastOk);
        if(permissionOk&&need_init){
        	need_init=false;
			mHandler.removeMessages(code_next_activity);
			mHandler.sendEmptyMessageDelayed(code_next_activity, last_time);
            return;
        }
		if(permissionOk&&lastOk&&protocal_ok){
			SpiderUtil.startMainActivity(this);
			finish();
		}
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set, so this comes before
		// initView calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Created before initView and enterGame because enterGame posts to it; the main looper
		// runs the messages on the UI thread.
		mHandler = new Handler(getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what){
					case code_next_activity:
						lastOk = true;
						toNextActivity();
						break;
					// Re-reads the stored agreement every 500 ms until it is true, removing any
					// pending poll first so only one stays queued.
					case code_check_protocal:

						protocal_ok= ProtocalApi.getIsAgreeProtocol(HealthGameAnnouncementActivity.this);
						if(!protocal_ok){
							mHandler.removeMessages(code_check_protocal);
							mHandler.sendEmptyMessageDelayed(code_check_protocal, 500);
						}else {
							toNextActivity();
						}
						break;
				}
			}
		};
		initView();

		// When agreement is missing, startup waits for the dialog click; the agreement is saved
		// before enterGame, so later launches skip the dialog.
		if(!ProtocalApi.getIsAgreeProtocol(this)){
			ProtocalApi.showProtocalDialog2(this, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					SharedInfoService.getInstance(HealthGameAnnouncementActivity.this).setIsAgreeProtocl(true);
					enterGame();
				}
			});
			return;
		}
		enterGame();
	}



	@Override
	protected void onResume() {
		super.onResume();
		if(mCanJump){
			next();
		}
		mCanJump = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mCanJump = false;
	}

	/**
	 * Removing the pending message before posting keeps at most one countdown queued when the
	 * permission callback calls this again; permissionOk is only set here if everything is already
	 * granted.
	 */
	private void enterGame() {
		SpiderUtil.real_init_app();
		if (this.isGrantExternalRW(this)) {
			Log.e("unity", "permissiong Ok");
			permissionOk = true;
		}
		OtherADS.initOtherAdOnAnnouncement(this);
		mHandler.removeMessages(code_next_activity);
		mHandler.sendEmptyMessageDelayed(code_next_activity, 1000);
	}


	private void initView() {
		AssetManager assets = getAssets();
		InputStream is = null;
		Bitmap bitmap = null;
		// If the asset cannot be opened or decoded, bitmap stays null and an empty full-screen
		// ImageView is still shown.
		try {
			is = assets.open("health_game_announcement.png");
			if (is != null) {
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		FrameLayout container = new FrameLayout(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		ImageView imageView = new ImageView(this);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
		imageView.setLayoutParams(params);
		container.addView(imageView);

		setContentView(container);

	}

	/**
	 * Per screen, so permissions are requested at most once by each announcement screen.
	 */
	boolean request_once = false;
	/**
	 * Request code 1 matches the one used in isGrantExternalRW. permissionOk is set true whatever
	 * was granted, and enterGame restarts the 1000 ms countdown; request_once stops a second
	 * request.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1) {
			ArrayList<String> denyPermissions = new ArrayList<>();

			for(int i = 0; i < permissions.length; ++i) {
				String perm = permissions[i];
				Log.e("unity", perm + " -  2");
				// Startup continues below whether or not anything was denied.
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					denyPermissions.add(perm);
				}
			}
			permissionOk = true;

			enterGame();

		}
	}

	public String[] myPermissions(){
		return SpiderConfig.permissions;
	}

	/**
	 * Returns true below API 23, for a null or empty list, or when every permission is granted. On
	 * API 26 and up, missing ones are requested once per instance and false is returned. On API 23
	 * to 25, missing ones give true without a request.
	 */
	public boolean isGrantExternalRW(Activity activity) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		} else {
			String[] permissions = this.myPermissions();
			if (permissions == null) {
				return true;
			} else if (permissions.length == 0) {
				return true;
			}
			ArrayList<String> list = new ArrayList<>();

			for (String perm : permissions) {
				if (activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
					list.add(perm);
				}
			}

			if (list.size() == 0) {
				return true;
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && list.size() > 0) {

				String[] array = new String[list.size()];
				list.toArray(array);

				if(!request_once){
					activity.requestPermissions(array, 1);
					request_once = true;
				}
				return false;
			} else {
				return true;
			}
		}
	}
}
