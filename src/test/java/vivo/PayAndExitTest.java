/*
 * Tests payment, missed-order recovery, the Back key and WeChat pay relay against the stub
 * VivoUnionSDK. That stub answers unpaid unless setPaid(true), and it keeps paid orders as missed
 * until they are reported complete.
 */
package vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.BELRENOR.ZZYX.AppTestBase;
import com.BELRENOR.ZZYX.SpiderUtil;
import com.BELRENOR.ZZYX.vivo.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PayAndExitTest extends AppTestBase {

	@Test
	public void thePayItemPaysTenYuanAndGivesCoinsOnlyWhenPaid() {
		startMain();
		// Item 2 starts a pay of the product named for 20 yuan at a price of 10.00. The stub
		// answers unpaid, so no message reaches the game.
		new SpiderUtil().onItemClicked(null, 2);
		assertTrue(logs("VivoUnionSDK").contains("pay 20元购买10000金币 (20元购买10000金币) 10.00 unpaid"));
		assertTrue(unity().isEmpty());

		VivoUnionSDK.setPaid(true);
		// Once paid, a pay under the same product name makes AMenu.addMoney(10000) the first Unity
		// message.
		new VivoApi().channelApiDoPay("20元购买10000金币", 1000);
		assertEquals("AMenu.addMoney(10000)", unity().get(0));
	}

	@Test
	public void missedOrdersAreReportedCompleteOnce() {
		startMain();
		VivoUnionSDK.setPaid(true);
		// 600 becomes the price 6.00, and the paid order stays in the stub's missed list.
		new VivoApi().channelApiDoPay("6元礼包", 600);
		new VivoApi().realInit();
		// The first realInit receives the missed order and reports it complete. The second finds
		// the list empty, so only one line is logged under TAG.
		new VivoApi().realInit();
		assertEquals(1, logs("TAG").size());
		assertTrue(logs("TAG").get(0).endsWith("[6元礼包 (6元礼包) 6.00]"));
	}

	@Test
	public void backAsksTheExitDialogAndCancelStays() {
		VivoMainActivity activity = startMain();
		// Back is consumed and opens the stub exit dialog. Its negative button closes the dialog
		// and keeps the game running.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("确定要退出游戏吗？", shadowOf(latestAlert()).getMessage());
		tap(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(latestAlert().isShowing());
		assertFalse(activity.isFinishing());
		// Keys other than Back are not consumed.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	@Test
	public void withoutAChannelApiASecondBackWithinTwoSecondsCloses() {
		VivoMainActivity activity = startMain();
		// Recreating with a null channel API switches Back to a press-twice exit: the first press
		// only shows a toast, and a second press right after finishes.
		SpiderUtil.onActivityCreate(activity, null);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void weChatPayResultsGoToTheVivoSdk() {
		// The stub relay sees errCode in the intent during setup. It passes the result to onResp,
		// which logs it and finishes the activity.
		Intent result = new Intent(app, WXPayEntryActivity.class).putExtra("errCode", -2).putExtra("errStr", "cancelled");
		WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
		assertTrue(activity.isFinishing());
		assertEquals("WeChat pay result -2 cancelled", logs("VivoPayUtils").get(0));

		activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		// Without errCode nothing is relayed, so the activity stays open until onResp is called
		// directly. That call logs a second line.
		assertFalse(activity.isFinishing());
		BaseResp resp = new BaseResp();
		activity.onResp(resp);
		assertTrue(activity.isFinishing());
		assertEquals(2, logs("VivoPayUtils").size());
	}
}
