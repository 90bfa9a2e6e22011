// Stand-in for the vivo union SDK's WeChat pay relay: a WeChat result in the activity's intent
// (extras "errCode", "errStr") goes to the handler's onResp; the response is logged and the
// activity closes.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class VivoPayUtils {
	public static void weiXinPayInit(Activity activity, IWXAPIEventHandler handler) {
		Intent intent = activity.getIntent();
		if (intent != null && intent.hasExtra("errCode")) {
			BaseResp resp = new BaseResp();
			resp.errCode = intent.getIntExtra("errCode", 0);
			resp.errStr = intent.getStringExtra("errStr");
			handler.onResp(resp);
		}
	}

	public static void weiXinPayResponse(Activity activity, BaseResp resp) {
		Log.i("VivoPayUtils", "WeChat pay result " + resp.errCode + " " + resp.errStr);
		activity.finish();
	}
}
