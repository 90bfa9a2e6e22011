/*
 * Process-wide settings that the rest of the app reads. The channel gives analytics its channel
 * name and gives ChannelSwitch its code, and permissions lists what the start flow needs granted.
 * All fields are mutable statics, so tests put isZyag back before each run.
 */
package com.BELRENOR.ZZYX;

import android.Manifest;

import com.BELRENOR.ZZYX.api.Channel;

public class SpiderConfig {
  public static Channel CHANNEL = Channel.Default;

  public static boolean isZyag = false;

  public static Class<?> mainActivity;

  public static String switch_key;

  public static String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  public static String feed_back_email = "问题反馈请发邮件至：YOUR_FEEDBACK_EMAIL";
}
