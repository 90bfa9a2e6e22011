/*
 * Tests SelfCtrUtil's remote switch against a local JDK HTTP server. Mirror URLs are tried in
 * order until one answers, and its force_no_ads value turns ads off and then back on. Loading runs
 * off the test thread, so the test polls the flag before asserting.
 */
package com.BELRENOR.ZZYX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SelfCtrUtilTest extends AppTestBase {

	@Test
	public void mirrorsAreTriedInOrderUntilOneAnswersAndTheirSwitchStopsAds() throws Exception {
		startMain();
		List<String> asked = new CopyOnWriteArrayList<>();
		String[] noAds = {"true"};
		// Port 0 lets the system pick a free port, which is read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			asked.add(exchange.getRequestURI().getPath());
			byte[] body = ("force_close=false\nforce_no_ads=" + noAds[0] + "\n").getBytes(StandardCharsets.ISO_8859_1);
			// Only paths under /b/ answer 200 with a properties body; the others get 404, and the
			// length -1 sends no body.
			boolean answers = exchange.getRequestURI().getPath().startsWith("/b/");
			exchange.sendResponseHeaders(answers ? 200 : 404, answers ? body.length : -1);
			if (answers) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		String base = "http://localhost:" + server.getAddress().getPort();
		// Three mirrors, a, b and c, with %s filled by the package name; because b answers, c must
		// never be asked.
		setStatic(SelfCtrUtil.class, "remoate_urls", new String[]{base + "/a/%s.properties", base + "/b/%s.properties", base + "/c/%s.properties"});
		try {
			SelfCtrUtil.loadRemoteValues(app.getPackageName());
			// Polls up to 100 times at 50 ms each, about 5 s, for the background load.
			for (int i = 0; i < 100 && !SelfCtrUtil.forceNoads; i++) {
				Thread.sleep(50);
			}
			assertTrue(SelfCtrUtil.forceNoads);
			assertEquals(List.of("/a/com.BELRENOR.ZZYX.vivo.properties", "/b/com.BELRENOR.ZZYX.vivo.properties"), asked);
			SpiderUtil.postShowInter();
			idle(5);
			// With forceNoads set, the interstitial post opens no dialog.
			assertNull(ShadowDialog.getLatestDialog());

			// The same server now answers false, and a reload must turn ads back on.
			noAds[0] = "false";
			SelfCtrUtil.loadRemoteValues(app.getPackageName());
			for (int i = 0; i < 100 && SelfCtrUtil.forceNoads; i++) {
				Thread.sleep(50);
			}
			SpiderUtil.postShowInter();
			idle(5);
			assertTrue(latestAlert().isShowing());
		} finally {
			// Stopped in finally so a failing assert still frees the port.
			server.stop(0);
		}
	}
}
