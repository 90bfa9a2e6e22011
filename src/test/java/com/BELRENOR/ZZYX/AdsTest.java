/*
 * Robolectric tests of ad behaviour as the game sees it: banners, native and interstitial
 * readiness, timed interstitials, the daily limit and rates of center ads, and video rewards. Each
 * test starts the main activity through AppTestBase and triggers ads with SpiderUtil's post calls.
 * It then advances the main looper with idle so queued work and timers run. Checks read shown
 * dialogs, views on the decor view, stored counters and the messages logged for the game.
 */
package com.BELRENOR.ZZYX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.BELRENOR.ZZYX.api.AdsType;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VivoVideoAd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import vivo.VivoApi;
import vivo.VivoMainActivity;
import vivo.util.listener.CraftNativeAd;

public class AdsTest extends AppTestBase {
	/**
	 * Used to ask channelApi questions; the ad objects themselves are reached through VivoApi's
	 * static fields such as mNativeAds and mVideoAd.
	 */
	private final VivoApi api = new VivoApi();

	/**
	 * Banners show up as TextView children of the decor view in this setup, so counting TextViews
	 * counts banners.
	 */
	private static int bannersOn(VivoMainActivity activity) {
		int banners = 0;
		ViewGroup decor = LayoutUtil.getDecorView(activity);
		for (int i = 0; i < decor.getChildCount(); i++) {
			if (decor.getChildAt(i) instanceof TextView) {
				banners++;
			}
		}
		return banners;
	}

	@Test
	public void bannerReplacesThePreviousOne() {
		VivoMainActivity activity = startMain();
		SpiderUtil.postShowBanner();
		// A post only queues work, so idle lets each banner appear before the next one is posted.
		idle(100);
		SpiderUtil.postShowBanner();
		idle(100);
		// Two banners posted still leave one on screen, because each new banner removes the
		// previous one.
		assertEquals(1, bannersOn(activity));
		// The rule still holds after the switch level changes to 3.
		SpiderUtil.setAdsCtr(3, false);
		SpiderUtil.postShowBanner();
		idle(100);
		assertEquals(1, bannersOn(activity));
	}

	@Test
	public void nativeAdShowsWhenReadyAndReloadsAfterShowCloseAndFailure() throws Exception {
		startMain();
		SpiderUtil.postShowInter();
		idle(5);
		// The interstitial appears as an alert dialog here; a 5 ms idle is enough for it to show.
		AlertDialog ad = latestAlert();
		assertTrue(ad.isShowing());
		// Tapping the positive button closes the ad, which must not be ready at once but ready
		// again within 500 ms.
		tap(AlertDialog.BUTTON_POSITIVE);
		assertFalse(api.channelApiCanShowAds(AdsType.Inter));
		idle(500);
		assertTrue(api.channelApiCanShowAds(AdsType.Inter));

		CraftNativeAd nativeAd = (CraftNativeAd) getStatic(VivoApi.class, "mNativeAds");
		// A failed load is fed straight to the listener. The test expects a retry that makes the
		// ad ready 15 s later: still not ready at 14.9 s, ready 100 ms after that.
		nativeAd.onAdFailed(new VivoAdError(40218, "no fill"));
		assertFalse(api.channelApiCanShowAds(AdsType.Native));
		idle(14900);
		assertFalse(api.channelApiCanShowAds(AdsType.Native));
		idle(100);
		assertTrue(api.channelApiCanShowAds(AdsType.Native));
	}

	@Test
	public void anAdThatIsNotReadyIsLoadedInsteadOfShown() {
		startMain();
		// After channelApiInitAd(0, false), the native post below must open no new dialog yet
		// leave the native ad ready.
		api.channelApiInitAd(0, false);
		int dialogs = ShadowDialog.getShownDialogs().size();
		SpiderUtil.postShowNative();
		idle(500);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertTrue(api.channelApiCanShowAds(AdsType.Native));
	}

	@Test
	public void intervalInterAdsComeEveryTwoMinutesOnlyAtLevelsTwoToFive() {
		startMain();
		SpiderUtil.setAdsCtr(1, false);
		// Loading the native ad first leaves the switch level as the only thing that decides.
		SpiderUtil.postLoadAds(AdsType.Native, 0);
		VivoApi.postShowInterAdsInterval();
		// At level 1 no dialog appears in three minutes.
		idle(3 * 60 * 1000);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());

		SpiderUtil.setAdsCtr(2, false);
		SpiderUtil.postLoadAds(AdsType.Native, 0);
		VivoApi.postShowInterAdsInterval();
		// At level 2 none appears before two minutes, and one appears 100 ms past the two-minute
		// mark.
		idle(2 * 60 * 1000 - 100);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		idle(200);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void centerAdsCountTowardTodaysLimit() {
		VivoMainActivity activity = startMain();
		SpiderUtil.setAdsCtr(1, false);
		SpiderUtil.postLoadAds(AdsType.Native, 0);
		// At level 1 with an empty count a center ad may show, and each one shown adds 1 under
		// today's key.
		assertTrue(SpiderUtil.rateShowAds());
		SpiderUtil.postShowCenterAds();
		idle(0);
		assertTrue(latestAlert().isShowing());
		String today = PrefUtil.keyOfToday(SpiderUtil.key_rate_ads);
		assertEquals(1, PrefUtil.getValue(app, today, 0));

		// A count at the limit blocks center ads, and level 6 blocks them even with a count of 0.
		PrefUtil.saveValue(app, today, SpiderUtil.counter_limit);
		assertFalse(SpiderUtil.rateShowAds());
		SpiderUtil.setAdsCtr(6, false);
		PrefUtil.saveValue(app, today, 0);
		assertFalse(SpiderUtil.rateShowAds());

		// After the activity-create call at level 6, a center ad post leaves today's count at 0.
		SpiderUtil.onActivityCreate(activity, null);
		SpiderUtil.postShowCenterAds();
		idle(0);
		assertEquals(0, PrefUtil.getValue(app, today, 0));
	}

	@Test
	public void yesterdaysCountDoesNotLimitToday() {
		startMain();
		SpiderUtil.setAdsCtr(0, false);
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
		// 86400000 ms is one day, so this key carries yesterday's date; filling that key to the
		// limit must not block today.
		String yesterday = SpiderUtil.key_rate_ads + day.format(new Date(System.currentTimeMillis() - 86400000L));
		PrefUtil.saveValue(app, yesterday, SpiderUtil.counter_limit);
		assertTrue(SpiderUtil.rateShowAds());
	}

	@Test
	public void centerRateFollowsTheTableOfEachLevel() {
		startMain();
		// Each row is {switch level, point type, expected percent}.
		int[][] levelTypePercent = {
				{0, 9, 0}, {1, 8, 10}, {1, 7, 15}, {0, 12, 15}, {2, 8, 30}, {2, 3, 50}, {2, 15, 30},
				{3, 9, 20}, {3, 7, 35}, {3, 8, 40}, {4, 2, 80}, {5, 7, 50}, {4, 6, 20}, {0, 5, 20},
				{7, 2, 100}, {1, 1, 100}};
		for (int[] row : levelTypePercent) {
			SpiderUtil.setAdsCtr(row[0], false);
			int shown = 0;
			for (int i = 0; i < 2000; i++) {
				if (SpiderUtil.showInterRate(row[1])) {
					shown++;
				}
			}
			// The count over 2000 draws divided by 20 is a percent, with 5 points of slack for
			// chance: 300 shows at row {1, 7, 15} gives 15.0.
			assertEquals("level " + row[0] + " type " + row[1], row[2], shown / 20.0, 5.0);
		}
	}

	@Test
	public void videoLoadsKeepTenSecondsApart() {
		VivoMainActivity activity = startMain();
		// A show followed at once by a load: the test expects loads ten seconds apart, so the ad
		// is not ready at 9 s and is ready at 10 s.
		VivoApi.mVideoAd.showAd(activity);
		VivoApi.mVideoAd.loadAd();
		idle(9000);
		assertFalse(VivoApi.mVideoAd.isAdReady());
		idle(1000);
		assertTrue(VivoApi.mVideoAd.isAdReady());
	}

	@Test
	public void aWatchedVideoRewardsByPoint() {
		startMain();
		// A watched video at point 7 pays 1000 coins and one at point 13 revives; waiting 10 s in
		// between lets the next video load.
		SpiderUtil.postShowVedio(7);
		idle(500 + VivoVideoAd.VIDEO_MILLIS);
		assertEquals("AMenu.addMoney(1000)", unity().get(0));

		idle(10000);
		SpiderUtil.postShowVedio(13);
		idle(500 + VivoVideoAd.VIDEO_MILLIS);
		assertEquals("AMenu.playerRevived()", unity().get(1));
	}

	@Test
	public void aVideoClosedEarlyByBackAtThirteenKillsThePlayer() {
		VivoMainActivity activity = startMain();
		SpiderUtil.postShowVedio(13);
		idle(1000);
		// Back at 1 s closes the video rather than the activity and reports the player dead for
		// point 13. Nothing more is sent once the full video time passes, and a second back
		// finishes the activity.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals("AMenu.playerDead()", unity().get(0));
		idle(VivoVideoAd.VIDEO_MILLIS);
		assertEquals(1, unity().size());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
