/*
 * Shared Robolectric base. Before each test it resets the static fields of the app's helper
 * classes by reflection. It also gives tests their common steps: agreeing to the protocol,
 * granting permissions, starting the main activity, advancing the main looper, reading logged
 * messages and tapping dialog buttons. Tests follow the order reset, then startMain, then posts
 * each followed by idle.
 */
package com.BELRENOR.ZZYX;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;

import com.BELRENOR.ZZYX.activity.HealthGameAnnouncementActivity;
import com.lorrator.pushnotifications.PushNotifications;
import com.vivo.unionsdk.open.VivoUnionSDK;

import gamelib.protocal.SharedInfoService;
import gamelib.view.FeedBackGame;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import vivo.VivoMainActivity;
import vivo.util.listener.VideoWrapper;

/**
 * The app is made anew for each test by Robolectric, but its static state lives on: put back what
 * a process starts with.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected Application app;

	@Before
	public void resetProcessState() throws Exception {
		// Taken again in each test, because Robolectric makes a new application for each one.
		app = RuntimeEnvironment.getApplication();
		SpiderUtil.real_init_ok = false;
		SpiderUtil.shopViewHolder = null;
		// setControllers(true, false) is the starting state the tests assume; several tests change
		// it.
		SpiderUtil.setControllers(true, false);
		SpiderConfig.isZyag = false;
		SelfCtrUtil.forceNoads = false;
		// Private statics are reached through setStatic; these values are the ones the tests treat
		// as a fresh process.
		setStatic(SpiderUtil.class, "shopBtn", null);
		setStatic(SpiderUtil.class, "alertViewHolder", null);
		setStatic(SpiderUtil.class, "last_click_time", 0L);
		setStatic(SpiderUtil.class, "adsCtr", 1048044);
		setStatic(SpiderUtil.class, "video_ads_point", 7);
		setStatic(SpiderUtil.class, "lastBackPressTime", 0L);
		setStatic(FeedBackGame.class, "dvh", null);
		setStatic(VideoWrapper.class, "last_load_time_stamp", 0L);
		setStatic(HealthGameAnnouncementActivity.class, "need_init", true);
		// The SDK's paid flag and the notification flag are statics too, so they are cleared as
		// well.
		VivoUnionSDK.setPaid(false);
		PushNotifications.send = false;
	}

	protected static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		// getDeclaredField finds only fields declared on cls itself, and a wrong name throws
		// NoSuchFieldException, which fails the test.
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		// The target is null because only static fields are set this way.
		field.set(null, value);
	}

	protected static Object getStatic(Class<?> cls, String name) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	protected void agree() {
		SharedInfoService.getInstance(app).setIsAgreeProtocl(true);
	}

	protected void agreeAndGrant() {
		agree();
		// Grants exactly the permissions SpiderConfig lists, so the start flow finds them granted.
		shadowOf(app).grantPermissions(SpiderConfig.permissions);
	}

	/** The main screen after its first ad load. */
	protected VivoMainActivity startMain() {
		agreeAndGrant();
		// setup runs create, start and resume on the activity.
		VivoMainActivity activity = Robolectric.buildActivity(VivoMainActivity.class).setup().get();
		// 600 ms lets the first ad load queued at start complete.
		idle(600);
		return activity;
	}

	protected static void idle(long millis) {
		// idleFor runs every task due within that span and moves the looper clock forward, so
		// delayed posts fire in time order.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** What the game received, as "object.method(arg)". */
	protected static List<String> unity() {
		return logs("Unity");
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	protected static AlertDialog latestAlert() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Taps a button of the latest dialog. */
	protected static void tap(int button) {
		// idle(0) runs whatever the click posted without moving the clock.
		latestAlert().getButton(button).performClick();
		idle(0);
	}
}
