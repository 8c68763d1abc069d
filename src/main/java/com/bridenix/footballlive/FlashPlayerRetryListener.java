/*
 * Dialog button listener that has FlashPlayer load its stream again, ignoring which button was
 * pressed.
 */
package com.bridenix.footballlive;

import android.content.DialogInterface;

class FlashPlayerRetryListener implements DialogInterface.OnClickListener {

	FlashPlayer player;

	FlashPlayerRetryListener(FlashPlayer flashPlayer){
		this.player = flashPlayer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
player.loadStream();
	}

}
