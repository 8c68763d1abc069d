package com.bridenix.footballlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.t20247.livetv.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric, its host here, and prints what the screen shows. With
 * -Dlists=FOLDER each file there (named after a cache key) is first put into the link cache, as
 * after an earlier run. Kept out of the default test run; the README shows how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String lists = System.getProperty("lists");
		if (lists != null) {
			for (File file : new File(lists).listFiles()) {
				TestSupport.cache(context, file.getName().replaceFirst("\\.json$", ""),
						new String(Files.readAllBytes(file.toPath()), "UTF-8"));
			}
		}
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		TestSupport.settle();

		System.out.println("Title: " + activity.getActionBar().getTitle());
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			System.out.println("Tab: " + tab.getText() + (tab.isSelected() ? " (selected)" : ""));
		}
		for (int id : new int[] { R.id.world_tv_links, R.id.live_cricket_links, R.id.all_sports_links }) {
			ListView list = (ListView) activity.findViewById(id);
			if (((View) list.getParent()).getVisibility() == View.VISIBLE) {
				for (String row : TestSupport.rows(list)) {
					System.out.println("Row: " + row);
				}
			}
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		}
	}
}
