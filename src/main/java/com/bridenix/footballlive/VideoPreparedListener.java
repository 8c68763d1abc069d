/*
 * When the media is prepared, this sets normal playback speed, hides the progress indicator and,
 * if the flag from the intent allows it, starts loading the interstitial. Before that point, back
 * simply exits.
 */
package com.bridenix.footballlive;

import android.view.View;

import io.vov.vitamio.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoPlayer player;
	private final boolean showInterstitial;

	VideoPreparedListener( VideoPlayer videoPlayer ,boolean showInterstitial)
	{
		player = videoPlayer;
		this.showInterstitial=showInterstitial;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		mp.setPlaybackSpeed(1.0f);
		if (player.progressIndicator != null)
			player.progressIndicator.setVisibility(View.GONE);
		if (showInterstitial) 
		{
			player.loadAd();
		}
	}
}
