/*
 * Tests the coin shop, its floating button and the message dialogs, all found by resource name on
 * the decor view. Taps go through click, which clears the shop's tap debounce and advances the
 * looper. Results are read from view texts, visibility, toasts and the messages sent to the game.
 */
package com.BELRENOR.ZZYX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.BELRENOR.ZZYX.api.MessageInfo;
import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import vivo.VivoMainActivity;

public class ShopAndDialogTest extends AppTestBase {
	private VivoMainActivity activity;

	private View find(String id) {
		// A view no longer on the decor view, or an unknown id, gives null.
		return LayoutUtil.getDecorView(activity).findViewById(LayoutUtil.getIdResourceId(activity, id));
	}

	private String text(String id) {
		return ((TextView) find(id)).getText().toString();
	}

	/** A tap a while after the last one: the shop drops taps within 500 ms (real time). */
	private void click(String id) throws Exception {
		// Resetting last_click_time is needed because the debounce uses real time, which idle does
		// not move.
		setStatic(SpiderUtil.class, "last_click_time", 0L);
		find(id).performClick();
		idle(600);
	}

	private View shopButton() throws Exception {
		return (View) getStatic(SpiderUtil.class, "shopBtn");
	}

	@Test
	public void shopButtonOpensTheShopAndComesBackTenSecondsAfterClose() throws Exception {
		activity = startMain();
		SpiderUtil.postShowShopBtn();
		idle(2000);
		// After 2 s the button sits directly on the decor view; clicking it takes the button off
		// and opens the shop.
		assertTrue(shopButton().getParent() == LayoutUtil.getDecorView(activity));
		shopButton().performClick();
		idle(50);
		assertNull(shopButton().getParent());
		assertEquals("免费领取100金币", text("spider_form_show_item_tv_1"));
		// The third shop item is hidden in this setup.
		assertEquals(View.GONE, find("spider_from_shop_item_3").getVisibility());

		click("spider_from_shop_item_1");
		assertEquals("AMenu.addMoney(100)", unity().get(0));
		click("spider_from_shop_item_2");
		// Item 2 opens the point 7 message dialog, matched by its text in MessageInfo.
		assertEquals(messageText(7), text("spider_from_msg"));

		click("spider_close_btn_iv");
		// Closing the shop shows a toast and removes its views, and 10 s later the button is back.
		assertEquals("10秒后重新出现", ShadowToast.getTextOfLatestToast());
		assertNull(find("spider_from_shop_item_1"));
		idle(10000);
		assertNotNull(shopButton().getParent());
	}

	private static String messageText(int pt) {
		return MessageInfo.map.get(String.valueOf(pt)).msg;
	}

	@Test
	public void shopItemsFollowTheirRules() throws Exception {
		activity = startMain();
		SpiderUtil listener = new SpiderUtil();
		// Two taps in a row give one reward, because the second falls inside the debounce.
		listener.onItemClicked(null, 0);
		listener.onItemClicked(null, 0);
		assertEquals(1, unity().size());

		// With isZyag on and level 0, item 1 gives 1000 coins and the shop then hides item 1.
		SpiderConfig.isZyag = true;
		SpiderUtil.setAdsCtr(0, false);
		setStatic(SpiderUtil.class, "last_click_time", 0L);
		listener.onItemClicked(null, 1);
		assertEquals("AMenu.addMoney(1000)", unity().get(1));
		SpiderUtil.postShowCoinShop();
		idle(50);
		assertEquals(View.GONE, find("spider_from_shop_item_1").getVisibility());

		// With controllers off the shop button is never created.
		SpiderUtil.setControllers(false, false);
		SpiderUtil.postShowShopBtn();
		idle(2000);
		assertNull(shopButton());
	}

	@Test
	public void skipWaitingDialogAnswersBothWays() throws Exception {
		activity = startMain();
		SpiderUtil.postShowSkipWaiting();
		idle(50);
		assertEquals("是否跳过等待时间？", text("spider_from_msg"));
		assertEquals("是的", text("spider_from_yes"));
		click("spider_from_yes");
		assertEquals("AMenu.skipWaiting()", unity().get(0));
		// Answering yes closes the dialog.
		assertNull(find("spider_from_msg"));

		SpiderUtil.postShowMessageDialog(0);
		idle(50);
		ViewGroup backdrop = (ViewGroup) find("spider_from_dialog_content").getParent();
		// A tap on the backdrop leaves the dialog open; only its buttons close it.
		backdrop.performClick();
		assertNotNull(find("spider_from_msg"));
		click("spider_from_no");
		assertEquals("继续等待", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pointSevenAndThirteenDialogsOfferTheVideo() throws Exception {
		activity = startMain();
		SpiderUtil.postShowMessageDialog(7);
		idle(50);
		// Yes at point 7 plays the video and then pays 1000 coins.
		click("spider_from_yes");
		idle(VivoVideoAd.VIDEO_MILLIS);
		assertEquals("AMenu.addMoney(1000)", unity().get(0));

		// At point 13 with the default controllers no dialog shows and the player is revived
		// directly; after setControllers(true, true) the dialog shows, and no sends playerDead.
		SpiderUtil.postShowMessageDialog(13);
		idle(50);
		assertNull(find("spider_from_msg"));
		assertEquals("AMenu.playerRevived()", unity().get(1));

		SpiderUtil.setControllers(true, true);
		SpiderUtil.postShowMessageDialog(13);
		idle(50);
		assertEquals(messageText(13), text("spider_from_msg"));
		click("spider_from_no");
		assertEquals("AMenu.playerDead()", unity().get(2));
	}
}
