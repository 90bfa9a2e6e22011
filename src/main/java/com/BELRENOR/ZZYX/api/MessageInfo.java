/*
 * Static table of dialog texts keyed by the string ids "0", "7" and "13". Each entry holds a
 * message and a two-element options array with the positive label first, the order
 * AlertViewHolder.setOptions reads.
 */
package com.BELRENOR.ZZYX.api;

import java.util.HashMap;

public class MessageInfo {
	public static HashMap<String, MessageInfo> map = new HashMap<>();
	static {
		map.put("0",new MessageInfo("是否跳过等待时间？","是的","取消"));
		map.put("7",new MessageInfo("点击安装以及观看完整广告均可获得丰厚奖励哦！！！还请玩家多多尝试！","观看","关闭"));
		map.put("13",new MessageInfo("观看完整广告，会复活以及赠送您丰厚奖励哦！！！","观看","关闭"));
	}

	public String msg;
	public String[] options;

	public MessageInfo(String message, String pos,String neg) {
		msg = message;
		options = new String[2];
		options[0] = pos;
		options[1] = neg;
	}
}
