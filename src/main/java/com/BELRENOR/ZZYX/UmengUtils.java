/*
 * preInit stores the Application that init later passes to the SDK, so calling init first hands
 * the SDK a null application. Resume and pause reports are forwarded unchanged. Each event carries
 * one key/value map.
 */
package com.BELRENOR.ZZYX;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands analytics on to Umeng, under the channel's name. preInit must run before the others.
 */
public class UmengUtils {
  public static String appkey = "YOUR_UMENG_APP_KEY";

  private static Application mApp;

  public static void preInit(Application application) {
    mApp = application;
    UMConfigure.preInit(mApp, appkey, SpiderConfig.CHANNEL.name());
  }

  public static void init() {
    UMConfigure.init(mApp, appkey, SpiderConfig.CHANNEL.name(), UMConfigure.DEVICE_TYPE_PHONE, "");
  }

  public static void onResume(Activity activity) {
    MobclickAgent.onResume(activity);
  }

  public static void onPause(Activity activity) {
    MobclickAgent.onPause(activity);
  }

  /**
   * Each call sends a single pair: onEvent2(ctx, "level_end", "level", "12") sends the event
   * level_end with {level=12}.
   */
  public static void onEvent2(Context context, String event, String key, String value) {
    Map<String, String> map = new HashMap<>();
    map.put(key, value);
    MobclickAgent.onEvent(context, event, map);
  }
}
