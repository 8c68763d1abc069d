/*
 * Handles media player errors. While the VideoPlayer is active, it shows a dialog whose wording
 * depends on whether the device is online. Pressing Ok and cancelling the dialog both finish the
 * player.
 */
package com.bridenix.footballlive;

import android.app.AlertDialog;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.videoview.SettingsUtlity;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {	

	final VideoPlayer player;

	VideoErrorListener( VideoPlayer videoPlayer )
	{
		player = videoPlayer;
	}


	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {


		if(SettingsUtlity.isOnline(player))
		{
			// isActive is false between onPause and onResume, so no dialog appears while the
			// activity is in the background.
			if(player.isActive) 
			{
				AlertDialog.Builder dialog=new AlertDialog.Builder(player);
				dialog.setTitle("Cannot play video").setMessage("Sorry, this video cannot be played.")
				.setCancelable(true).setPositiveButton("Ok", new ExitClickListener(player));
				dialog.setOnCancelListener(new VideoCancelListener(player));
				player.errorDialog=dialog.create();
				player.errorDialog.show();
			}


		}
		else 
		{
			// Same dialog as the online branch; only the title and message change.
			if(player.isActive)
			{
				AlertDialog.Builder dialog=new AlertDialog.Builder(player);
				dialog.setTitle("NO Network").setMessage("Please check your network")
				.setCancelable(true).setPositiveButton("Ok", new ExitClickListener(player));
				dialog.setOnCancelListener(new VideoCancelListener(player));
				player.errorDialog=dialog.create();
				player.errorDialog.show();
			}

		}


		// Returns true in every case, reporting the error as handled even when no dialog was
		// shown.
		return true;
	}
}
