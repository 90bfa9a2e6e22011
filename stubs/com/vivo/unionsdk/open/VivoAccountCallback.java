// Stand-in for the vivo union SDK's account callback.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
	void onVivoAccountLogin(String username, String uid, String token);

	void onVivoAccountLoginCancel();

	void onVivoAccountLogout(int code);
}
