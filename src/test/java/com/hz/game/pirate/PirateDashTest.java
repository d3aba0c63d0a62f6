/*
 * Robolectric tests of the PirateDash activity and the app-wide pieces around it. They cover the
 * window and the hidden banner at launch, banner placement requested from a background thread, the
 * rating, more-games and interstitial calls, install-referrer delivery, and crash-dump upload to a
 * local HTTP server. Before each test, the in-process billing service is registered for the bind
 * intent. launch calls setShowAd(false) on the activity before setup drives its lifecycle.
 */
package com.hz.game.pirate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.RelativeLayout;

import com.hz.game.billing.PurchaseOfflineActivityTest;
import com.sun.net.httpserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PirateDashTest {

	private final Application mApplication = RuntimeEnvironment.getApplication();

	@Before
	public void bindStore() {
		PurchaseOfflineActivityTest.bindStore();
	}

	private static PirateDash launch() {
		ActivityController<PirateDash> controller = Robolectric.buildActivity(PirateDash.class);
		controller.get().setShowAd(false);
		return controller.setup().get();
	}

	private static ViewGroup banner(PirateDash activity) {
		// The banner container is taken as the first child of the content view.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void launchKeepsScreenOnAndLoadsHiddenBanner() {
		PirateDash activity = launch();
		assertTrue(mApplication instanceof GameApplication);
		assertTrue(shadowOf(activity.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		assertEquals(View.INVISIBLE, banner(activity).getVisibility());
		assertTrue(activity.shouldShowAd());
	}

	private static List<Integer> setAdViewVisibilityFromAnotherThread(PirateDash activity,
			final int visibility, final int state) throws InterruptedException {
		// The call comes from a worker thread, which is joined. The main looper is then idled, so
		// work posted to the UI thread is applied before the layout is read.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				PirateDash.setAdViewVisibility(visibility, state);
			}
		});
		thread.start();
		thread.join();
		shadowOf(Looper.getMainLooper()).idle();
		int[] rules = ((RelativeLayout.LayoutParams) banner(activity).getChildAt(0).getLayoutParams()).getRules();
		// In RelativeLayout a set rule reads -1 (TRUE) and an unset rule reads 0; the list is
		// visibility, bottom, left, centre.
		return Arrays.asList(banner(activity).getVisibility(), rules[RelativeLayout.ALIGN_PARENT_BOTTOM],
				rules[RelativeLayout.ALIGN_PARENT_LEFT], rules[RelativeLayout.CENTER_HORIZONTAL]);
	}

	@Test
	public void bannerIsPlacedPerGameState() throws InterruptedException {
		PirateDash activity = launch();
		// State 0 places the banner bottom-left and state 1 bottom-centre; hiding it keeps the
		// last placement.
		assertEquals(Arrays.asList(View.VISIBLE, -1, -1, 0), setAdViewVisibilityFromAnotherThread(activity, View.VISIBLE, 0));
		assertEquals(Arrays.asList(View.VISIBLE, -1, 0, -1), setAdViewVisibilityFromAnotherThread(activity, View.VISIBLE, 1));
		assertEquals(Arrays.asList(View.INVISIBLE, -1, 0, -1), setAdViewVisibilityFromAnotherThread(activity, View.INVISIBLE, 0));
	}

	@Test
	public void rateMoreGamesAndInterstitial() {
		PirateDash activity = launch();
		PirateDash.rateGame();
		assertEquals("market://details?id=com.hz.game.pirate", shadowOf(activity).getNextStartedActivity().getDataString());
		PirateDash.moreGame();
		PirateDash.showAd();
		PirateDash.showAd();
		// The three calls must leave only two dialogs, so one of them shows nothing.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void installReferrerReachesCrossPromotionReceiver() {
		// The broadcast must reach the receiver, which stores the referrer in the moreexchange
		// preferences.
		mApplication.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "r"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("r", mApplication.getSharedPreferences("moreexchange", 0).getString("referrer", null));
	}

	private int dumpsLeftAfterServerAnswers(final int status) throws Exception {
		final List<String> bodies = new Vector<String>();
		// Port 0 lets the system choose a free port, which is read back through getAddress for the
		// URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				bodies.add(new String(exchange.getRequestBody().readAllBytes()));
				// A length of -1 sends the status with no body.
				exchange.sendResponseHeaders(status, -1);
				exchange.close();
			}
		});
		server.start();
		// commit writes at once, so the URL override is in place before the activity starts.
		PreferenceManager.getDefaultSharedPreferences(mApplication).edit()
				.putString("crash_upload_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
		File dumps = new File(mApplication.getFilesDir(), "dumps");
		dumps.mkdirs();
		Files.write(new File(dumps, "1").toPath(), "one".getBytes());
		Files.write(new File(dumps, "2").toPath(), "two".getBytes());
		launch();
		// The upload runs on its own thread, so the test waits a fixed two seconds instead of
		// joining it.
		Thread.sleep(2000);
		server.stop(0);
		// Compared as sets, because the upload order follows listFiles, which guarantees none.
		assertEquals(new HashSet<String>(Arrays.asList("one", "two")), new HashSet<String>(bodies));
		return dumps.list().length;
	}

	@Test
	public void crashDumpsStayUntilTheServerTakesThem() throws Exception {
		// A 500 keeps both dumps; the next launch gets 200 for the same two and deletes them.
		assertEquals(2, dumpsLeftAfterServerAnswers(500));
		assertEquals(0, dumpsLeftAfterServerAnswers(200));
	}
}
