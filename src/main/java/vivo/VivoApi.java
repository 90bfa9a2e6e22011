/*
 * Connects the shared game library's channel interfaces to vivo's account, payment and ad SDKs.
 * All state lives in static fields, so each VivoApi instance, including the several made with new
 * VivoApi(), sees the same activity, ads and handler. onAppCreate registers an instance as
 * SpiderUtil.iApi, and realInit starts the ad manager and union SDK. onActivityCreate logs in,
 * schedules the feedback icon and starts a main-looper timer that periodically offers an
 * interstitial. Ad calls route by AdsType: Inter and Native share one CraftNativeAd, Video uses a
 * VideoWrapper, and Banner builds a new VivoBannerAd on each show.
 */
package vivo;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.BELRENOR.ZZYX.SpiderConfig;
import com.BELRENOR.ZZYX.SpiderUtil;
import com.BELRENOR.ZZYX.api.AdsType;
import com.BELRENOR.ZZYX.api.Channel;
import com.BELRENOR.ZZYX.api.IChannelApi;
import com.BELRENOR.ZZYX.api.IHookApi;
import com.BELRENOR.ZZYX.vivo.ChannelSwitch;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import gamelib.view.FeedBackGame;

import java.util.List;
import java.util.Locale;

import vivo.income.ViewHolder;
import vivo.util.VivoUnionHelper;
import vivo.util.listener.BannerListener;
import vivo.util.listener.CraftNativeAd;
import vivo.util.listener.VideoWrapper;
import vivo.util.pay.OrderItem;

/**
 * Static bridge between the shared game library and the vivo account, payment and ad SDKs. Ad
 * objects are made by channelApiInitAd, which onActivityCreate runs first.
 */
public class VivoApi implements IChannelApi,IHookApi,VivoAccountCallback{

	/**
	 * The only message code mHandler acts on; removing messages with this code cancels the pending
	 * timer tick.
	 */
	private static final int Code_Show_Inter_Ads_Interval = 110;
	public static String appid = "YOUR_VIVO_APP_ID";
	public static String appkey = "YOUR_VIVO_APP_KEY";
	
	public static String cpId="YOUR_VIVO_CP_ID";
	
	public static String app_ads_id = "YOUR_VIVO_MEDIA_ID";
	public static String ads_splash_pos_id = "YOUR_SPLASH_POSITION_ID";
	public static String ads_banner_pos_id = "YOUR_BANNER_POSITION_ID";
	public static String ads_native_post_id = "YOUR_NATIVE_POSITION_ID";
	public static String ads_inter_pos_id = "YOUR_INTERSTITIAL_POSITION_ID";	
	public static String ads_video_post_id = "YOUR_VIDEO_POSITION_ID";
	
	private static ViewHolder bannerHolder;
	private static VivoBannerAd mBanner;
	private static CraftNativeAd mNativeAds;
	public static VideoWrapper mVideoAd;
	
	static Application mApp;
	private static Activity mActivity;
	private static OrderItem mOrderItem;
	private static vivo.util.pay.Callback mCallback;
	private static int mPayType;
	private static VivoPayInfo mVivoPayInfo;
	/**
	 * Ads_Interval is 120,000 ms (2 minutes). Ads_Never is 604,800,000 ms (7 days), the delay
	 * given to control levels 0, 1 and any unlisted level.
	 */
	private static final long Ads_Interval = 2*60*1000;
	private static final long Ads_Never = 7*24*60*60*1000L;
	private static Handler mHandler;
	
	public static void onAppCreate(Application app)
	{
		mApp = app;
		// mainActivity, iApi and switch_key are all set before SpiderUtil.initLib is called with
		// the Vivo channel.
		SpiderConfig.mainActivity = VivoMainActivity.class;
		SpiderUtil.iApi = new VivoApi();
		SpiderConfig.switch_key = "YOUR_SWITCH_KEY";
		SpiderUtil.initLib(mApp, Channel.Vivo);
	}
	@Override
	public void realInit() {
		//初始化广告
		VivoAdManager.getInstance().init(mApp, app_ads_id);
		//初始化sdk
		VivoUnionHelper.initSdk(mApp, false);
		//注册
		VivoUnionHelper.registerMissOrderEventHandler(mApp, new MissOrderEventHandler() {
            // Each list handed to process is logged and passed straight to
            // VivoUnionHelper.reportOrderComplete.
            @Override
            public void process(List infos) {
                Log.i("TAG", "registerOrderResultEventHandler: orderResultInfos = " + infos);
                VivoUnionHelper.reportOrderComplete(infos);
            }
        });
	}
	public static void onActivityCreate(Activity activity)
	{
		// mActivity must be set first, because channelApiInitAd builds the ad wrappers with it.
		mActivity =activity;
		new VivoApi().channelApiInitAd(SpiderUtil.getAdsCtr(), false);
		SpiderUtil.onActivityCreate(activity, new VivoApi());
		// The handler is created before postShowInterAdsInterval below sends the first delayed
		// message through it. Each handled message runs showInterAdsInterval, which posts the next
		// message, so the two form a repeating timer.
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				super.handleMessage(message);
				if (message.what == Code_Show_Inter_Ads_Interval) {
					showInterAdsInterval();
				}
			}
		};
		
		postShowInterAdsInterval();
		//注册login 接口
		VivoUnionSDK.registerAccountCallback(activity, new VivoApi());
		VivoUnionHelper.login(activity);
		
		// The feedback icon is scheduled to appear 5000 ms later.
		FeedBackGame.postShowFeedBackIcon(activity, 5000);
	}
	public static boolean onBackpressed()
	{
		// The video ad's answer goes back to VivoMainActivity, which skips the default back
		// handling when it is true; with no video ad, false lets the activity handle back itself.
		if (mVideoAd != null) {
            return mVideoAd.onBackPressed();
        }
		return false;
	}
	public static void onResume(Activity activity)
	{
		SpiderUtil.onResume(activity);
		if (mVideoAd != null) {
            mVideoAd.onResume();
        }
	}
	public static void onPause(Activity activity)
	{
		SpiderUtil.onPause(activity);
		if (mVideoAd != null) {
            mVideoAd.onPause();
        }
	}
	public static void onDestroy(Activity activity)
	{
		SpiderUtil.onDestroy(activity);
	}
	
	@Override
	public void setControllers() {
		SpiderUtil.setControllers(true,false);
	}
	
	@Override
	public void channelApiInitAd(int adsCtr,boolean repairPoint) 
	{
		// Each call replaces the static banner holder and ad wrappers with new ones bound to the
		// current mActivity.
		bannerHolder = new ViewHolder(mActivity,true);
		mNativeAds = new CraftNativeAd(mActivity, ads_native_post_id);
		mVideoAd = new VideoWrapper(mActivity, ads_video_post_id);
	}
	@Override
	public void channelApiLoadAds(AdsType type) {
		
		Log.e("vivo_api_ads_debu", "channelApiLoadAds "+type);
		switch(type)
		{
		// Inter and Native both load the same CraftNativeAd, so an interstitial request loads a
		// native ad. Banner has no load step here and is created at show time.
		case Inter:
		case Native:
			mNativeAds.load();
			break;
		case Video:
			mVideoAd.loadAd();
			break;
			default:
				break;
		}
	}
	@Override
	public void channelApiShowAds(AdsType type) {
		switch(type)
		{
		case Inter:
		case Native:
			mNativeAds.show();
			break;
		case Video:
			mVideoAd.showAd(mActivity);
			break;
		case Banner:
			// A new VivoBannerAd is made on every Banner show, with a 30 s refresh set both in the
			// params and through setRefresh. If getAdView returns null, nothing is shown.
			BannerAdParams bannerAdParams = new BannerAdParams.Builder(ads_banner_pos_id).
		            setRefreshIntervalSeconds(30).
		            build();
			mBanner =  new VivoBannerAd(mActivity, bannerAdParams, new BannerListener());
			mBanner.setShowClose(true);
	        mBanner.setRefresh(30);
	        View adView = mBanner.getAdView();
			if (null != adView) {
				bannerHolder.showBanner(adView);
			} 
			break;
			default:
				break;
		}
	}
	@Override
	public void channelApiPostShowInterAdsInterval() {
		postShowInterAdsInterval();
	}
	
	@Override
	public boolean channelApiShowReward() {

		// Reward ads are never offered: both paths return false.
		if(SpiderUtil.forceNoAds())
		{
			return false;
		}

		return false;
	}
	
	@Override
	public boolean channelApiCanShowCenterAd() {
		return channelApiCanShowAds(AdsType.Native);
	}
	@Override
	public void channelApiShowCenterAd() {
		channelApiShowAds(AdsType.Native);
	}
	
	/**
	 * Banner always reports ready. Inter and Native ask the shared native ad, Video asks the video
	 * wrapper, and any other type gives false.
	 */
	@Override
	public boolean channelApiCanShowAds(AdsType type) {
		switch(type)
		{
		case Inter:
		case Native:
			return mNativeAds.isAdReady();
		case Video:
			return mVideoAd.isAdReady();
		case Banner:
			return true;
		}
		return false;
	}
	
	@Override
	public void channelApiOnGameExit() {
		realGameExit();
	}
	
	public static void pay(OrderItem orderItem, vivo.util.pay.Callback cb){
		mOrderItem = orderItem;
		mCallback = cb;
		VivoUnionHelper.pay(mActivity, orderItem, cb);
	}
	/**
	 * payType is the price in fen: 1000 pays "10.00" yuan.
	 */
	public void channelApiDoPay(String billIndex, int payType) {
		// The callbacks below read the static mPayType, so they report whatever payType the latest
		// call stored.
		mPayType = payType;
		// Integer division and remainder split fen into yuan and fen: 1250 gives 12.50 and 5 gives
		// 0.05.
		String amount = String.format(Locale.US, "%d.%02d", payType / 100, payType % 100);
		// billIndex fills both of the first two OrderItem arguments.
		pay(new OrderItem(billIndex, billIndex, amount), new vivo.util.pay.Callback() {
			@Override
			public void onSuccess() {
				SpiderUtil.onPaySuccess(mPayType);
			}

			@Override
			public void onFailed(int errorCode) {
				SpiderUtil.onPayFailed(mPayType, "pay failed " + errorCode);
			}
		});
	}
	@Override
	public void channelApiHandleOrderDrop() {}
	/**
	 * Stores the uid, reports a fixed role info and shows a short toast on mActivity.
	 */
	public void onVivoAccountLogin(String username, String uid, String token) {
		mUid = uid;
		VivoUnionHelper.reportRoleInfo(new VivoRoleInfo("角色ID","角色等级","角色名称","区服ID","区服名称"));
        Toast.makeText(mActivity, "登录成功", Toast.LENGTH_SHORT).show();
	}
	public void onVivoAccountLoginCancel(){}
	public void onVivoAccountLogout(int arg0) {}
	private String mUid="";
	
	@Override
	public void channelApiOnLogin(){}
	@Override
	public boolean channelApiRateShowCenter(int type)
	{
		Log.e("vivo_ads_rate_unity",type+" "+SpiderUtil.getAdsCtr());
		double rate = Math.random();
		
		// The result compares Math.random(), which lies in [0, 1), against a threshold picked by
		// SpiderUtil.getAdsCtr() and the type code. The 2.0 start lies above any random value, so
		// a type not listed under the current level, or a level outside 0 to 5, always returns
		// true, and a 0.0 threshold always returns false.
		double rate_line = 2.0;
		switch(SpiderUtil.getAdsCtr())
		{
		case 0:
		case 1:
			// Example: at level 0 or 1, type 8 gets 0.1, so about one call in ten returns true,
			// while type 9 gets 0.0 and never does.
			if(type==9)
			{
				rate_line = 0.0;
			}else if(type==8)
			{
				rate_line = 0.1;
			}else if(type==7)
			{
				rate_line = 0.15;
			}else if(type==2||type==3)
			{
				rate_line = 0.15;
			}		
			// Types 12 and 15 are checked after the else-if chain, but they match none of its
			// types, so the order does not change the result.
			if(type==15||type==12)
			{
				rate_line = 0.15;
			}
			break;
		case 2:
			if(type==9)
			{
				rate_line = 0.0;
			}else if(type==7)
			{
				rate_line = 0.15;
			}else if(type==8)
			{
				rate_line = 0.3;
			}else if(type==2||type==3)
			{
				rate_line = 0.5;
			}
			if(type==15||type==12)
			{
				rate_line  = 0.3;
			}
			break;
		case 3:
			if(type==2||type==3)
			{
				rate_line = 0.5;
			}
			if(type==8)
			{
				rate_line = 0.4;
			}
			if(type==7)
			{
				rate_line = 0.35;
			}
			if(type==9)
			{
				rate_line = 0.2;
			}
			if(type==15||type==12)
			{
				rate_line = 0.3;
			}
			break;
		case 4:
		case 5:
			if(type==2||type==3)
			{
				rate_line = 0.8;
			}
			if(type==8)
			{
				rate_line = 0.5;
			}
			if(type==7)
			{
				rate_line = 0.5;
			}
			if(type==9)
			{
				rate_line = 0.2;
			}
			if(type==15||type==12)
			{
				rate_line = 0.3;
			}
			break;
		}
		
		// Types 5 and 6 get 0.2 at every level, including levels outside 0 to 5, because this
		// check runs after the switch.
		if(type==5||type==6)
			rate_line = 0.2;
		
		Log.e("vivo_ads_rate_unity",type+" "+SpiderUtil.getAdsCtr()+"random "+rate+" rate "+rate_line);
		if(rate<rate_line)
			return true;
		return false;
	}
	@Override
	public int channelApiInitSwitch() {
		return ChannelSwitch.initSwitch();
	}
	
	@Override
	public int channelApiGetCode() {
		return ChannelSwitch.getCode();
	}

	@Override
	public boolean channelApiCanShowReward() {
		return false;
	}
	@Override
	public void hookApiInitAdAfterPermission(Activity activity) {
	}
	
	private static void realGameExit() {
        // Confirming the vivo exit dialog finishes the activity and ends the process with
        // System.exit(0); cancelling it leaves the game running.
        VivoUnionSDK.exit(mActivity, new VivoExitCallback() {

            @Override
            public void onExitConfirm() {
                mActivity.finish();
                System.exit(0);
            }

            @Override
            public void onExitCancel() {

            }
        });
    
	}
    public static void showInterAdsInterval() {
    	// Native readiness gates the interstitial, which is posted through SpiderUtil only then;
    	// the timer is rearmed either way.
    	if(SpiderUtil.canShowAds(AdsType.Native))
        {
        	SpiderUtil.postShowInter();
        }
    	postShowInterAdsInterval();
    }
    
    /**
     * Levels 2 to 5 get the 2 minute interval; 0, 1 and any other level get the 7 day delay.
     */
    private static long intervalByType()
    {
    	switch(SpiderUtil.getAdsCtr())
    	{
    	case 2:
    	case 3:
    	case 4:
    	case 5:
    		return Ads_Interval;
    	case 0:
    	case 1:
    	default:
    			return Ads_Never;
    	}
    }
    
    /**
     * Once ads are forced off this returns early, which also ends the repeating timer because no
     * next tick is posted. It needs mHandler, so onActivityCreate must have run first.
     */
    public static void postShowInterAdsInterval() {
    	if(SpiderUtil.forceNoAds())
    		return;
    	// Removing any pending tick first keeps at most one queued, so a repeat call restarts the
    	// countdown instead of adding a second timer.
    	mHandler.removeMessages(Code_Show_Inter_Ads_Interval);
    	
    	mHandler.sendEmptyMessageDelayed(Code_Show_Inter_Ads_Interval,intervalByType());
    	
    }
    
    /**
     * Level 2 passes about 10% of draws, level 3 about 20% and level 4 about 30%; levels 5, 0, 1
     * and any others never pass.
     */
    private static boolean showInterAds()
    {
    	double rate = Math.random();
    	switch(SpiderUtil.getAdsCtr())
    	{
    	case 2:
    		if(rate<0.1)
    			return true;
    		else
    			return false;
    	case 3:
    		if(rate<0.2)
    			return true;
    		else
    			return false;
    	case 4:
    		if(rate<0.3)
    			return true;
    		else
    			return false;
    	case 5:
    	case 0:
    	case 1:
    	default:
    			return false;
    	}
    }
    
    /**
     * An interstitial is posted only when the random draw passes and the Inter type is ready.
     */
    public static void showRateInterAds()
    {
    	if(showInterAds())
        {
        	if(SpiderUtil.canShowAds(AdsType.Inter))
            {
            	SpiderUtil.postShowInter();
            }
        }
    }
}
