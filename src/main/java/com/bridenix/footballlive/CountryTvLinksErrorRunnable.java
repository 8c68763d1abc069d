/*
 * Runnable that updates the country TV links screen after a load attempt, choosing what to show
 * from the state code; codes outside 1 to 5 change nothing.
 */
package com.bridenix.footballlive;

import android.view.View;

import com.bridenix.footballlive.util.IntentHelper;
import com.t20247.livetv.R;

final class CountryTvLinksErrorRunnable implements Runnable {
	final CountrySpecificTVLinksActivity activity;
	private final int state;
		CountryTvLinksErrorRunnable(CountrySpecificTVLinksActivity activity,int state) {
			this.activity = activity;
			this.state = state;
		}

		@Override
		public final void run() {
			// states 1 to 4 show the network error, state 5 only hides the refresh indicator
			if (state == 4
					|| state == 2
					|| state == 3
					|| state == 1) {
				// The refresh indicator is hidden before the error view is shown, so both handled
				// outcomes end with it gone.
				IntentHelper.setVisibilityIfChanged(
						activity.findViewById(R.id.refresh_indicator), View.GONE);
				activity.showNetworkError();
			} else if (state == 5) {
				IntentHelper.setVisibilityIfChanged(
						activity.findViewById(R.id.refresh_indicator), View.GONE);
			}
		}
	}
