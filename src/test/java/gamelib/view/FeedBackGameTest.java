/*
 * Checks the floating feedback icon on the main screen through the static FeedBackGame.dvh holder.
 * The icon attaches after 5 s, a tap opens a dialog with the feedback email, a drag moves its
 * window position, and postHideFeedBackIcon detaches it.
 */
package gamelib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.BELRENOR.ZZYX.AppTestBase;
import com.BELRENOR.ZZYX.SpiderConfig;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class FeedBackGameTest extends AppTestBase {

	private void touch(int action, int x, int y) {
		// Touches go straight to the icon view, with the event coordinates given here.
		FeedBackGame.dvh.ivIcon.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void theIconShowsAfterFiveSecondsOpensTheFeedbackAndDrags() {
		startMain();
		assertFalse(FeedBackGame.dvh.ivIcon.isAttachedToWindow());
		idle(5000);
		assertTrue(FeedBackGame.dvh.ivIcon.isAttachedToWindow());

		touch(MotionEvent.ACTION_DOWN, 10, 10);
		touch(MotionEvent.ACTION_UP, 10, 10);
		assertEquals(SpiderConfig.feed_back_email, Shadows.shadowOf(latestAlert()).getMessage());

		// A down, move and up at a new spot counts as a drag. No second dialog opens, and the
		// window params follow to (60, 70).
		touch(MotionEvent.ACTION_DOWN, 10, 10);
		touch(MotionEvent.ACTION_MOVE, 60, 70);
		touch(MotionEvent.ACTION_UP, 60, 70);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(60, FeedBackGame.dvh.wmLp.x);
		assertEquals(70, FeedBackGame.dvh.wmLp.y);

		FeedBackGame.postHideFeedBackIcon();
		// idle(0) runs the posted hide, which is queued on the looper and not done at once.
		idle(0);
		assertFalse(FeedBackGame.dvh.ivIcon.isAttachedToWindow());
	}
}
