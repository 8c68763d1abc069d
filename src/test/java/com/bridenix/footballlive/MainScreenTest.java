/*
 * Robolectric tests of the main screen's three tabs, each with a list, a parent view, a refresh
 * indicator and an initial loading indicator, kept in parallel arrays by tab index. start() can
 * seed the link cache for all three lists before launching the activity, then waits for the fetch
 * threads. The tests check each tab's title, selection and rows, the fetch error dialog with its
 * Retry and Cancel, and that the tab left on stop is the one selected at the next launch.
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
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.t20247.livetv.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Parallel arrays indexed by tab: entry i of each belongs to tab i, so tab 2 pairs WORLD TV
	 * with all_sports_links.
	 */
	private static final int[] LISTS = { R.id.world_tv_links, R.id.live_cricket_links, R.id.all_sports_links };
	private static final int[] PARENTS = { R.id.world_tv__parent, R.id.live_cricket_parent, R.id.all_sports_parent };
	private static final int[] REFRESH = { R.id.world_tv_refresh_indicator, R.id.cricket_refresh_indicator,
			R.id.all_sports_refresh_indicator };
	private static final int[] INITIAL = { R.id.world_tv_initial_loading_indicator,
			R.id.cricket_initial_loading_indicator, R.id.allsports_initial_loading_indicator };
	private static final String[] TITLES = { "FOOTBALL TV", "Live CLT20", "WORLD TV" };
	private static final String[][] ROWS = { { "Sky", "Paid" }, { "Star" }, { "India | Hindi", "Peru" } };

	private final Context context = RuntimeEnvironment.getApplication();

	private ActivityController<LiveCricketStreams> start(boolean cached) throws Exception {
		if (cached) {
			// flash_links feeds tab 0: Sky has two addresses and Paid is a paid entry, yet each is
			// a single row.
			TestSupport.cache(context, "flash_links",
					"{\"d\":[{\"m\":\"Sky\",\"u\":\"a,b\",\"n\":\"A,B\"},{\"mw\":\"Paid\",\"uw\":\"p\"}]}");
			TestSupport.cache(context, "CricketDirectLinks", "{\"d\":[{\"m\":\"Star\",\"u\":\"s\"}]}");
			// category_contents feeds tab 2: India also shows its "d" text Hindi as a second
			// visible text while Peru has none, so TestSupport.rows gives "India | Hindi" and
			// "Peru".
			TestSupport.cache(context, "category_contents", "{\"i\":[{\"i\":\"1\",\"v\":\"1\",\"u\":\"http://a,http://b\","
					+ "\"n\":\"India\",\"d\":\"Hindi\",\"r\":30},{\"i\":\"2\",\"v\":\"1\",\"u\":\"http://c\",\"n\":\"Peru\"}]}");
		}
		ActivityController<LiveCricketStreams> controller = Robolectric.buildActivity(LiveCricketStreams.class).setup();
		TestSupport.settle();
		return controller;
	}

	/**
	 * The tab strip's first child is the row holding the tab views.
	 */
	private static ViewGroup tabs(Activity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
	}

	private static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	// Each tab's title, selection, list rows, fetch and indicators; refresh fetches again
	@Test
	public void eachTabShowsItsCachedList() throws Exception {
		LiveCricketStreams activity = start(true).get();
		ViewGroup tabs = tabs(activity);
		assertEquals(3, tabs.getChildCount());
		for (int tab = 0; tab < 3; tab++) {
			assertEquals(TITLES[tab], ((TextView) tabs.getChildAt(tab)).getText().toString());
			tabs.getChildAt(tab).performClick();
			// Clicking a tab shows its refresh indicator at once; settle then lets the fetch
			// finish, after which both indicators are expected hidden.
			assertTrue(TestSupport.shown(activity, REFRESH[tab]));
			TestSupport.settle();
			assertEquals(Arrays.asList(ROWS[tab]), TestSupport.rows((ListView) activity.findViewById(LISTS[tab])));
			assertFalse(TestSupport.shown(activity, INITIAL[tab]) || TestSupport.shown(activity, REFRESH[tab]));
			// Only the clicked tab is marked selected, and only its parent view is visible.
			for (int other = 0; other < 3; other++) {
				assertEquals(other == tab, tabs.getChildAt(other).isSelected());
				assertEquals(other == tab, TestSupport.shown(activity, PARENTS[other]));
			}
		}
		// Refresh acts on the current tab, which is tab 2 after the loop.
		shadowOf(activity).clickMenuItem(R.id.action_refresh);
		assertTrue(TestSupport.shown(activity, REFRESH[2]));
		TestSupport.settle();
		assertFalse(TestSupport.shown(activity, REFRESH[2]));
		assertEquals(Arrays.asList(ROWS[2]), TestSupport.rows((ListView) activity.findViewById(LISTS[2])));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	// Error path: nothing cached and no answer; Retry fetches again, Cancel toasts; offline title
	@Test
	public void networkErrorDialogRetriesOrCancels() throws Exception {
		// With nothing cached, the launch is expected to end in the fetch error dialog.
		LiveCricketStreams activity = start(false).get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Could not get Data", title(dialog));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.settle();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// Retry fetches again and, failing again, creates a new dialog rather than reusing the
		// first.
		assertNotSame(dialog, again);
		assertTrue(again.isShowing());
		// Cancel is expected to leave a toast asking to retry once the main looper is idled.
		again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Could not refresh links, Please retry", ShadowToast.getTextOfLatestToast());
		// With no active network, the refresh shows No Network instead of the fetch error title.
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		shadowOf(activity).clickMenuItem(R.id.action_refresh);
		TestSupport.settle();
		assertEquals("No Network", title(ShadowAlertDialog.getLatestAlertDialog()));
	}

	// The tab saved in onStop is selected and shown on the next launch
	@Test
	public void lastTabRestoredOnNextLaunch() throws Exception {
		ActivityController<LiveCricketStreams> first = start(true);
		tabs(first.get()).getChildAt(1).performClick();
		// Stop is needed here; the selected index 1 is only expected to persist after it.
		first.pause().stop();
		// The second launch seeds no cache, so the Star row must come from the cache the first
		// launch left stored.
		LiveCricketStreams activity = start(false).get();
		for (int tab = 0; tab < 3; tab++) {
			assertEquals(tab == 1, tabs(activity).getChildAt(tab).isSelected());
			assertEquals(tab == 1, TestSupport.shown(activity, PARENTS[tab]));
		}
		assertEquals(Arrays.asList(ROWS[1]), TestSupport.rows((ListView) activity.findViewById(LISTS[1])));
	}
}
