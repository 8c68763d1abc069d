/*
 * Counts launches in the "pref" preferences and, after enough launches without a rating, catches
 * the back press to ask the user to rate the app in the store. onCreate raises the counter, and
 * showing the prompt resets it to 1, so the prompt returns only after several more launches.
 * markRated sets a "rated" flag that stops both counting and prompting.
 */
package com.bridenix.footballlive;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

public class RatingAskActivity extends ActionBarDialogDisplayActivity {
	private AlertDialog ratingDialog;

	protected final void rateApp() {
		// Opens this package's store page; if starting the activity throws, the exception is
		// swallowed and nothing happens.
		Uri uri = Uri.parse("market://details?id="
				+ this.getBaseContext().getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			this.startActivity(intent);
		} catch (Exception ignored) {
		}
	}

	protected final void markRated() {
		SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean("rated", true).commit();
	}

	@Override
	public void onBackPressed() {
		SharedPreferences sp = this.getSharedPreferences("pref", Context.MODE_PRIVATE);
		boolean cancelled = false;

	 	// Example: from the default of 1, three onCreate calls store 2, 3 and 4. The prompt needs
	 	// a value above 3, so it first appears on the back press after the third creation.
	 	if (!sp.getBoolean("rated", false)
	 			&& sp.getInt("launched", 1) > 3) {

	 		// While not resumed, back finishes normally and the counter is not reset.
	 		if (isResumed) {
	 			if (ratingDialog == null || !ratingDialog.isShowing()) {

	 				AlertDialog.Builder builder = new AlertDialog.Builder(this);
	 				builder.setTitle("Rate 5 Star").setMessage("Please consider rating our Service and Encourage Us.").setCancelable(true)
					.setPositiveButton("Rate US", new RatingYesListener(this))
					.setNegativeButton("Later", new RatingCloseListener(this));

	 				builder.setCancelable(true);

	 				ratingDialog = builder.create();
	 				ratingDialog.show();
	 			}

	 			// Back is consumed whenever the prompt is due, even if a rating dialog is already
	 			// showing.
	 			cancelled = true;
	 		}

	 		if (cancelled) {
		 		sp.edit().putInt("launched", 1).commit();
			} else {
				cancelled = false;
			}
	 		
	 	} else {
	 		cancelled = false;
	 	}

		if (!cancelled) {
			super.onBackPressed();

		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);

		if (!sharedPreferences.getBoolean("rated", false)) {

			int launched = sharedPreferences.getInt("launched", 1) + 1;
			// The cap keeps the counter below Integer.MAX_VALUE, so adding 1 cannot overflow; once
			// it reaches the cap, the stored value stops increasing.
			if (launched < 2146483647) {
				sharedPreferences.edit().putInt("launched", launched).commit();
			}
		}		
	}
}
