package com.bridenix.footballlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.linkfetch.core.worker.LinkFetchThread;
import com.util.prefs.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests and the start runner share: the link cache as LinkFetchThread writes it, waiting
 * for the fetch threads, and reading a list's rows.
 */
final class TestSupport {

	static void cache(Context context, String key, String text) {
		PrefUtils.setPref(context, key, text);
		context.getSharedPreferences("PREF", 0).edit()
				.putLong(key + "time", System.currentTimeMillis()).commit();
	}

	/**
	 * Joins the fetch threads and runs what they and the list filters posted to the main looper.
	 */
	static void settle() throws InterruptedException {
		for (int round = 0; round < 8; round++) {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread instanceof LinkFetchThread) {
					thread.join(20000);
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}

	/**
	 * The visible texts of each row, a row's texts joined with " | ".
	 */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(String.join(" | ", texts(row, new ArrayList<>())));
		}
		return rows;
	}

	private static List<String> texts(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
