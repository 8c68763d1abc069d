/*
 * Media player error listener that posts a broken-link dialog when the network is available and a
 * no-network dialog otherwise, both on the UI thread.
 */
package com.bridenix.footballlive;

import android.media.MediaPlayer;

import com.bridenix.footballlive.util.IntentHelper;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	final PlayerActivity activity;

		PlayerErrorListener(PlayerActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			if(IntentHelper.isNetworkAvailable(activity))
				activity.runOnUiThread(new PlayerBrokenLinkRunnable(this));
			else 
				activity.runOnUiThread(new PlayerNoNetworkRunnable(this));
			// Returning true marks the error as handled, so MediaPlayer does not go on to call its
			// completion listener.
			return true;
		}
	

}
