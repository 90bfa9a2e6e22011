package com.BELRENOR.ZZYX.api;

/**
 * Contract for a channel: ad loading, checks and display per AdsType, center and reward ads,
 * payment by pay code and price, login and exit hooks, and initialization.
 */
public interface IChannelApi {
	public void channelApiOnLogin();
	public void channelApiShowAds(AdsType adsType);
	public void channelApiShowCenterAd();
	public void channelApiDoPay(String paycode,int price);
	public boolean channelApiShowReward();
	public int channelApiGetCode();
	public boolean channelApiCanShowAds(AdsType adsType);
	public boolean channelApiCanShowCenterAd();
	public boolean channelApiCanShowReward();
	public void channelApiOnGameExit();
	public void setControllers();
	public void channelApiHandleOrderDrop();
	public void channelApiPostShowInterAdsInterval();
	public boolean channelApiRateShowCenter(int type);
	public void channelApiLoadAds(AdsType adsType);

	public void channelApiInitAd(int adsCtr, boolean repairPoint);

	public int channelApiInitSwitch();

	public void realInit();



}
