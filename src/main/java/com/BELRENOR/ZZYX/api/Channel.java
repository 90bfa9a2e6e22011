/*
 * Each channel carries a fixed key code string, returned by getKeycode.
 */
package com.BELRENOR.ZZYX.api;

public enum Channel {
	Default("110") ,Vivo("2020"),Oppo("2021"),Huawei("2008"),Meizu("2005"),h233("2002"),F4399("2001"),Tencent("2009"),Wufan("2003"), Hykb("2011"), YouChao("2016");
	private final String keycode;

	Channel(String s) {
		this.keycode = s;
	}

	public String getKeycode() {
		return keycode;
	}
}
