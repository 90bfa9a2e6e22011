// Stand-in for the vivo union SDK (account, pay, exit): the vivo service is not rebuilt here.
// Login signs in a local account; pay answers unpaid unless a test's own call to setPaid says
// otherwise. A paid order stays missed until it is reported complete, and a registered handler is
// given the missed orders.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class VivoUnionSDK {
	public static final int PAY_SUCCESS = 0;
	public static final int PAY_UNPAID = -1;

	private static final String TAG = "VivoUnionSDK";
	private static final List<VivoPayInfo> missedOrders = new ArrayList<>();
	private static VivoAccountCallback accountCallback;
	private static boolean paid = false;

	public static void setPaid(boolean paid) {
		VivoUnionSDK.paid = paid;
	}

	public static void initSdk(Context context, String appId, boolean debug) {
		Log.i(TAG, "initSdk " + appId);
	}

	public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
		accountCallback = callback;
	}

	public static void login(Activity activity) {
		accountCallback.onVivoAccountLogin("local_player", "local_uid", "local_token");
	}

	public static void reportRoleInfo(VivoRoleInfo roleInfo) {
		Log.i(TAG, "reportRoleInfo " + roleInfo);
	}

	public static void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
		Log.i(TAG, "pay " + payInfo + (paid ? " paid" : " unpaid"));
		if (paid) {
			missedOrders.add(payInfo);
		}
		callback.onVivoPayResult(paid ? PAY_SUCCESS : PAY_UNPAID);
	}

	public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
		if (!missedOrders.isEmpty()) {
			handler.process(new ArrayList<>(missedOrders));
		}
	}

	public static void reportOrderComplete(List orders) {
		missedOrders.removeAll(orders);
	}

	public static void exit(Activity activity, final VivoExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("确定要退出游戏吗？").setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitConfirm();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitCancel();
					}
				}).show();
	}
}
