/*
 * Puts each text subtitle from the media player into the VideoPlayer's subtitleView and ignores
 * bitmap subtitle updates.
 */
package com.bridenix.footballlive;

import io.vov.vitamio.MediaPlayer;

final class TimedTextListener implements MediaPlayer.OnTimedTextListener {

	final VideoPlayer player;

	TimedTextListener( VideoPlayer videoPlayer )
	{
		player = videoPlayer;
	}
	@Override
	public final void onTimedText(String text) {
		player.subtitleView.setText(text);
	}

	@Override
	public final void onTimedTextUpdate(byte[] pixels, int width, int height) {

	}
}
