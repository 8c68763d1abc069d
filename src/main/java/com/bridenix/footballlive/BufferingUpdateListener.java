/*
 * Shows the VideoPlayer's progress indicator while playback is stalled with little buffered, and
 * hides it otherwise.
 */
package com.bridenix.footballlive;

import android.view.View;

import io.vov.vitamio.MediaPlayer;

final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

	final VideoPlayer player;

	BufferingUpdateListener( VideoPlayer videoPlayer )
	{
		player = videoPlayer;
	}

	@Override
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {
		// For example, paused at 50% buffered shows the indicator, while 95%, or any percent while
		// playing, hides it. Visibility is set only when it differs.
		if(!mp.isPlaying() && percent <= 90)
		{
			if (player.progressIndicator != null && player.progressIndicator.getVisibility() != View.VISIBLE)
				player.progressIndicator.setVisibility(View.VISIBLE);
		}
		else
		{
			if (player.progressIndicator != null && player.progressIndicator.getVisibility() != View.GONE)
				player.progressIndicator.setVisibility(View.GONE);
		}
	}
}
