/*
 * Closes the VideoPlayer when a dialog it is attached to is cancelled, for example the error
 * dialog dismissed with the back key.
 */
package com.bridenix.footballlive;

import android.content.DialogInterface;

final class VideoCancelListener implements DialogInterface.OnCancelListener {	
	final VideoPlayer player;

	VideoCancelListener( VideoPlayer videoPlayer )
	{
		player = videoPlayer;
	}
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		player.finish();
	}
}
