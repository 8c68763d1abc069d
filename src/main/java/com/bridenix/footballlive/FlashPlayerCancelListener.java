/*
 * Dialog button listener that finishes the FlashPlayer activity, whichever button index it
 * receives.
 */
package com.bridenix.footballlive;

import android.content.DialogInterface;

class FlashPlayerCancelListener implements DialogInterface.OnClickListener {
	FlashPlayer player;

	FlashPlayerCancelListener(FlashPlayer flashPlayer){
		this.player = flashPlayer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	player.finish();
	}

}
