/*
 * Robolectric tests of the country screen and of LinkFetchThread against a local HTTP server that
 * answers from the answers map, so each step changes what the server returns by putting or
 * clearing entries. The first test walks from a main-screen row through the country screen's error
 * dialog, retry and refresh; the second drives LinkFetchThread directly and records its listener's
 * events. Both check the cache in "PREF", where a key holds the list text and key + "time" its
 * save time.
 */
package com.bridenix.footballlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.linkparser.core.api.ListParser;
import com.bridenix.footballlive.model.Channel;
import com.bridenix.footballlive.model.ChannelListParser;
import com.linkfetch.core.request.LinkRequest;
import com.linkfetch.core.worker.LinkFetchThread;
import com.linkparser.core.api.FetchListener;
import com.sun.net.httpserver.HttpServer;
import com.t20247.livetv.R;
import com.util.prefs.PrefUtils;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CountryScreenTest {

	/**
	 * Path to body; any other path gets a 404. Concurrent because the server's handler reads it on
	 * its own thread while the test writes it.
	 */
	private final Map<String, String> answers = new ConcurrentHashMap<>();
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences("PREF", 0);
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = answers.get(exchange.getRequestURI().getPath());
			if (body == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, body.getBytes("UTF-8").length);
				exchange.getResponseBody().write(body.getBytes("UTF-8"));
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	// World TV row -> country screen: title, expiry, error dialog and its Retry, second/first address, cache, refresh.
	@Test
	public void worldTvRowOpensCountryScreenThatFetchesCachesAndRefreshes() throws Exception {
		// One country row keyed ck and named Land, whose two addresses, /a then /b, are joined by
		// a comma in a single "u" field.
		TestSupport.cache(context, "category_contents", "{\"i\":[{\"i\":\"ck\",\"v\":\"1\",\"r\":1,\"n\":\"Land\",\"u\":\""
				+ url("/a") + "," + url("/b") + "\"}]}");
		PrefUtils.setPref(context, "ck", list("Stale"));
		// A save time just after the epoch makes Stale look old; the assertions below expect the
		// screen to drop it rather than show it.
		prefs.edit().putLong("cktime", 1L).commit();
		context.getSharedPreferences("pref", 0).edit().putInt("cur_tab", 2).commit();
		Activity main = Robolectric.buildActivity(LiveCricketStreams.class).setup().get();
		TestSupport.settle();
		ListView countries = main.findViewById(R.id.all_sports_links);
		countries.performItemClick(countries.getAdapter().getView(0, null, countries), 0, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(CountrySpecificTVLinksActivity.class, intent).setup().get();
		TestSupport.settle();
		assertEquals("Land", screen.getActionBar().getTitle().toString());
		ListView channels = screen.findViewById(R.id.live_tv_links_list);
		// Nothing answers /a or /b yet, so the screen opens with its error dialog over an empty
		// list.
		AlertDialog failed = errorDialog();
		assertEquals(0, channels.getAdapter().getCount());
		assertNull(PrefUtils.getPref(context, "ck"));
		answers.put("/b", list("Alpha"));
		// Retry: /a still gets a 404, so the list comes from the second address /b and is cached
		// under ck with a fresh time.
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.settle();
		assertFalse(failed.isShowing());
		assertEquals(List.of("Alpha"), TestSupport.rows(channels));
		assertEquals(list("Alpha"), PrefUtils.getPref(context, "ck"));
		assertTrue(System.currentTimeMillis() - prefs.getLong("cktime", 0) < 60000);
		// Now /a answers too, and the refresh shows Beta, so the first address is tried before the
		// second.
		answers.put("/a", list("Beta"));
		refresh(screen);
		assertEquals(List.of("Beta"), TestSupport.rows(channels));
		// With every path answering 404, the refresh raises a new error dialog and the cache for
		// ck is emptied again.
		answers.clear();
		refresh(screen);
		assertNotSame(failed, errorDialog());
		assertNull(PrefUtils.getPref(context, "ck"));
	}

	// LinkFetchThread: cache then network, next address, status 5 vs 1/2/3.
	@Test
	public void fetchThreadShowsCacheThenNetworkAndTellsWhyItFailed() throws Exception {
		answers.put("/b", list("New"));
		answers.put("/x", "not a list");
		PrefUtils.setPref(context, "k", list("Old"));
		// Cached Old is shown first with update true; /a gets a 404, so /b supplies New with
		// update false.
		assertEquals(List.of("true Old", "false New"), fetch(url("/a"), url("/b")));
		assertEquals(list("New"), PrefUtils.getPref(context, "k"));
		assertTrue(System.currentTimeMillis() - prefs.getLong("ktime", 0) < 60000);
		// /a and /c both get a 404, but the cached list was shown, so the status is 5 instead of
		// 2.
		assertEquals(List.of("true New", "5"), fetch(url("/a"), url("/c")));
		PrefUtils.setPref(context, "k", null);
		// Without a cache only the status remains: 2, since a 404 reaches LinkFetchThread as no
		// text.
		assertEquals(List.of("2"), fetch(url("/a"), null));
		PrefUtils.setPref(context, "k", "not a list");
		// The cached text fails to parse, so nothing is shown from it, and /x answers text the
		// parser rejects, giving 3.
		assertEquals(List.of("3"), fetch(url("/x"), null));
		// Binding to port 0 and closing at once leaves a port nothing listens on, so the request
		// throws and the status is 1.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		assertEquals(List.of("1"), fetch("http://127.0.0.1:" + socket.getLocalPort() + "/", null));
	}

	/**
	 * Runs one LinkFetchThread under key k and returns what its listener saw, as "update name" for
	 * each list and the bare number for a status.
	 */
	private List<String> fetch(String first, String second) throws Exception {
		List<String> events = new ArrayList<>();
		LinkFetchThread thread = new LinkFetchThread(context, new LinkRequest("k", first, second),
				new ChannelListParser(), new FetchListener() {
					public void onFetchResult(ListParser parser, boolean update) {
						events.add(update + " " + ((Channel) ((ChannelListParser) parser).getChannels().get(0)).getName());
					}

					public void onFetchStatus(int status, ListParser parser) {
						events.add("" + status);
					}
				});
		// Joining makes the listener's writes to events, done on the fetch thread, visible here;
		// the 20 s bound keeps a hung fetch from blocking the test forever.
		thread.start();
		thread.join(20000);
		return events;
	}

	private void refresh(Activity screen) throws Exception {
		shadowOf(screen).clickMenuItem(R.id.action_refresh);
		TestSupport.settle();
	}

	private static AlertDialog errorDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog != null && dialog.isShowing());
		assertEquals("Could not get Data", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private static String list(String name) {
		return "{\"d\":[{\"m\":\"" + name + "\",\"u\":\"l\"}]}";
	}
}
