/*
 * Robolectric tests cover the web-based screens WebViewActivity, WebViewPage and FlashPlayer. Each
 * screen is built with a link in its intent, and its WebViewClient is then taken from the shadow
 * WebView and called by hand. pageLoads() checks the first load, the progress view and in-page
 * navigation, played() takes the PlayerActivity intent that a stream link starts, and error()
 * reports a failed load. plugin() registers the flash plugin's activity with the package manager,
 * and that decides whether WebViewPage and FlashPlayer load the page or ask for the plugin.
 */
package com.bridenix.footballlive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridenix.footballlive.model.LinkItem;
import com.t20247.livetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

	private static final String PAGE = "http://localhost/match";

	private static void plugin() {
		// Adds the plugin's component to the shadow package manager; without it the screens act as
		// though the plugin is missing.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
				new ComponentName("com.adobe.flashplayer", "com.adobe.flashplayer.FlashExpandableFileChooser"));
	}

	private static <T extends Activity> ActivityController<T> open(Class<T> type) {
		// The LinkItem goes under "data"; WebViewPage shows its title "Match" in the action bar,
		// and PAGE is the URL loaded.
		return Robolectric.buildActivity(type, new Intent().putExtra("data", new LinkItem("Match", PAGE, null))).setup();
	}

	private static String played(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		// Fails unless the next started intent targets PlayerActivity, and returns the stream link
		// from its "data" extra.
		assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("data");
	}

	private static AlertDialog dialog(String message) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(message, shadowOf(d).getMessage());
		return d;
	}

	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static WebViewClient pageLoads(Activity a, int webId, int progressId, String url) {
		WebView web = a.findViewById(webId);
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// onPageFinished must hide the progress view and onPageStarted show it again; a plain http
		// link is then loaded in the same WebView, with the override returning true.
		client.onPageFinished(web, url);
		assertFalse(TestSupport.shown(a, progressId));
		client.onPageStarted(web, url, null);
		assertTrue(TestSupport.shown(a, progressId));
		assertTrue(client.shouldOverrideUrlLoading(web, "http://localhost/next"));
		assertEquals("http://localhost/next", shadowOf(web).getLastLoadedUrl());
		return client;
	}

	private static String error(Activity a, WebViewClient client) {
		WebView web = a.findViewById(R.id.webview);
		// Reports code -2 for PAGE and returns the URL the WebView loaded afterwards, which is
		// about:blank after the first error.
		client.onReceivedError(web, -2, "failed", PAGE);
		return shadowOf(web).getLastLoadedUrl();
	}

	// WebViewActivity loads its url, sends rtsp and m3u8 links to the player, loads others.
	@Test
	public void webViewActivityRoutesStreamLinks() {
		Activity a = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", PAGE)).setup().get();
		WebViewClient client = pageLoads(a, R.id.web_view, R.id.progressBar2, PAGE);
		WebView web = a.findViewById(R.id.web_view);
		// rtsp links go to PlayerActivity; the m3u8 cases show the suffix match ignores case and a
		// trailing query, while "m3u8" only inside the query is loaded as a page.
		assertTrue(client.shouldOverrideUrlLoading(web, "rtsp://localhost/s"));
		assertEquals("rtsp://localhost/s", played(a));
		client.shouldOverrideUrlLoading(web, "http://localhost/a.M3U8?k=1");
		assertEquals("http://localhost/a.M3U8?k=1", played(a));
		client.shouldOverrideUrlLoading(web, "http://localhost/b.m3u8");
		assertEquals("http://localhost/b.m3u8", played(a));
		client.shouldOverrideUrlLoading(web, "http://localhost/p?f=m3u8");
		assertEquals("http://localhost/p?f=m3u8", shadowOf(web).getLastLoadedUrl());
		// No further PlayerActivity intent was queued.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	// WebViewPage loads only with the plugin; rtsp plays once per resume; errors blank it.
	@Test
	public void webViewPageLoadsWithPlugin() {
		ActivityController<WebViewPage> c = open(WebViewPage.class);
		WebViewPage p = c.get();
		assertEquals("Match", p.getActionBar().getTitle());
		// Without the plugin, nothing is loaded on creation.
		assertNull(shadowOf((WebView) p.findViewById(R.id.webview)).getLastLoadedUrl());
		plugin();
		// Resuming after plugin() loads PAGE, so the plugin check runs on resume.
		c.pause().resume();
		WebViewClient client = pageLoads(p, R.id.webview, R.id.web_view_progress, PAGE);
		WebView web = p.findViewById(R.id.webview);
		client.shouldOverrideUrlLoading(web, "rtsp://localhost/s");
		assertEquals("rtsp://localhost/s", played(p));
		// A second rtsp link in the same resume starts nothing, and a new resume allows one more.
		client.shouldOverrideUrlLoading(web, "rtsp://localhost/s");
		assertNull(shadowOf(p).getNextStartedActivity());
		c.pause().resume();
		client.shouldOverrideUrlLoading(web, "rtsp://localhost/s");
		assertEquals("rtsp://localhost/s", played(p));
		// The error blanks the page and shows a retry dialog; the positive button reloads PAGE and
		// the negative one finishes.
		assertEquals("about:blank", error(p, client));
		assertEquals("Could not get Data", shadowOf(dialog("Server might be busy, Please retry")).getTitle());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
		error(p, client);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(p.isFinishing());
	}

	// Without the plugin FlashPlayer asks to install it from the store, or closes.
	@Test
	public void flashPlayerAsksForPlugin() {
		ActivityController<FlashPlayer> c = open(FlashPlayer.class);
		FlashPlayer f = c.get();
		// Nothing loads without the plugin; a dialog and a toast ask for it, and the positive
		// button opens the plugin's store page.
		assertNull(shadowOf((WebView) f.findViewById(R.id.webview)).getLastLoadedUrl());
		dialog("Flash Player Required for playing live stream");
		assertEquals("Please install flash player pulgin", ShadowToast.getTextOfLatestToast());
		press(DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(f).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.adobe.flashplayer", store.getDataString());
		// Resuming asks again, and the negative button finishes the screen.
		c.pause().resume();
		dialog("Flash Player Required for playing live stream");
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(f.isFinishing());
	}

	// With the plugin FlashPlayer plays; a page error blanks it and offers Retry or Close.
	@Test
	public void flashPlayerLinkErrorRetriesOrCloses() {
		plugin();
		FlashPlayer f = open(FlashPlayer.class).get();
		WebViewClient client = pageLoads(f, R.id.webview, R.id.web_view_progress, PAGE);
		assertEquals("about:blank", error(f, client));
		AlertDialog first = dialog("Could not find link to this match");
		// A second error while the dialog is showing creates no second dialog.
		error(f, client);
		assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
		// Retry reloads PAGE, and after another error Close finishes.
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(PAGE, shadowOf((WebView) f.findViewById(R.id.webview)).getLastLoadedUrl());
		error(f, client);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(f.isFinishing());
	}
}
