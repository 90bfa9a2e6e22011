/*
 * Thin static wrappers over the vivo union SDK for initialisation, login, role reports, handling
 * of missed orders and payment. Init reads the app id from VivoApi. Only pay adds logic: it builds
 * the SDK's pay info from an OrderItem and turns the SDK's integer result into one of the two
 * Callback outcomes.
 */
package vivo.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.List;

import vivo.VivoApi;
import vivo.util.pay.Callback;
import vivo.util.pay.OrderItem;

/**
 * Hands account, order and pay calls on to the vivo union SDK.
 */
public class VivoUnionHelper {

    /**
     * debug is passed straight through; VivoApi.appid is read at call time, so it must hold the id
     * before this runs.
     */
    public static void initSdk(Application app, boolean debug) {
        VivoUnionSDK.initSdk(app, VivoApi.appid, debug);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        VivoUnionSDK.registerMissOrderEventHandler(context, handler);
    }

    /**
     * The list is handed on unchanged.
     */
    public static void reportOrderComplete(List orders) {
        VivoUnionSDK.reportOrderComplete(orders);
    }

    public static void login(Activity activity) {
        VivoUnionSDK.login(activity);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }

    /**
     * The SDK's success reaches cb.onSuccess; any other result reaches cb.onFailed with its code.
     */
    public static void pay(Activity activity, OrderItem item, final Callback cb) {
        // Title, description and amount are taken from the item in the order VivoPayInfo receives
        // them here.
        VivoPayInfo payInfo = new VivoPayInfo(item.getOrderTitle(), item.getOrderDesc(), item.getOrderAmount());
        VivoUnionSDK.pay(activity, payInfo, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code) {
                // Only PAY_SUCCESS counts as success; every other code, whether cancel or error,
                // reaches onFailed as the raw code, so the callback has to tell them apart.
                if (code == VivoUnionSDK.PAY_SUCCESS) {
                    cb.onSuccess();
                } else {
                    cb.onFailed(code);
                }
            }
        });
    }
}
