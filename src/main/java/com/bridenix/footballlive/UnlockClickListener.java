/*
 * Click handler for the unlock button. When a media controller exists, it unlocks the controls,
 * shows an UNLOCKED overlay and hides the button at once.
 */
package com.bridenix.footballlive;

import android.view.View;

final class UnlockClickListener implements View.OnClickListener {
	final VideoPlayer player;

	UnlockClickListener( VideoPlayer videoPlayer )
	{
		player = videoPlayer;
	}

	@Override
	public final void onClick(View view) {
		if (player.mediaController != null) {
			player.mediaController.setUnlocked();

			player.showOverlayMessage("UNLOCKED", 0);
			player.fadeUnlockButton(true);	
		}        
	}
}
