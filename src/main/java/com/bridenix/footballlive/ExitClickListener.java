/*
 * Dialog button handler that closes the VideoPlayer whichever button was pressed, since which is
 * ignored.
 */
package com.bridenix.footballlive;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {	

	final VideoPlayer player;

	ExitClickListener( VideoPlayer videoPlayer )
	{
		player = videoPlayer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		player.finish();
	}
}
