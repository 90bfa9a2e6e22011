/*
 * Tests first-run data unpacking and the fixed answers that SpiderUtil and VivoApi give the game.
 * These cover channel, version, app name, codes, metadata, event forwarding, the in helper, ad
 * point rates, and the absence of rewarded ads on this channel.
 */
package com.BELRENOR.ZZYX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.BELRENOR.ZZYX.api.AdsType;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;

import vivo.VivoApi;

public class FirstRunAndAnswersTest extends AppTestBase {

	@Test
	public void copyAssetsUnpacksTheDataOnceUnderThePackagesNames() throws Exception {
		File data = new File("/data/data/" + app.getPackageName());
		File prefs = new File(data, "shared_prefs/com.BELRENOR.ZZYX.vivo_preferences.xml");
		File unity = new File(data, "shared_prefs/com.BELRENOR.ZZYX.vivo.v2.playerprefs.xml");
		// Remembered so the folder is removed afterwards only if this test created it.
		boolean existed = data.exists();
		try {
			SpiderUtil.copyAssets(app);
			assertTrue(prefs.exists());
			assertTrue(unity.exists());
			// The test expects the files under the package's own names and none under the pkgname
			// name.
			assertFalse(new File(data, "shared_prefs/pkgname_preferences.xml").exists());
			assertTrue(new File(data, "isfirstrun.tmp").exists());

			// The marker file from the first run should make the second call skip unpacking, so
			// the deleted file stays gone.
			unity.delete();
			SpiderUtil.copyAssets(app);
			assertFalse(unity.exists());
		} finally {
			if (!existed) {
				try (Stream<java.nio.file.Path> files = Files.walk(data.toPath())) {
					// Reverse order deletes children before their folders, because File.delete
					// fails on a non-empty folder.
					files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
				}
			}
		}
	}

	@Test
	public void answersForTheGame() throws Exception {
		Activity activity = startMain();
		VivoApi api = new VivoApi();
		assertEquals("Vivo", SpiderUtil.getChannel());
		assertEquals("版本号1.0", SpiderUtil.getVersionName());
		assertEquals("蜘蛛英雄", SpiderUtil.getAppName(activity));
		// 2020 is the code ChannelSwitch derives from the channel's key code.
		assertEquals(2020, api.channelApiGetCode());
		SpiderUtil.setAdsCtr(3, false);
		// initSwitch reports the level just set.
		assertEquals(3, api.channelApiInitSwitch());

		assertEquals("vivo", SpiderUtil.getMetaData(activity, "channel"));

		SpiderUtil.onEvent2(activity, "level_end", "level", 12);
		// The last Umeng log entry shows the int 12 arriving as the pair level=12.
		assertEquals("onEvent level_end {level=12}", logs("Umeng").get(logs("Umeng").size() - 1));

		// in(x, values...) is true only when x is among the values; no values, or a null array,
		// gives false.
		assertTrue(SpiderUtil.in(3, 1, 3));
		assertFalse(SpiderUtil.in(3));
		assertFalse(SpiderUtil.in(3, (int[]) null));
	}

	@Test
	public void ratesFollowTheSwitchAndThePoint() {
		startMain();
		int inter = 0, point7 = 0;
		// Over 2000 independent draws about 40% pick Inter and 15% pass point 7, each with 5
		// points of slack, while point 8 never passes.
		for (int i = 0; i < 2000; i++) {
			inter += SpiderUtil.adPoint7TypeRate() == AdsType.Inter ? 1 : 0;
			point7 += SpiderUtil.rateShowAds(7) ? 1 : 0;
			assertFalse(SpiderUtil.rateShowAds(8));
		}
		assertEquals(40, inter / 20.0, 5.0);
		assertEquals(15, point7 / 20.0, 5.0);

		// Level 0, or controllers off at level 1, must give AdsType.None.
		SpiderUtil.setAdsCtr(0, false);
		assertEquals(AdsType.None, SpiderUtil.adPoint7TypeRate());
		SpiderUtil.setAdsCtr(1, false);
		SpiderUtil.setControllers(false, false);
		assertEquals(AdsType.None, SpiderUtil.adPoint7TypeRate());
	}

	@Test
	public void thisChannelGivesNoRewardedAds() {
		startMain();
		// Point 7 sends nothing to the game, and point 13 sends only playerDead.
		assertFalse(SpiderUtil.canShowRewoard());
		SpiderUtil.postShowRewardAds(7);
		idle(500);
		assertTrue(unity().isEmpty());
		SpiderUtil.postShowRewardAds(13);
		idle(500);
		assertEquals(List.of("AMenu.playerDead()"), unity());
	}
}
