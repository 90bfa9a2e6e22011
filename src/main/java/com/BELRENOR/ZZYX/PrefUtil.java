package com.BELRENOR.ZZYX;

import android.content.Context;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Values live in the default shared preferences, the <package>_preferences file.
 */
public class PrefUtil {

  public static void saveValue(Context context, String key, int value) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
  }

  public static int getValue(Context context, String key, int defValue) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
  }

  /**
   * The key with today's date appended, so a value kept under it starts again each day.
   */
  public static String keyOfToday(String key) {
    return key + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
  }
}
