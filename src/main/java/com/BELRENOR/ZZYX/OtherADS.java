package com.BELRENOR.ZZYX;

import android.app.Activity;
import android.app.Application;

/**
 * Where a build adds another ad network. This vivo build has none, so these do nothing.
 */
public class OtherADS {
  public static void initOtherAdOnApp(Application application) {
  }

  public static void initOtherAdOnActivity(Activity activity) {
  }

  public static void initOtherAdOnAnnouncement(Activity activity) {
  }
}
