/*
 * A static hub that links a Unity game to a channel ad-and-pay API. initLib runs on the
 * application and onActivityCreate on the activity; the latter stores the activity and API and
 * builds a main-thread Handler. The post* methods queue Message codes on that handler, usually
 * after removing any pending message with the same code, and handleMessage sends each code to a
 * show, load, shop or dialog routine. Results go back to the Unity object "AMenu" through
 * UnitySendMessage. onActivityCreate must run before any post* call, because mHandler is null
 * until then.
 */
package com.BELRENOR.ZZYX;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.BELRENOR.ZZYX.api.AdsType;
import com.BELRENOR.ZZYX.api.AlertViewHolder;
import com.BELRENOR.ZZYX.api.Channel;
import com.BELRENOR.ZZYX.api.IChannelApi;
import com.BELRENOR.ZZYX.api.IHookApi;
import com.BELRENOR.ZZYX.api.MessageInfo;
import com.BELRENOR.ZZYX.api.MsgDialogListener;
import com.BELRENOR.ZZYX.api.ShopViewHolder;
import com.unity3d.player.UnityPlayer;

import gamelib.protocal.ProtocalApi;

import java.io.File;
import java.io.IOException;

public class SpiderUtil implements ShopViewHolder.ShopDialogListener, MsgDialogListener {

  public static Application mApp;

  /**
   * Reward point read by onRewardAdsSuccess and onRewardAdsFailed: 7 grants 1000 coins and 13
   * revives or kills the player.
   */
  private static int video_ads_point = 7;
  /**
   * Together with interval and lastBackPressTime, this drives the two-press exit in backPressed.
   */
  private static boolean canExit = true;
  private static long interval = 1000 * 2;
  private static long lastBackPressTime = 0;

  /**
   * When false, postShowMessageDialog(13) skips the dialog and revives the player at once.
   */
  private static boolean hasReward = false;

  /**
   * Set by setControllers(ad=false); it suppresses the shop button and makes adPoint7TypeRate
   * return None.
   */
  private static boolean isNoAd = false;


  public static int mX;
  public static int mY;

  /**
   * Message.what codes for mHandler; the five load codes share one handler branch that reads the
   * AdsType from msg.obj.
   */
  private static final int Code_Pay = 110;
  private static final int Code_Send = 111;

  private static final int Code_Show_Banner = 114;


  private static final int Code_Show_Inter = 115;

  private static final int Code_Show_Video = 116;



  private static final int Code_Post_Load_Ads_Banner = 117;
  private static final int Code_Post_Load_Ads_Inter = 118;
  private static final int Code_Post_Load_Ads_Native = 119;
  private static final int Code_Post_Load_Ads_Vedio = 120;

  private static final int Code_Post_Load_Ads_ALL = 121;

  private static final int Code_Post_Show_Reward = 150;

  private static final int Code_Post_Show_Coin_Shop= 151;

  private static final int Code_Show_Native= 1161;

  private static final int Code_Post_Show_Center_Ads_Interval= 250;
  private static final int Code_Post_Show_Center_Ads= 251;


  private static final int Code_Post_Show_Coin_Shop_Btn = 1511;
  private static final int Code_Post_Show_Message_Dialog= 1512;


  private static Activity mActivity;
  private static Handler mHandler;
  private static int counter;
  /**
   * In milliseconds: Never is 86,400,000 (24 h), Four_M is 120,000 (two minutes) and Six_M is
   * 360,000.
   */
  public static final long Interval_Ads_Never = 1000*60*60*24;
  public static final long Interval_Ads_Four_M = 1000*60*2;
  public static final long Interval_Ads_Six_M = 1000*60*6;

  /**
   * rateShowAds allows ads while today's stored count stays below this value.
   */
  public static int counter_limit = 1000;

  private static  ImageView shopBtn ;

  public static final String key_rate_ads = "key_rate_ads";
  public static IChannelApi iApi;
  /**
   * The default of 1048044 matches no case in rateShowAds or centerAdsInterval, so until setAdsCtr
   * runs they return false and the 24 h interval.
   */
  private static int adsCtr = 1048044;


  public static IHookApi iHookApi;

  /**
   * Remembered by postShowIntervalCenterAds so the delayed handler message knows which type to
   * show.
   */
  private static AdsType centerAdsType = AdsType.Inter;

  /**
   * Used by onItemClicked to ignore clicks that come within 500 ms of the previous one.
   */
  private static long last_click_time = 0L;

  static LayoutUtil.LoadingViewHolder loadingViewHolder;

  /**
   * Shows the ad only when the channel reports it ready, then always reschedules itself. The
   * result is a repeating loop with period centerAdsInterval that ends only when the messages are
   * removed, for example by onDestroy.
   */
  private static void showIntervalCenterAds(AdsType type) {
    if(iApi!=null) {
      if(iApi.channelApiCanShowAds(type)) {
        iApi.channelApiShowAds(type);
      }
    }
    postShowIntervalCenterAds(type);
  }

  /**
   * reward feeds hasReward; ad=false turns on isNoAd.
   */
  public static void setControllers(boolean ad,boolean reward){
    hasReward = reward;
    isNoAd = !ad;
  }
  /**
   * The channel must be stored before real_init_app. iApi is normally still null here, since
   * onActivityCreate sets it, so realInit is usually skipped on this path.
   */
  public static void initLib(Application application, Channel channel) {
    mApp = application;
    SpiderConfig.CHANNEL = channel;
    UmengUtils.preInit(mApp);
    OtherADS.initOtherAdOnApp(mApp);
    real_init_app();
  }

  private static void initHandler(Activity activity) {
    // The handler is bound to the activity's main looper, so ad calls and view changes run on the
    // UI thread.
    mHandler = new Handler(activity.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case Code_Show_Native: {
            showAdsByType(AdsType.Native);
          }
            break;
          case Code_Show_Banner: {
            showAdsByType(AdsType.Banner);
            break;
          }
          case Code_Show_Inter: {
            showAdsByType(AdsType.Inter);
            break;
          }
          case Code_Show_Video: {
            showAdsByType(AdsType.Video);
            break;
          }
          case Code_Post_Show_Coin_Shop: {
            showCoinShop();
            break;
          }
          case Code_Post_Show_Coin_Shop_Btn: {
            showShopBtn();
            break;
          }

          case Code_Post_Load_Ads_Banner:
          case Code_Post_Load_Ads_Inter:
          case Code_Post_Load_Ads_Native:
          case Code_Post_Load_Ads_Vedio:
          case Code_Post_Load_Ads_ALL:
          {
            // postLoadAds puts the AdsType in msg.obj; the All type arrives under
            // Code_Post_Load_Ads_ALL.
            AdsType type = (AdsType) msg.obj;
            loadAds(type);
            break;
          }
          case Code_Post_Show_Message_Dialog:
          {
            showMessageDialog();
          }
          break;

          case Code_Post_Show_Reward:
          {
            showRewardAds();
          }
          break;

          case Code_Post_Show_Center_Ads_Interval:
          {
            showIntervalCenterAds(centerAdsType);
          }
          break;

          case Code_Post_Show_Center_Ads:
          {
            showCenterAds();
          }
          break;
        }
      }
    };
  }



  /**
   * All expands to four loads: Banner, Inter, Video and Native. Without an api nothing is loaded.
   */
  static void loadAds(AdsType type){
    if(iApi!=null) {
      if(type==AdsType.All){
          iApi.channelApiLoadAds(AdsType.Banner);
          iApi.channelApiLoadAds(AdsType.Inter);
          iApi.channelApiLoadAds(AdsType.Video);
          iApi.channelApiLoadAds(AdsType.Native);
      }else {
        iApi.channelApiLoadAds(type);
      }
    }
  }


  /**
   * Each concrete type gets its own code, so removeMessages in postLoadAds cancels only a pending
   * load of the same type. All, and any other type such as None, maps to the ALL code.
   */
  private static int getCodeByType(AdsType adsType){
    switch (adsType){
      case Banner:
        return Code_Post_Load_Ads_Banner;
      case Inter:
        return Code_Post_Load_Ads_Inter;
      case Video:
        return Code_Post_Load_Ads_Vedio;
      case Native:
        return Code_Post_Load_Ads_Native;
    }
    return Code_Post_Load_Ads_ALL;
  }


  /**
   * A newer call replaces a pending one of the same type. For example, two Banner calls with
   * duration 500 made 100 ms apart result in a single load, 500 ms after the second call.
   */
  public static void postLoadAds(AdsType type,long duration){
    if(forceNoAds()){
      return;
    }
    Message message = new Message();
    message.what = getCodeByType(type);
    message.obj = type;
    mHandler.removeMessages(message.what);
    mHandler.sendMessageDelayed(message,duration);
  }


  /**
   * The api and iHookApi are set before the handler is built and before the first load, which
   * queues all types after 500 ms.
   */
  public static void onActivityCreate(Activity activity,IChannelApi api) {
    mActivity = activity;
    iApi = api;
    if(iApi instanceof IHookApi){
      iHookApi = (IHookApi) iApi;
    }
    initHandler(activity);

    OtherADS.initOtherAdOnActivity(mActivity);
    postLoadAds(AdsType.All,500);
    if (iApi != null) {
      iApi.setControllers();
    }

  }


  /**
   * Guards real_init_app so realInit and the analytics init run at most once per process.
   */
  static boolean real_init_ok = false;

  /**
   * Needs both the agreed protocol and every permission in SpiderConfig.permissions.
   */
  public static boolean canShowSplash(Activity activity){
    return ProtocalApi.getIsAgreeProtocol(activity) && GlobalUtil.isGrantExternalPermissions(activity, SpiderConfig.permissions);
  }

  /**
   * Can be called again after the user agrees to the protocol; the first call made with agreement
   * does the work.
   */
  public static void real_init_app(){
    if (ProtocalApi.getIsAgreeProtocol(mApp) && !real_init_ok){
      real_init_ok = true;
      if (iApi != null) {
        iApi.realInit();
      }
      UmengUtils.init();
    }
  }

  public static void onResume(Activity activity){
    UmengUtils.onResume(activity);
  }
  public static void onPause(Activity activity){
    UmengUtils.onPause(activity);
  }

  /**
   * Drops the pending shows and loads: they belong to the finished activity.
   */
  public static void onDestroy(Activity activity){
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }
  }


  /**
   * Earlier messages are not removed, so rapid calls can queue several shows of the same holder.
   */
  public static void postShowCoinShop(){
      mHandler.sendEmptyMessageDelayed(Code_Post_Show_Coin_Shop, 50);
  }


  /**
   * One holder is created lazily and reused. Closing it shows a toast and brings the shop button
   * back after 10 s. Callbacks go to a fresh SpiderUtil instance; that works because all the state
   * they use is static.
   */
  private static void showCoinShop(){
    if (shopViewHolder == null){
      shopViewHolder = new ShopViewHolder(mActivity, true);
      shopViewHolder.setCloseCallBack(new ShopViewHolder.CloseCallBack() {
        @Override
        public void onClose() {
          showToast("10秒后重新出现");
          mHandler.sendEmptyMessageDelayed(Code_Post_Show_Coin_Shop_Btn,10*1000);
        }
      });
      shopViewHolder.setListener(new SpiderUtil());
    }
    shopViewHolder.show();
  }


  public static void showShopBtn(){
    if(isNoAd){
      return;
    }
    // The button is built once: a 50 dp square at the top right of the decor view, loaded from an
    // asset image.
    if(shopBtn==null) {
      shopBtn = LayoutUtil.getImageView(mActivity, "spider_btn_shop.png", LayoutUtil.dip2px(mActivity, 50), LayoutUtil.dip2px(mActivity, 50), Gravity.RIGHT | Gravity.TOP, new int[]{0, LayoutUtil.dip2px(mActivity, 80), LayoutUtil.dip2px(mActivity, 100), 0}, LayoutUtil.getDecorView(mActivity));
      shopBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Clicking opens the shop and removes the button until the shop's close callback posts
          // it again.
          SpiderUtil.postShowCoinShop();
          postHideShopBtn();
        }
      });

    }
    // The button is detached before it is added, because ViewGroup.addView throws if a child
    // already has a parent.
    if (shopBtn.getParent()!=null){
      LayoutUtil.getDecorView(mActivity).removeView(shopBtn);
    }
    LayoutUtil.getDecorView(mActivity).addView(shopBtn);
  }

  public static void postShowShopBtn(){
      mHandler.sendEmptyMessageDelayed(Code_Post_Show_Coin_Shop_Btn, 2000);
  }

  /**
   * Detaches the button only if it exists and is currently attached.
   */
  public static void postHideShopBtn(){
    if(shopBtn!=null) {
      if (shopBtn.getParent()!=null){
        LayoutUtil.getDecorView(mActivity).removeView(shopBtn);
      }
    }
  }

  static ShopViewHolder shopViewHolder;



  /**
   * Requires an entry in MessageInfo.map keyed by dialog_pt as a string, for example "7". The
   * dialog must be chosen, and its buttons come back to onPosBtnClicked and onNegBtnClicked.
   */
  public static void showMessageDialog(){
    if (alertViewHolder == null){
      alertViewHolder = new AlertViewHolder(mActivity);
    }
    MessageInfo info = MessageInfo.map.get(Integer.toString(dialog_pt));
    alertViewHolder.setMsg(info.msg);
    alertViewHolder.setOptions(info.options);
    alertViewHolder.setMastChoose(true);
    alertViewHolder.setOnclickListener(new SpiderUtil());
    alertViewHolder.show(true);
  }

  private static AlertViewHolder alertViewHolder;

  /**
   * Selects the dialog text and what the dialog's buttons do; the last value posted wins.
   */
  private static int dialog_pt =7;

  /**
   * For example, with hasReward false: pt 13 calls playerRevived immediately, while pt 7 stores 7
   * and shows the dialog after 50 ms.
   */
  public static void postShowMessageDialog(int pt){
    if (hasReward || pt!=13){
      dialog_pt = pt;
      mHandler.sendEmptyMessageDelayed(Code_Post_Show_Message_Dialog, 50);
    }else {
      playerRevived();
    }
  }

  public static void postShowSkipWaiting(){
    postShowMessageDialog(0);
  }

  @Override
  public void onItemClicked(ShopViewHolder dialog, int pt) {

    if(System.currentTimeMillis()-last_click_time<500)
      return;
    last_click_time = System.currentTimeMillis();
    if (pt == 2){
      if(iApi!=null) {
        iApi.channelApiDoPay("20元购买10000金币",1000);
      }
    }else if (pt==1){
      if (SpiderConfig.isZyag &&(getAdsCtr()==0 || getAdsCtr()==1))
        addMoney2(1000);
      else {
        postShowMessageDialog(7);
      }
    } else {
      addMoney2(100);
      // adPoint7TypeRate never returns Video in the shown code, so this switch shows at most an
      // interstitial.
      switch (adPoint7TypeRate()){
        case Video:
          postShowMessageDialog(7);
          break;
        case Inter:
          zyaShopdialog = dialog;
          postShowInter();
          break;
      }
    }
  }

  public static ShopViewHolder zyaShopdialog;

  @Override
  public void onPosBtnClicked(AlertViewHolder holder) {
    switch (dialog_pt){
      case 0:{
        UnityPlayer.UnitySendMessage("AMenu","skipWaiting","");
      }break;
      case 7:{
        postShowVedio(7);
      }
      break;
      case 13:{
          postShowVedio(13);
      }
      break;
    }
  }


  @Override
  public void onNegBtnClicked(AlertViewHolder holder) {
    switch (dialog_pt){
      case 0:{
        showToast("继续等待");
      }break;
      case 13:{
        playerDead();
      }
      break;
    }
  }

  /**
   * Replaces any pending banner show and fires after 100 ms.
   */
  public static void postShowBanner()
  {
    if(forceNoAds()){
      return;
    }
    mHandler.removeMessages(Code_Show_Banner);
     mHandler.sendEmptyMessageDelayed(Code_Show_Banner, 100);
  }

  public static void postShowBannerWithTimeMillis(long duration)
  {
    if(forceNoAds()){
      return;
    }
    mHandler.removeMessages(Code_Show_Banner);
    mHandler.sendEmptyMessageDelayed(Code_Show_Banner, duration);
  }

  public static void removeShowBannerMsg(){
    mHandler.removeMessages(Code_Show_Banner);
  }

  /**
   * Fires after 5 ms; a pending interstitial show is replaced.
   */
  public static void postShowInter(){
    if(forceNoAds()){
      return;
    }
    mHandler.removeMessages(Code_Show_Inter);
    mHandler.sendEmptyMessageDelayed(Code_Show_Inter, 5);
  }

  /**
   * Each shown center ad is counted through rateAdsCount.
   */
  private static void showCenterAds(){
    if (iApi != null && iApi.channelApiCanShowCenterAd()){
      iApi.channelApiShowCenterAd();
      rateAdsCount();
    }
  }

  /**
   * Unlike the other post methods, this neither checks forceNoAds nor removes pending messages.
   */
  public static void postShowCenterAds(){
    mHandler.sendEmptyMessage(Code_Post_Show_Center_Ads);
  }

  public static void postShowInterWithTimeMillis(long duration){
    if(forceNoAds()){
      return;
    }
    mHandler.removeMessages(Code_Show_Inter);
    mHandler.sendEmptyMessageDelayed(Code_Show_Inter, duration);
  }

  public static void postShowNative(){
    if(forceNoAds()){
      return;
    }
    mHandler.removeMessages(Code_Show_Native);
    mHandler.sendEmptyMessageDelayed(Code_Show_Native, 500);
  }

  /**
   * The point is stored before queuing, so a second call within 500 ms overrides both the point
   * and the pending show.
   */
  public static void postShowVedio(int pt){
    if(forceNoAds()){
      return;
    }
    video_ads_point = pt;
    mHandler.removeMessages(Code_Show_Video);
    mHandler.sendEmptyMessageDelayed(Code_Show_Video, 500);
  }


  /**
   * When the ad is not ready, a load is started instead, so a later call can succeed. With no api,
   * only a toast naming the type appears.
   */
  private static void showAdsByType(AdsType type){
    if(forceNoAds()){
      return;
    }
    if (iApi != null) {
      if (canShowAds(type)){
        iApi.channelApiShowAds(type);
      }
      else {
        iApi.channelApiLoadAds(type);
      }
    } else {
      Toast.makeText(mActivity, "Attemt show Ads " + type.toString(), Toast.LENGTH_SHORT).show();
    }
  }


  /**
   * Like postShowVedio, but it goes through showRewardAds and its reward-specific readiness check.
   */
  public static void postShowRewardAds(int pt){
    if(forceNoAds()){
      return;
    }
    video_ads_point = pt;
    mHandler.removeMessages(Code_Post_Show_Reward);
    mHandler.sendEmptyMessageDelayed(Code_Post_Show_Reward, 500);
  }

  /**
   * Without an api this returns true, unless ads are forced off.
   */
  public static boolean canShowRewoard(){
    if(forceNoAds()){
      return false;
    }
      if (iApi != null) {
        return iApi.channelApiCanShowReward();
      } else {
        return true;
      }
  }


  /**
   * Not ready takes the failure path, which kills the player at point 13. Without an api the
   * reward is granted immediately with no ad.
   */
  public static void showRewardAds(){
    if(forceNoAds()){
      return;
    }
      if (iApi != null) {
        if (!canShowRewoard()){
          onRewardAdsFailed();
        }else {
            iApi.channelApiShowReward();
            Toast.makeText(mActivity, "点击广告后才能获取奖励！", Toast.LENGTH_SHORT).show();
        }
      } else {
        onRewardAdsSuccess();
      }
  }


  /**
   * The outcome follows video_ads_point as last set by postShowVedio or postShowRewardAds. Points
   * other than 7 and 13 give nothing.
   */
  public static void onRewardAdsSuccess(){
    switch (video_ads_point){
      case 7:
        addMoney2(1000);
        break;
      case 13:
        playerRevived();
        break;
    }
  }

  /**
   * Only point 13 reacts to a failure; every other point is ignored.
   */
  public static void onRewardAdsFailed(){
    switch (video_ads_point){
      case 13:
        playerDead();
        break;
    }
  }

  public static void onRewardAdsFinished(){

  }

  public static void pauseGame() {
  }

  public static void resumeGame() {
  }

  public static void addMoney(int num) {
    // Maps the argument to a fixed Unity method and a toast. 100 sends add_1000_money, 1000 sends
    // add_10000_money and 5000 sends add_5000_money; any other value does nothing.
    switch (num) {
      case 100:
        UnityPlayer.UnitySendMessage("AMenu", "add_1000_money", "");
        showToast("1000金币");
        break;
      case 1000:
        UnityPlayer.UnitySendMessage("AMenu", "add_10000_money", "");
        showToast("10000金币");
        break;
      case 5000:
        UnityPlayer.UnitySendMessage("AMenu", "add_5000_money", "");
        showToast("5000金币");
        break;
    }
  }

  /**
   * Sends the amount as a decimal string to AMenu.addMoney, for example "1000".
   */
  public static void addMoney2(int num) {
    UnityPlayer.UnitySendMessage("AMenu", "addMoney", num + "");
    showToast(num+"金币");
  }
  public static void playerDead(){
    UnityPlayer.UnitySendMessage("AMenu","playerDead","");
  }
  public static void playerRevived(){
    UnityPlayer.UnitySendMessage("AMenu","playerRevived","");
  }
  /**
   * Resolves className inside the caller's package and launches it as a MAIN/LAUNCHER entry in a
   * new task.
   */
  public static void startMainActivity(Activity context, String className) {
    Intent intent = new Intent();
    intent.setClassName(context.getPackageName(), className);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction("android.intent.action.MAIN");
    intent.addCategory("android.intent.category.LAUNCHER");
    context.startActivity(intent);
  }

  public static void startMainActivity(Activity context) {
    Intent intent = new Intent(context,SpiderConfig.mainActivity);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction("android.intent.action.MAIN");
    intent.addCategory("android.intent.category.LAUNCHER");
    context.startActivity(intent);
  }




  /**
   * With an api the channel handles exit; otherwise the two-press rule in backPressed applies.
   */
  public static void onGameExit() {
    if (iApi != null) {
      iApi.channelApiOnGameExit();
    } else {
      backPressed();
    }
  }

  public static void onEvent2(Context context, String eve, String case_name, Object v) {
    // The value is converted with String.valueOf, so a null v becomes "null".
    UmengUtils.onEvent2(context, eve, case_name, String.valueOf(v));
  }

  /**
   * A second press within interval (2000 ms) exits: through the channel's exit when there is an
   * api, else by finishing the activity. The first press only shows a toast and records the time.
   */
  public static void backPressed() {
    if (!canExit) return;
    long current_time = System.currentTimeMillis();
    if ((current_time - lastBackPressTime) < interval) {
      if (iApi != null) {
        onGameExit();
      } else {
        mActivity.finish();
      }
    } else {
      Toast.makeText(mActivity, "再按一次退出", Toast.LENGTH_SHORT).show();
      lastBackPressTime = current_time;
    }
  }


  /**
   * The value is stored before forwarding, so getAdsCtr reflects it even without an api.
   */
  public static void setAdsCtr(int i,boolean repair_point) {
    adsCtr = i;
    Log.e("Holo_Debug", "ads_ctr " + adsCtr);
    if (iApi != null) {
      iApi.channelApiInitAd(i,repair_point);
    }
  }

  public static int getAdsCtr() {
    return adsCtr;
  }

  /**
   * Requires initLib to have set SpiderConfig.CHANNEL first.
   */
  public static String getChannel() {
    return SpiderConfig.CHANNEL.name();
  }


  /**
   * Returns false without an api; every decision is logged along with adsCtr.
   */
  public static boolean canShowAds(AdsType type){
    if (forceNoAds()){
      return false;
    }
    boolean can_show = false;
    if (iApi != null) {
      can_show = iApi.channelApiCanShowAds(type);
    }

    Log.e("Holo_Debug", adsCtr + " " + type + " " + can_show);
    return can_show;
  }


  /**
   * Every post*Show method checks this flag from SelfCtrUtil before queuing.
   */
  public static boolean forceNoAds(){
    return SelfCtrUtil.forceNoads;
  }

  /**
   * Stores counter+1, where counter is the value last read by rateShowAds. For example, a read of
   * 3 stores 4; two calls with no read between them both store 4.
   */
  public static void rateAdsCount(){
    PrefUtil.saveValue(mActivity,PrefUtil.keyOfToday(key_rate_ads),counter+1);
  }
  /**
   * Reads today's count, since the key comes from PrefUtil.keyOfToday. For adsCtr 0 to 5 it allows
   * ads while the count is below counter_limit; any other adsCtr gives false.
   */
  public static boolean rateShowAds() {
    counter = PrefUtil.getValue(mActivity, PrefUtil.keyOfToday(key_rate_ads),0);
    boolean can_show = false;
    switch (adsCtr) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
        can_show = counter < counter_limit;
        break;
      default:
        break;
    }
    return can_show;
  }

  /**
   * Only pt 7 can pass, with about a 15% chance (Math.random() < 0.15); other points always return
   * false.
   */
  public static boolean rateShowAds(int pt) {
    double per = Math.random();
    boolean can_show = false;
    switch (pt){
      case 7:
        can_show = per < 0.15;
        break;
    }
    return can_show;
  }

  public static void handleDropOrder() {
    if (iApi != null) {
      iApi.channelApiHandleOrderDrop();
    }
  }

  public static void showToast(String s) {
    Toast.makeText(mActivity, s, Toast.LENGTH_SHORT).show();
  }

  /**
   * Blocks the calling thread, so calling it on the main thread freezes the UI.
   */
  public static void sleep(long duration) {
    try {
      Thread.sleep(duration);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }


  /**
   * Returns null when the application has no meta-data, the key is absent or the package lookup
   * fails.
   */
  public static String getMetaData(Activity activity, String meta_name) {
    try {
      ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
      return info.metaData == null ? null : info.metaData.getString(meta_name);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Falls back to the bare prefix when the package lookup fails.
   */
  public static String getVersionName() {
    String version_name = "版本号";
    try {
      PackageInfo pi = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
      version_name += pi.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return version_name;
  }

  public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
    // The back key is always consumed and passed to onGameExit; other keys return false so the
    // caller handles them.
    if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
      onGameExit();
      return true;
    }
    return false;
  }

  public static long centerAdsInterval(){
    // The h233 channel always uses 180,000 ms (3 min). Otherwise adsCtr 2 to 5 gives 120,000 ms,
    // and any other value gives the 24 h "never" interval.
    if(Channel.h233==SpiderConfig.CHANNEL){
      return 1000*60*3;
    }
    long duration = Interval_Ads_Never;
    switch (adsCtr){
      case 2:
      case 3:
      case 4:
      case 5:
        duration = Interval_Ads_Four_M;
      break;
    }
    return duration;
  }


  /**
   * Replaces any pending interval show; showIntervalCenterAds calls this again after each tick.
   */
  public static void postShowIntervalCenterAds(AdsType type){
    Log.e("child_util_ads_","postShowIntervalCenterAds  type = " + type);
    centerAdsType = type;
    long duration = centerAdsInterval();
    mHandler.removeMessages(Code_Post_Show_Center_Ads_Interval);
    mHandler.sendEmptyMessageDelayed(Code_Post_Show_Center_Ads_Interval,duration);
  }


  /**
   * Forwards only when the channel api also implements IHookApi.
   */
  public static void permissGranted(Activity activity){
    if (iHookApi != null){
      iHookApi.hookApiInitAdAfterPermission(activity);
    }
  }


  /**
   * Returns false without an api; otherwise the channel decides for the given point.
   */
  public static boolean showInterRate(int pt){
    if (iApi != null){
      return iApi.channelApiRateShowCenter(pt);
    }
    return false;
  }

  /**
   * For example, in(3, 1, 2, 3) is true. in(3) gets an empty array and returns false.
   */
  public static boolean in(int vl,int...other){
    if (other == null){
      return false;
    }
    for (int o : other){
      if (vl ==o) return true;
    }
    return false;
  }


  public static AdsType adPoint7TypeRate(){
    if (isNoAd){
      return AdsType.None;
    }
    // There is about a 40% chance of Inter, but only when adsCtr is not 0; every other case
    // returns None.
    double vl = Math.random();
    if (vl<0.4 && getAdsCtr()!=0){
      return AdsType.Inter;
    }
    return AdsType.None;
  }


  public static void onPayFailed(int id,String msg){}


  /**
   * The id is ignored; every successful payment grants 10000 coins.
   */
  public static void onPaySuccess(int id){
    addMoney2(10000);
  }


  public static void postShowInterAdsInterval(){
    if(iApi!=null){
      iApi.channelApiPostShowInterAdsInterval();
    }
  }


  public static String getAppName(Activity context){
    String v = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
    Log.e("ftnn_app_init_appname",v);
    return v;
  }

  public static void   copyAssets(Context context) {
    // A marker file makes this run once per install. The data is unzipped, then prefs files stored
    // under a fixed placeholder name are renamed to names based on the package, but only when the
    // target is absent. The marker is created last, so an IOException thrown before that point
    // lets the next call retry.
    try {
      File file = new File("/data/data/" + context.getPackageName() + "/isfirstrun" + ".tmp");

      if (!file.exists()) {
        GlobalUtil.unzipDataFile(context,"spiderdata");
        File old_pkg_prefs = new File("/data/data/" + context.getPackageName() + "/shared_prefs/" + "pkgname_preferences" + ".xml");
        File new_pkg_prefs = new File("/data/data/" + context.getPackageName() + "/shared_prefs/" + context.getPackageName() + "_preferences" + ".xml");
        File old_unity = new File("/data/data/" + context.getPackageName() + "/shared_prefs/" + "pkgname" + ".v2.playerprefs" + ".xml");
        File new_unity = new File("/data/data/" + context.getPackageName() + "/shared_prefs/" + context.getPackageName() + ".v2.playerprefs" + ".xml");
        if (!new_pkg_prefs.exists() && old_pkg_prefs.exists()) {
          old_pkg_prefs.renameTo(new_pkg_prefs);
        }
        if (!new_unity.exists() && old_unity.exists()) {
          old_unity.renameTo(new_unity);
        }
        file.createNewFile();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

  }
}
