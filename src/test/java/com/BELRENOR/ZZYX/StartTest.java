/*
 * Checks the app's start path under Robolectric. It covers the SDK init gated on the user
 * agreement, the splash screen, the announcement with its agreement dialog and permission request,
 * and the main screen's ads, login, lifecycle and touch tracking. The stub SDKs write log lines
 * under their own tags, so most assertions count or match those lines through the inherited logs
 * helper. The other helpers used here (agree, agreeAndGrant, tap, latestAlert, idle, startMain)
 * also come from AppTestBase.
 */
package com.BELRENOR.ZZYX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.MotionEvent;

import com.BELRENOR.ZZYX.activity.HealthGameAnnouncementActivity;
import com.BELRENOR.ZZYX.api.AdsType;

import gamelib.protocal.ProtocalApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import vivo.VivoApi;
import vivo.VivoMainActivity;
import vivo.util.SplashActivity;

public class StartTest extends AppTestBase {

	@Test
	public void realInitWaitsForAgreementAndRunsOncePerProcess() {
		// Before the agreement, real_init_app must not reach the union SDK, so no initSdk line is
		// logged under VivoUnionSDK.
		SpiderUtil.real_init_app();
		assertTrue(logs("VivoUnionSDK").isEmpty());

		agree();
		// Two calls after agreeing still give one initSdk line, which shows the init runs only
		// once per process.
		SpiderUtil.real_init_app();
		SpiderUtil.real_init_app();
		assertEquals(1, logs("VivoUnionSDK").size());
		assertEquals(2, logs("Umeng").size()); // preInit at start, init once agreed
	}

	@Test
	public void splashGoesStraightOnBeforeAgreementOrWithoutPermissions() {
		// setup() runs create, start and resume, so the splash has already decided and started the
		// next screen when get() returns.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertNextScreen(splash, HealthGameAnnouncementActivity.class);
		assertTrue(splash.isFinishing());
		// Without the agreement no ad is loaded, so the splash itself logs nothing.
		assertTrue(logs("SplashActivity").isEmpty());

		agree();
		// The agreement alone is not enough: canShowSplash stays false until every permission in
		// SpiderConfig.permissions is granted.
		assertFalse(SpiderUtil.canShowSplash(splash));
		shadowOf(app).grantPermissions(SpiderConfig.permissions);
		assertTrue(SpiderUtil.canShowSplash(splash));
	}

	@Test
	public void splashShowsTheAdThenTheAnnouncement() {
		agreeAndGrant();
		// The stub VivoSplashAd.loadAd calls onADPresent and then onADDismissed at once, so the ad
		// and the hand-off both happen inside setup().
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(logs("SplashActivity").contains("onADPresent"));
		assertNextScreen(splash, HealthGameAnnouncementActivity.class);
	}

	@Test
	public void splashDeniedPermissionOpensTheSettings() {
		agreeAndGrant();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Drains the announcement intent started during setup, so the read at the end sees only
		// the settings screen.
		shadowOf(splash).getNextStartedActivity();
		// Request code 1024 with two results, one of them denied, is enough to take the denied
		// path.
		splash.onRequestPermissionsResult(1024, SpiderConfig.permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限"));
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
	}

	@Test
	public void agreementRunsTheInitAsksPermissionsAndOpensTheGame() {
		HealthGameAnnouncementActivity activity = Robolectric.buildActivity(HealthGameAnnouncementActivity.class).setup().get();
		// The agreement dialog shows on creation and cannot be cancelled, so a choice is forced.
		AlertDialog dialog = latestAlert();
		assertFalse(shadowOf(dialog).isCancelable());
		tap(AlertDialog.BUTTON_POSITIVE);
		assertTrue(ProtocalApi.getIsAgreeProtocol(app));
		assertEquals(1, logs("VivoUnionSDK").size());

		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// The announcement asks with request code 1. The answer below passes 0 for both, which is
		// PERMISSION_GRANTED.
		assertEquals(1, request.requestCode);
		shadowOf(app).grantPermissions(request.requestedPermissions);
		activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0});
		// After 5.9 s the announcement is still open, and by 6.1 s it has finished, so its
		// hand-off to the game falls between the two.
		idle(5900);
		assertFalse(activity.isFinishing());
		idle(200);
		assertTrue(activity.isFinishing());
		Intent next;
		// Intents with no component are skipped until one names a class.
		while ((next = shadowOf(activity).getNextStartedActivity()).getComponent() == null) {
			// the system's permission screen
		}
		assertEquals(VivoMainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aNewAnnouncementAsksAgainForPermissionsStillMissing() {
		agree();
		// After agreeing without granting, the first announcement is destroyed. A fresh one must
		// still ask for the missing permissions.
		Robolectric.buildActivity(HealthGameAnnouncementActivity.class).setup().destroy();
		HealthGameAnnouncementActivity activity = Robolectric.buildActivity(HealthGameAnnouncementActivity.class).setup().get();
		assertNotNull(shadowOf(activity).getLastRequestedPermission());
	}

	@Test
	public void declinedAgreementClosesTheAnnouncement() {
		HealthGameAnnouncementActivity activity = Robolectric.buildActivity(HealthGameAnnouncementActivity.class).setup().get();
		// The negative button closes the screen and leaves the agreement unset.
		tap(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		assertFalse(ProtocalApi.getIsAgreeProtocol(app));
	}

	@Test
	public void mainScreenLoadsAdsLogsInAndFollowsTheLifecycle() {
		VivoMainActivity activity = startMain();
		// The stub native and video ads report ready as soon as they load, so both kinds are
		// available right after start.
		assertTrue(new VivoApi().channelApiCanShowAds(AdsType.Native));
		assertTrue(new VivoApi().channelApiCanShowAds(AdsType.Video));
		// The stub login calls the account callback synchronously, so the success toast is already
		// shown.
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// The role string is VivoRoleInfo's five fields joined by commas.
		assertTrue(logs("VivoUnionSDK").contains("reportRoleInfo 角色ID,角色等级,角色名称,区服ID,区服名称"));
		assertTrue(logs("Umeng").contains("onResume VivoMainActivity"));

		// Only the coordinates of an ACTION_UP at (30, 40) are checked, and they end up in
		// SpiderUtil.mX and mY.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30, 40, 0));
		assertEquals(30, SpiderUtil.mX);
		assertEquals(40, SpiderUtil.mY);
	}

	@Test
	public void pauseAndDestroyReachTheLibrary() {
		agreeAndGrant();
		ActivityController<VivoMainActivity> controller = Robolectric.buildActivity(VivoMainActivity.class).setup();
		// Records the decor view's child count before a banner is posted.
		int children = LayoutUtil.getDecorView(controller.get()).getChildCount();
		SpiderUtil.postShowBanner();
		controller.pause().stop().destroy();
		// After pause, stop, destroy and 200 ms of looper time, the child count is back to its
		// earlier value, so the banner leaves no extra view on the decor.
		idle(200);
		assertEquals(children, LayoutUtil.getDecorView(controller.get()).getChildCount());
		assertTrue(logs("Umeng").contains("onPause VivoMainActivity"));
	}

	/**
	 * Asserts that exactly one activity was started from the screen and that it is the expected
	 * class. The second read must find nothing left.
	 */
	private static void assertNextScreen(Activity from, Class<?> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		assertNull(shadowOf(from).getNextStartedActivity());
	}
}
