/*
 * Runnable that makes the progressBar2 view of a PlayerActivity visible through
 * IntentHelper.setVisibilityIfChanged.
 */
package com.bridenix.footballlive;

import android.view.View;

import com.bridenix.footballlive.util.IntentHelper;
import com.t20247.livetv.R;

final class PlayerProgressShowTask implements Runnable {
	final PlayerActivity activity;

	PlayerProgressShowTask( PlayerActivity playerAct )
	{
		activity = playerAct;
	}

		@Override
		public final void run()
		{
			IntentHelper.setVisibilityIfChanged( activity.findViewById(R.id.progressBar2), View.VISIBLE);
		}
}
