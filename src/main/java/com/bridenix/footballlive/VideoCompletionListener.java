/*
 * Closes the VideoPlayer as soon as the media player reports that playback reached its end.
 */
package com.bridenix.footballlive;

import io.vov.vitamio.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoPlayer player;

	VideoCompletionListener( VideoPlayer videoPlayer )
	{
		player = videoPlayer;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		player.finish();
	}
}
