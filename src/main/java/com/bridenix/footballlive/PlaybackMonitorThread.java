/*
 * Polls a VideoView from a background thread until its position differs from the PlayerActivity's
 * resumePosition. Each unchanged check calls showLoadingIndicator and sleeps a second; once the
 * position moves it calls hideLoadingIndicator and ends.
 */
package com.bridenix.footballlive;

import android.widget.VideoView;

public final class PlaybackMonitorThread extends Thread
{
	final PlayerActivity player;
	/**
	 * Volatile so that a stopMonitoring call from another thread is seen at the next loop check.
	 */
	private volatile boolean stopRequested;
	private VideoView videoView;

	public PlaybackMonitorThread( PlayerActivity playerActivity ,VideoView videoView) {


		this.player = playerActivity;
		this.videoView = videoView;
	}


	public final void stopMonitoring(){

		stopRequested = true;
	}

	@Override
	public final void run() {
		try {
			while (!stopRequested) 
			{
				int pos = videoView.getCurrentPosition();
				if(player.resumePosition == pos)//Buffering in progress
				{
					player.showLoadingIndicator();          			
					player.resumePosition = pos;
					try {
						Thread.sleep(1000);
					} catch (Exception e) 
					{
					}
				}
				else 
				{
					player.hideLoadingIndicator();
					return;
				}
			}

		} catch (Exception e) {
		}
	}
}
