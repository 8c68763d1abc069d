/*
 * Dialog button listener that closes the FlashPlayer activity by finishing it, ignoring the button
 * index.
 */
package com.bridenix.footballlive;

import android.content.DialogInterface;

class FlashPlayerFinishListener implements DialogInterface.OnClickListener {
	FlashPlayer player;
	
	FlashPlayerFinishListener(FlashPlayer flashPlayer){
		this.player = flashPlayer;
	}
	
@Override
public void onClick(DialogInterface dialog, int which) {
player.finish();
}

}
