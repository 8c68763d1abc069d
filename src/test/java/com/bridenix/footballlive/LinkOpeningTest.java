/*
 * Robolectric tests of what a tapped channel row opens and of the player screen. The first test
 * caches the main screen's list and checks the intent each row starts, including the ad flag taken
 * from the cached CricketDirectLinks list and the link screen for rows with several addresses. The
 * others build PlayerActivity with a stream address and call its VideoView's prepared and error
 * listeners by hand, checking the loading indicator, the error and network dialogs, and the
 * PlaybackMonitorThread tied to the activity.
 */
package com.bridenix.footballlive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.VideoView;

import com.bridenix.footballlive.model.Channel;
import com.t20247.livetv.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LinkOpeningTest {

	private static final String HTTP = "http://localhost/live.m3u8";

	/**
	 * Taps row pos of the list and returns the intent the activity queued in response, or null
	 * when it started nothing.
	 */
	private static Intent click(Activity a, int list, int pos) {
		ListView view = a.findViewById(list);
		view.performItemClick(view.getAdapter().getView(pos, null, view), pos, pos);
		return shadowOf(a).getNextStartedActivity();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog dialog(String title) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(title, shadowOf(d).getTitle());
		return d;
	}

	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	/**
	 * Scans every live thread for a PlaybackMonitorThread whose player field is this activity;
	 * null when none was started or it has already ended.
	 */
	private static PlaybackMonitorThread monitor(PlayerActivity a) {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof PlaybackMonitorThread && ((PlaybackMonitorThread) t).player == a) {
				return (PlaybackMonitorThread) t;
			}
		}
		return null;
	}

	private static ActivityController<PlayerActivity> player(String url) {
		return Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("data", url)).setup();
	}

	// One link, paid, several links, store and YouTube links, and the cached ad flag.
	@Test
	public void channelRowsOpenTheirLinks() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Row order matters below: 0 has one link, 1 two links with the name HD, 2 and 3 are
		// "mw"/"uw" entries that open in WebViewActivity, 4 is a store link and 5 a YouTube link.
		TestSupport.cache(context, "flash_links", "{\"d\":[{\"m\":\"One\",\"u\":\"" + HTTP + "\"},"
				+ "{\"m\":\"Multi\",\"u\":\"http://localhost/a.m3u8,rtsp://localhost/b\",\"n\":\"HD\"},"
				+ "{\"mw\":\"Paid\",\"uw\":\"http://localhost/paid\"},{\"mw\":\"Paid2\",\"uw\":\"http://localhost/p1,http://localhost/p2\"},"
				+ "{\"m\":\"Store\",\"u\":\"market://details?id=x\"},{\"m\":\"Yt\",\"u\":\"https://www.youtube.com/watch?v=1\"}]}");
		Activity main = Robolectric.buildActivity(LiveCricketStreams.class).setup().get();
		TestSupport.settle();
		// Three passes over the same row: with no CricketDirectLinks cache the ad flag is expected
		// true, with ia "1" true, and with ia "0" false.
		for (String flags : new String[] { null, "{\"d\":[{\"ia\":\"1\"}]}", "{\"d\":[{\"ia\":\"0\"}]}" }) {
			if (flags != null) {
				TestSupport.cache(context, "CricketDirectLinks", flags);
			}
			Intent one = click(main, R.id.world_tv_links, 0);
			assertEquals(VideoPlayer.class.getName(), one.getComponent().getClassName());
			assertEquals(HTTP, one.getStringExtra("data_url"));
			assertEquals(flags == null || flags.contains("\"1\""), one.getBooleanExtra("intersial_ad_display", false));
		}
		Intent paid = click(main, R.id.world_tv_links, 2);
		assertEquals(WebViewActivity.class.getName(), paid.getComponent().getClassName());
		assertEquals("http://localhost/paid", paid.getStringExtra("url"));
		Intent store = click(main, R.id.world_tv_links, 4);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=x", store.getDataString());
		assertEquals("com.google.android.youtube", click(main, R.id.world_tv_links, 5).getPackage());

		Intent multi = click(main, R.id.world_tv_links, 1);
		assertEquals("Multi", ((Channel) multi.getSerializableExtra("data")).getName());
		Activity screen = Robolectric.buildActivity(MediaIntermediateScreen.class, multi).setup().get();
		assertEquals("Multi", screen.getActionBar().getTitle());
		// Expected rows: HD, from the "n" field, for the first address, and Multi [2] for the
		// second, which has no name there.
		assertEquals(Arrays.asList("HD", "Multi [2]"), TestSupport.rows(screen.findViewById(R.id.live_tv_links_list)));
		Intent link = click(screen, R.id.live_tv_links_list, 1);
		assertEquals(VideoPlayer.class.getName(), link.getComponent().getClassName());
		assertEquals("rtsp://localhost/b", link.getStringExtra("data_url"));
		// The paid row with two addresses also goes through the link screen, and its second row
		// carries the second address as url.
		screen = Robolectric.buildActivity(MediaIntermediateScreen.class, click(main, R.id.world_tv_links, 3)).setup().get();
		assertEquals("http://localhost/p2", click(screen, R.id.live_tv_links_list, 1).getStringExtra("url"));
	}

	// An http stream plays, and its indicator shows until the position moves.
	@Test
	public void httpStreamShowsLoadingUntilPositionMoves() throws Exception {
		// The leading space in the address is expected to be trimmed before it reaches the
		// VideoView.
		PlayerActivity a = player(" " + HTTP).get();
		VideoView video = a.findViewById(R.id.player);
		assertEquals(HTTP, shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
		// Hidden by hand so the assertion below proves the indicator was shown again after setup.
		a.findViewById(R.id.progressBar2).setVisibility(android.view.View.GONE);
		// Gives the monitor thread real time to run, then executes what reached the main looper.
		Thread.sleep(1300);
		idle();
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertTrue(TestSupport.shown(a, R.id.progressBar2));
		PlaybackMonitorThread monitor = monitor(a);
		// Moving the position is what ends the monitor: it is expected to exit and hide the
		// indicator.
		video.seekTo(5000);
		monitor.join(5000);
		idle();
		assertFalse(monitor.isAlive());
		assertFalse(TestSupport.shown(a, R.id.progressBar2));
	}

	// A play error offers Retry (reload) and Cancel (finish); onStop ends the monitor.
	@Test
	public void playErrorOffersRetryAndCancel() throws Exception {
		ActivityController<PlayerActivity> c = player(HTTP);
		PlayerActivity a = c.get();
		VideoView video = a.findViewById(R.id.player);
		shadowOf(video).getOnErrorListener().onError(null, 1, 0);
		AlertDialog first = dialog("Could Not Play");
		assertEquals("Link might be broken", shadowOf(first).getMessage());
		// A second error while the dialog is showing must not open another one.
		shadowOf(video).getOnErrorListener().onError(null, 1, 0);
		assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
		// Stopping and clearing the URI first lets the assertions prove that Retry sets the
		// address again and restarts playback.
		video.stopPlayback();
		video.setVideoURI(null);
		a.findViewById(R.id.progressBar2).setVisibility(android.view.View.GONE);
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(first.isShowing());
		assertEquals(HTTP, shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
		assertTrue(TestSupport.shown(a, R.id.progressBar2));
		shadowOf(video).getOnErrorListener().onError(null, 1, 0);
		dialog("Could Not Play");
		// Cancel finishes the activity, yet its monitor keeps running until the activity is
		// stopped.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
		PlaybackMonitorThread monitor = monitor(a);
		c.pause().stop();
		monitor.join(5000);
		assertFalse(monitor.isAlive());
	}

	// Offline, a non-http stream waits behind "No Network"; prepare hides its indicator.
	@Test
	public void offlinePlayerShowsNoNetwork() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		PlayerActivity a = player("rtsp://localhost/live").get();
		VideoView video = a.findViewById(R.id.player);
		// Offline, no monitor thread exists while the No Network dialog waits for an answer.
		assertNull(monitor(a));
		dialog("No Network");
		assertFalse(video.isPlaying());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(video.isPlaying());
		// For this non-http stream, prepare alone hides the indicator.
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		idle();
		assertFalse(TestSupport.shown(a, R.id.progressBar2));
		// An error while offline shows No Network again, and cancelling that dialog finishes the
		// activity.
		shadowOf(video).getOnErrorListener().onError(null, 1, 0);
		dialog("No Network").cancel();
		idle();
		assertTrue(a.isFinishing());
	}
}
