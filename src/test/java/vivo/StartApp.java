/*
 * Follows the app from screen to screen by starting each activity from the intent the previous one
 * started. For each screen it spends one simulated second per round: it taps the positive button
 * of a showing alert, grants a pending permission request, then idles the main looper and checks
 * for a newly started activity. It stops at VivoMainActivity or after 60 rounds in all, then idles
 * 6 more seconds and prints what is new.
 */
package vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start: launches the app from its launcher under Robolectric, as a person would
 * (agrees to the dialog, grants the permissions when asked), and prints each screen, dialog,
 * toast and game message up to the main screen. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	/**
	 * Counts already printed, so report prints only what came after the last call.
	 */
	private int toasts, dialogs, messages;

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("app: " + app.getString(app.getApplicationInfo().labelRes) + " (" + app.getClass().getName() + ")");
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// second is shared with the inner loop and only grows there, so the 60 rounds cover all
		// screens together. A null launch intent skips the walk entirely.
		for (int second = 0; second < 60 && intent != null; ) {
			Class<?> cls = Class.forName(intent.getComponent().getClassName());
			System.out.println("screen: " + cls.getSimpleName());
			// The intent is passed on so its extras reach the new screen.
			Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
			if (activity instanceof VivoMainActivity) {
				report();
				break;
			}
			ShadowActivity shadow = shadowOf(activity);
			intent = null;
			for (; second < 60 && intent == null; second++) {
				report();
				Dialog dialog = ShadowDialog.getLatestDialog();
				// Only the latest dialog is looked at, and only while it is showing.
				if (dialog instanceof AlertDialog && dialog.isShowing()) {
					System.out.println("  tap: " + ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).getText());
					((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				}
				ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
				// Only the first requested permission is checked. Once it is granted, the same
				// last request is not answered again in later rounds.
				if (request != null && activity.checkSelfPermission(request.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
					System.out.println("  permissions asked, granted: " + Arrays.toString(request.requestedPermissions));
					shadowOf(app).grantPermissions(request.requestedPermissions);
					// A new int array is all zeros, which is PERMISSION_GRANTED for every
					// permission.
					int[] results = new int[request.requestedPermissions.length];
					activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
				}
				// Advancing the looper one second runs any delayed tasks due in that time.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				intent = shadow.getNextStartedActivity();
				if (intent != null && intent.getComponent() == null) {
					intent = null; // the system's permission screen, answered above
				}
			}
		}
		// Lets work the main screen posts with a delay run before the final report.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		report();
	}

	private void report() {
		// Compares counts, so when several toasts appear between reports only the latest text is
		// printed.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Prints each dialog shown since the last report, in the order shown.
		for (; dialogs < shown.size(); dialogs++) {
			Dialog dialog = shown.get(dialogs);
			System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " " + (dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage() : ""));
		}
		List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
		for (; messages < unity.size(); messages++) {
			System.out.println("  game receives: " + unity.get(messages).msg);
		}
	}
}
