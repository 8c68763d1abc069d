/*
 * Makes the ad holder view of a PlayerActivity visible when run, and does nothing if the current
 * layout has no such view.
 */
package com.bridenix.footballlive;

import android.view.View;

import com.t20247.livetv.R;

final class AdHolderShowTask implements Runnable {
	final PlayerActivity activity;

	AdHolderShowTask( PlayerActivity playerAct )
	{
		activity = playerAct;
	}


	@Override
	public final void run()
	{
		final View adHolder = activity.findViewById(R.id.in_mobi_adHolder);
		if( adHolder != null )
		{
			adHolder.setVisibility( View.VISIBLE );
		}
	}
}
