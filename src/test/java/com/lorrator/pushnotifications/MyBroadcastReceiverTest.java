/*
 * Tests the receiver that turns one line of files/file.txt into a notification with id 124. It
 * reads the notification back through the notification manager's shadow and checks the
 * fileMessage.txt copy and the PushNotifications.send flag.
 */
package com.lorrator.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.BELRENOR.ZZYX.AppTestBase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyBroadcastReceiverTest extends AppTestBase {

	private Notification posted() {
		// Returns null when no notification with id 124 was posted.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(124);
	}

	@Test
	public void postsOneLineOfFileTxtUnderTheAppsName() throws Exception {
		List<String> lines = Arrays.asList("蜘蛛侠需要你！", "快回来领取金币");
		Files.write(new File(app.getFilesDir(), "file.txt").toPath(), lines, StandardCharsets.UTF_8);
		File kept = new File(app.getFilesDir(), "fileMessage.txt");

		// An empty intent is enough, since the receiver reads its input from file.txt.
		new MyBroadcastReceiver().onReceive(app, new Intent());
		Notification note = posted();
		assertEquals("蜘蛛英雄", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		String text = note.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		// Which line is chosen is not fixed, so the test only checks that the text is one of the
		// two lines.
		assertTrue(lines.contains(text));
		assertTrue(PushNotifications.send);
		// The chosen line is stored in fileMessage.txt, as UTF-8 with no newline.
		assertEquals(text, new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
		Intent target = shadowOf(note.contentIntent).getSavedIntent();
		// The tap target must resolve to UnityPlayerNativeActivity through the package manager.
		assertEquals("com.unity3d.player.UnityPlayerNativeActivity", app.getPackageManager().resolveActivity(target, 0).activityInfo.name);

		// A second run rewrites fileMessage.txt to match whichever line it posted this time.
		new MyBroadcastReceiver().onReceive(app, new Intent());
		text = posted().extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		assertEquals(text, new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void withoutFileTxtItOnlyToasts() {
		// Without file.txt, the receiver only shows a toast naming the file, posts nothing and
		// leaves send false.
		new MyBroadcastReceiver().onReceive(app, new Intent());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("file.txt"));
		assertNull(posted());
		assertFalse(PushNotifications.send);
	}
}
