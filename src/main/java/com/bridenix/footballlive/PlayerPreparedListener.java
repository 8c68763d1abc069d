/*
 * Prepared listener that hides the player's loading indicator, except when the activity's
 * isHttpStream flag is set, where it stays showing.
 */
package com.bridenix.footballlive;

import android.media.MediaPlayer;

final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	final PlayerActivity activity;
	PlayerPreparedListener(PlayerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		if (!activity.isHttpStream)
			activity.hideLoadingIndicator();
		
	}

}
