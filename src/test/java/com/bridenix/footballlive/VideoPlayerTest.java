/*
 * Robolectric tests cover the VideoPlayer activity, which plays a link through a Vitamio VideoView
 * backed by the platform MediaPlayer. start() registers fake media for the source with
 * ShadowMediaPlayer and launches the activity with the link and an interstitial flag, and play()
 * then idles past preparation. Gestures go through swipe(), which dispatches a down, a move and an
 * up into the activity. Results are read from the overlay text, the music stream volume, the
 * window brightness and the video position. HeaderShadow records the headers passed with a data
 * source, so the way links are turned into a source can be checked.
 */
package com.bridenix.footballlive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.t20247.livetv.R;

import io.vov.vitamio.videoview.SettingsUtlity;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

	@Implements(MediaPlayer.class)
	public static class HeaderShadow extends ShadowMediaPlayer {
		/**
		 * Static so that assertSource can read it after the activity made the call; it holds the
		 * map from the latest such call.
		 */
		static Map<String, String> headers;

		@Implementation
		protected void setDataSource(Context context, Uri uri, Map<String, String> h) throws IOException {
			headers = h;
			super.setDataSource(context, uri, h);
		}
	}

	private static VideoPlayer start(String data, String source, boolean ad) {
		// MediaInfo(100000, 1000) gives a 100 s duration and a 1 s preparation delay, which is why
		// play() idles 1000 ms and timedTextAndCompletion idles 101000 ms to reach completion.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(100000, 1000));
		// The link goes in "data_url" and the interstitial permission in "intersial_ad_display";
		// data and source differ when the activity trims or decodes the link before playing it.
		return Robolectric.buildActivity(VideoPlayer.class,
				new Intent().putExtra("data_url", data).putExtra("intersial_ad_display", ad)).setup().get();
	}

	private static VideoPlayer play(String data) {
		VideoPlayer player = start(data, data, true);
		idle(1000);
		return player;
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static VideoView video(Activity a) {
		return a.findViewById(R.id.surface_view);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// through the view tree, so the video view sees the touch before the activity's gestures
	private static boolean swipe(Activity a, int x0, int y0, int x1, int y1) {
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
		// Only the result of the up event is returned, and tests assert it to show that something
		// handled the gesture.
		return a.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	private static long seekBy(Activity a) {
		long before = video(a).getCurrentPosition();
		// An 80-pixel move to the right with 5 pixels of vertical drift counts as horizontal, so
		// it seeks.
		assertTrue(swipe(a, 100, 200, 180, 205));
		// Idling lets the posted seek reach the player before the position is read again.
		shadowOf(Looper.getMainLooper()).idle();
		return video(a).getCurrentPosition() - before;
	}

	private static void assertSource(VideoPlayer p, String url, String... headerValues) {
		// The header values are compared as sets, so keys and order don't matter, and an empty
		// headerValues expects no header map at all.
		assertEquals(DataSource.toDataSource(url), shadowOf(video(p).getMediaPlayer().getPlatformPlayer()).getDataSource());
		assertEquals(headerValues.length == 0 ? null : new HashSet<>(Arrays.asList(headerValues)),
				HeaderShadow.headers == null ? null : new HashSet<>(HeaderShadow.headers.values()));
	}

	// plain links go as a path; "t=" and scrambled MMSH links as URL plus headers
	@Test
	@Config(shadows = HeaderShadow.class)
	public void linkKindsReachThePlatformPlayer() {
		String url = "http://127.0.0.1/v.mp4";
		// The surrounding spaces are trimmed, and a plain link is set without headers.
		assertSource(start(" " + url + " ", url, true), url);
		url = "http://127.0.0.1/t.mp4";
		// A "t=" link sends the URL plus the a= and p= values as headers, and the URL itself is
		// one of the header values.
		assertSource(start("t=" + url + " a=agent p=page", url, true), url, url, "agent", "page");
		url = "http://127.0.0.1/m.mp4";
		// An MMSH link carries an encoded "t=" string after the host part, and the player decodes
		// it into the same URL and headers.
		assertSource(start("MMSH://x/" + SettingsUtlity.encode("t=" + url + " a=ua"), url, true), url, url, "ua");
	}

	// prepared hides the spinner and loads the interstitial when allowed; back then shows it and finishes
	@Test
	public void preparedLoadsInterstitialThatBackShows() {
		// Right after setup the spinner shows and no interstitial exists yet; both change once the
		// 1 s preparation has run.
		VideoPlayer player = start("http://127.0.0.1/v.mp4", "http://127.0.0.1/v.mp4", true);
		assertTrue(TestSupport.shown(player, R.id.progessindicator));
		assertNull(ReflectionHelpers.getField(player, "interstitialAd"));
		idle(1000);
		assertEquals(View.GONE, player.findViewById(R.id.progessindicator).getVisibility());
		InterstitialAd ad = ReflectionHelpers.getField(player, "interstitialAd");
		assertTrue(ad.isLoaded());
		assertEquals(player.getString(R.string.intersial_ad_unit_id), ad.getAdUnitId());
		// Back shows the loaded interstitial, which is then no longer loaded, and finishes the
		// activity.
		player.onBackPressed();
		assertFalse(ad.isLoaded());
		assertTrue(player.isFinishing());
		// With the flag false, no interstitial is created even after preparation.
		player = start("http://127.0.0.1/n.mp4", "http://127.0.0.1/n.mp4", false);
		idle(1000);
		assertFalse(TestSupport.shown(player, R.id.progessindicator));
		assertNull(ReflectionHelpers.getField(player, "interstitialAd"));
	}

	// vertical swipes set volume (right half) and brightness (left half); a horizontal one seeks
	@Test
	public void swipesSetVolumeBrightnessAndSeek() {
		// Sets the starting system brightness to 51 so the window level after the left-half swipe
		// can be checked against a known start.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
		VideoPlayer player = play("http://127.0.0.1/v.mp4");
		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		// Volume starts at 0, and a 200-pixel upward swipe on the right half raises STREAM_MUSIC
		// to 9, shown after a non-breaking space.
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(swipe(player, 240, 300, 245, 100));
		assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("\u00A09", text(player, R.id.player_overlay_info));
		// The same swipe on the left half changes the window brightness and leaves the volume at
		// 9.
		assertTrue(swipe(player, 80, 300, 85, 100));
		assertEquals(0.24375f, player.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// A normal link seeks forward past this bound, and the overlay shows the new position with
		// the delta.
		assertTrue(seekBy(player) > 3381);
		assertEquals("0:03 [+0:03]", text(player, R.id.player_overlay_info));
	}

	// live protocols and m3u8 playlists don't seek
	@Test
	public void liveLinksDoNotSeek() {
		// Each of these links stays under the bound, including the upper-case .M3U8, although the
		// overlay still reports a +0:03 delta.
		for (String url : new String[] { "rtsp://v/a", "rtmp://v/a", "mms://v/a", "http://v/a.M3U8" }) {
			VideoPlayer player = play(url);
			assertTrue(url, seekBy(player) < 3381);
			assertTrue(text(player, R.id.player_overlay_info).endsWith(" [+0:03]"));
		}
	}

	// the layout button cycles from FIT to STRETCH, CROP, 100% and back
	@Test
	public void layoutButtonCycles() {
		VideoPlayer player = play("http://127.0.0.1/v.mp4");
		// Starting from FIT, each click advances one step; modes holds the VideoView layout number
		// expected after each name, ending back at 1 for FIT SCREEN.
		String[] names = { "STRETCH", "CROP", "100%", "FIT SCREEN" };
		int[] modes = { 2, 3, 0, 1 };
		for (int i = 0; i < 4; i++) {
			player.findViewById(R.id.layout_btn).performClick();
			assertEquals(names[i], text(player, R.id.player_overlay_info));
			assertEquals(modes[i], video(player).getVideoLayout());
		}
	}

	private static ArrayList<View> onScreen(Activity a, String text) {
		ArrayList<View> found = new ArrayList<>();
		// Finds the controller's Lock button by its label, since the test has no id for it.
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found;
	}

	// a tap on the video shows the controller's Lock button for three seconds; locking ignores
	// taps and gestures and shows the unlock button, which unlocks
	@Test
	public void lockAndUnlock() {
		VideoPlayer player = play("http://127.0.0.1/v.mp4");
		MediaController controller = video(player).getMediaController();
		View unlock = player.findViewById(R.id.unlock_btn);
		// The controller starts hidden, so no Lock label is on screen.
		assertTrue(onScreen(player, "Lock").isEmpty());
		// A swipe with no movement acts as a tap and shows the controller.
		swipe(player, 220, 320, 220, 320);
		onScreen(player, "Lock").get(0).performClick();
		assertEquals("LOCKED", text(player, R.id.player_overlay_info));
		// After three seconds the controller has hidden, and a tap while locked doesn't bring the
		// Lock button back.
		idle(3000);
		swipe(player, 220, 320, 220, 320);
		assertTrue(onScreen(player, "Lock").isEmpty());
		// Clearing the animation lets the next check prove that the swipe started a new animation
		// on the unlock button while the volume stayed at 0.
		unlock.clearAnimation();
		assertTrue(swipe(player, 240, 300, 245, 100));
		assertNotNull(unlock.getAnimation());
		assertEquals(0, ((AudioManager) player.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
		// Unlock clears the controller's lock, and the following swipe is handled again.
		unlock.performClick();
		assertFalse(controller.isLocked());
		assertEquals("UNLOCKED", text(player, R.id.player_overlay_info));
		assertTrue(swipe(player, 240, 300, 245, 100));
	}

	// errors show a dialog (by connectivity) whose button finishes
	@Test
	public void errorDialogFinishes() {
		VideoPlayer player = play("http://127.0.0.1/v.mp4");
		// Error 1 with extra 0 is raised on the platform player and reaches the activity, which
		// shows the dialog.
		shadowOf(video(player).getMediaPlayer().getPlatformPlayer()).invokeErrorListener(1, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cannot play video", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player.isFinishing());
		// With no active network and a source whose setDataSource throws IOException, the new
		// player shows the NO Network dialog.
		shadowOf((ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ShadowMediaPlayer.addException(DataSource.toDataSource("http://127.0.0.1/x.mp4"), new IOException());
		player = start("http://127.0.0.1/x.mp4", "http://127.0.0.1/x.mp4", true);
		assertEquals("NO Network", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	// timed text shows in the subtitle view and completion finishes
	@Test
	public void timedTextAndCompletion() {
		VideoPlayer player = play("http://127.0.0.1/v.mp4");
		// The listener is read from the video view's field and called directly with one line of
		// text.
		io.vov.vitamio.MediaPlayer.OnTimedTextListener listener = ReflectionHelpers.getField(video(player), "onTimedTextListener");
		listener.onTimedText("Goal!");
		assertEquals("Goal!", text(player, R.id.subtitle_view));
		assertFalse(player.isFinishing());
		// 101 s covers the 1 s preparation plus the 100 s duration, so playback completes and the
		// activity finishes.
		idle(101000);
		assertTrue(player.isFinishing());
	}
}
