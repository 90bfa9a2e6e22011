package com.BELRENOR.ZZYX.vivo;

import com.BELRENOR.ZZYX.SpiderConfig;
import com.BELRENOR.ZZYX.SpiderUtil;

public class ChannelSwitch {
  /**
   * The channel's key code as a number, 2020 for vivo.
   */
  public static int getCode() {
    return Integer.parseInt(SpiderConfig.CHANNEL.getKeycode());
  }

  /**
   * The ad switch level in force.
   */
  public static int initSwitch() {
    return SpiderUtil.getAdsCtr();
  }
}
