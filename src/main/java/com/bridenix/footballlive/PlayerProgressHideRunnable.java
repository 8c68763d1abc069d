/*
 * Runnable that hides the player activity's progressBar2 view through
 * IntentHelper.setVisibilityIfChanged; it must run on the UI thread since it touches a view.
 */
package com.bridenix.footballlive;

import android.view.View;

import com.bridenix.footballlive.util.IntentHelper;
import com.t20247.livetv.R;

final class PlayerProgressHideRunnable implements Runnable {
	final PlayerActivity activity;
	PlayerProgressHideRunnable(PlayerActivity activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		IntentHelper.setVisibilityIfChanged(activity.findViewById(R.id.progressBar2),
				View.GONE);
	}
}
