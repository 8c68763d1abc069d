/*
 * Hides the VideoPlayer's progress indicator on any info event, whatever its code, and returns
 * false so the event is not marked as handled.
 */
package com.bridenix.footballlive;

import android.view.View;

import io.vov.vitamio.MediaPlayer;

final class VideoInfoListener implements MediaPlayer.OnInfoListener {

	final VideoPlayer player;

	VideoInfoListener( VideoPlayer videoPlayer )
	{
		player = videoPlayer;
	}

	@Override
	public final boolean onInfo(MediaPlayer mp, int what, int extra) {
		if (player.progressIndicator != null && player.progressIndicator.getVisibility() != View.GONE)
			player.progressIndicator.setVisibility(View.GONE);
		return false;
	}
}
