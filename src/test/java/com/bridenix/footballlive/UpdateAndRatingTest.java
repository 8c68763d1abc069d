/*
 * Robolectric tests drive the LiveCricketStreams activity through its update prompt and its rating
 * prompt. Each test first seeds state, either an update config passed through
 * UpdateConfigParser.parseConfig or the "launched" count in the "pref" SharedPreferences, and then
 * builds the activity with start(). It reads the newest dialog with dialog(), presses a button
 * with click() and checks the started intent with assertOpens(). The preferences file carries
 * state between parser, test and activity, so each test writes it before the activity is built.
 */
package com.bridenix.footballlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.bridenix.footballlive.common.UpdateInfo;
import com.bridenix.footballlive.util.UpdateConfigParser;
import com.t20247.livetv.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndRatingTest {

	/**
	 * Store URL the activity opens when a config gives no update URL and when the user chooses to
	 * rate.
	 */
	private static final String STORE = "market://details?id=com.t20247.livetv";

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Same "pref" file that the parser and the activity write, such as z_mode, the ad flags,
	 * launched and rated; mode 0 is private.
	 */
	private final SharedPreferences pref = context.getSharedPreferences("pref", 0);

	private ActivityController<LiveCricketStreams> start() {
		// Caches an empty "d" list under "flash_links" before the activity is built, so its setup
		// finds that entry already present.
		TestSupport.cache(context, "flash_links", "{\"d\":[]}");
		return Robolectric.buildActivity(LiveCricketStreams.class).setup();
	}

	/**
	 * Fails unless the newest dialog Robolectric recorded is showing with exactly this title and
	 * message; returning it lets a caller check isShowing() again after a click.
	 */
	private static AlertDialog dialog(String title, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	/**
	 * Idling the main looper runs the work the click posts, so a dismissal or a started activity
	 * is in place before the caller asserts.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * getNextStartedActivity() removes one intent from the shadow's queue on each call, and a null
	 * result would fail here with a NullPointerException.
	 */
	private static void assertOpens(LiveCricketStreams activity, String url) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	// Update: a newer stored config shows its dialog on resume; Update opens its URL, Not Now
	// closes an optional update and finishes on a mandatory one
	@Test
	public void newerStoredUpdateShowsDialog() {
		// Version 5 with title, text, URL, z=2, a1=0 and a2=7; a non-null result means the config
		// was accepted and its values were stored.
		assertNotNull(UpdateConfigParser.parseConfig("{\"v\":5,\"vt\":\"New\",\"vd\":\"Get it\","
				+ "\"vu\":\"https://example.com/app\",\"z\":2,\"a1\":0,\"a2\":7}", context));
		assertEquals(2, pref.getInt("z_mode", 0));
		// a1 of 0 turns top_ad off, while a2 of 7 leaves bottom_ad on.
		assertTrue(!pref.getBoolean("top_ad", true) && pref.getBoolean("bottom_ad", true));
		ActivityController<LiveCricketStreams> controller = start();
		LiveCricketStreams activity = controller.get();
		// Version 5 is newer, so the update dialog is already showing after setup, and Update
		// opens the configured URL.
		click(dialog("New", "Get it"), AlertDialog.BUTTON_POSITIVE);
		assertOpens(activity, "https://example.com/app");
		// Pausing and resuming shows the dialog again, so the prompt is raised on resume and not
		// only on creation.
		controller.pause().resume();
		AlertDialog optional = dialog("New", "Get it");
		click(optional, AlertDialog.BUTTON_NEGATIVE);
		// Not Now on an optional update only closes the dialog and leaves the activity running.
		assertFalse(optional.isShowing() || activity.isFinishing());
		// The last argument marks this update as mandatory, so Not Now finishes the activity
		// instead.
		activity.showUpdateDialog(new UpdateInfo(9, "Must", "Now", STORE, true));
		click(dialog("Must", "Now"), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	// Parser rules: default title, text and store URL; a missing flag enables, another value keeps it
	@Test
	public void parserDefaultsAndAdFlags() {
		// top_ad starts false, so the next parse shows that a1=7 leaves it unchanged while a2=0
		// switches bottom_ad off.
		pref.edit().putBoolean("top_ad", false).commit();
		assertNotNull(UpdateConfigParser.parseConfig("{\"v\":3,\"a1\":7,\"a2\":0,\"z\":4}", context));
		assertFalse(pref.getBoolean("top_ad", true) || pref.getBoolean("bottom_ad", true));
		// With only v given, both ad flags go back to true and z_mode becomes 0, replacing the 4
		// stored by the previous parse.
		assertNotNull(UpdateConfigParser.parseConfig("{\"v\":3}", context));
		assertTrue(pref.getBoolean("top_ad", false) && pref.getBoolean("bottom_ad", false));
		assertEquals(0, pref.getInt("z_mode", 4));
		LiveCricketStreams activity = start().get();
		// The config had no title, text or URL, so the dialog uses the default strings and Update
		// opens STORE.
		click(dialog("Update Available", "Please Update the app to play all the video formats"),
				AlertDialog.BUTTON_POSITIVE);
		assertOpens(activity, STORE);
	}

	// No dialog when the offered version is not newer; a non-numeric version writes nothing
	@Test
	public void noDialogWithoutNewerVersion() {
		// Version 1 is accepted but is not newer; the snapshot taken next proves the bad config
		// below writes nothing.
		assertNotNull(UpdateConfigParser.parseConfig("{\"v\":1}", context));
		Map<String, ?> stored = new HashMap<>(pref.getAll());
		// A string v makes the parse return null, and the z and a1 values beside it are not stored
		// either.
		assertNull(UpdateConfigParser.parseConfig("{\"v\":\"x\",\"z\":3,\"a1\":0}", context));
		assertEquals(stored, pref.getAll());
		start();
		// Null because no dialog was created during this test's setup.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	// Rating: above three launches back asks and resets the count; Rate US opens the store and marks rated
	@Test
	public void backAfterFourthLaunchAsksForRating() {
		// The count of 3 rises above three at launch, so back shows the rating dialog instead of
		// finishing, and the stored count afterwards is 1.
		pref.edit().putInt("launched", 3).commit();
		LiveCricketStreams activity = start().get();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals(1, pref.getInt("launched", 0));
		click(dialog("Rate 5 Star", "Please consider rating our Service and Encourage Us."), AlertDialog.BUTTON_POSITIVE);
		assertOpens(activity, STORE);
		assertTrue(pref.getBoolean("rated", false));
		// Once rated is true, back finishes even with a count of 9, so the prompt is not repeated.
		pref.edit().putInt("launched", 9).commit();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	// Rating branches: three launches leave on back, the Rate menu opens the store, Later closes the screen
	@Test
	public void fewLaunchesLeaveAndLaterCloses() {
		// A count of 2 becomes 3 at launch, which is not above three, so the first back finishes
		// without a dialog.
		pref.edit().putInt("launched", 2).commit();
		LiveCricketStreams activity = start().get();
		// The Rate menu item opens the store directly, without the dialog.
		shadowOf(activity).clickMenuItem(R.id.action_rate);
		assertOpens(activity, STORE);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// A second activity on the same preferences raises the count to 4, so back now shows the
		// rating dialog, and Later finishes.
		activity = start().get();
		activity.onBackPressed();
		click(dialog("Rate 5 Star", "Please consider rating our Service and Encourage Us."), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}
}
