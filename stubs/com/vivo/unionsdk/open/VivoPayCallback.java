// Stand-in for the vivo union SDK's pay callback: code is VivoUnionSDK.PAY_SUCCESS or an error.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
	void onVivoPayResult(int code);
}
