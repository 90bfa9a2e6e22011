/*
 * Receives WeChat payment callbacks for the vivo payment SDK. onCreate registers this activity as
 * the handler through VivoPayUtils.weiXinPayInit, and onResp passes each response on to
 * VivoPayUtils.weiXinPayResponse.
 */
package com.BELRENOR.ZZYX.vivo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.vivo.unionsdk.open.VivoPayUtils;

/**
 * 微信支付回调接收类
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "WXPayEntryActivity";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VivoPayUtils.weiXinPayInit(this,this);
    	
    }



    
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    }

	/**
	 * Requests are ignored; only responses are forwarded.
	 */
	@Override
	public void onReq(BaseReq req) {
		
	}
	
	
	@Override
	public void onResp(BaseResp baseResp) {
		VivoPayUtils.weiXinPayResponse(this,baseResp);
	}
	
	
	
	
}
