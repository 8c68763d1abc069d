package com.bridenix.footballlive;

/**
 * Runs the superclass onAdClosed() first and then finishes the player.
 */
final class InterstitialCloseListener extends com.google.android.gms.ads.AdListener 
{

	final VideoPlayer player;

	InterstitialCloseListener( VideoPlayer videoPlayer )
	{
		player = videoPlayer;
	}

	@Override
	public final void onAdClosed() {
		super.onAdClosed();
		player.finish();
	}
	
}
