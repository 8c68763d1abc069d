/*
 * Dialog button listener that opens the store listing named in the market URI from FlashPlayer,
 * using request code 101 for the result.
 */
package com.bridenix.footballlive;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class FlashPlayerInstallListener implements DialogInterface.OnClickListener {
	FlashPlayer player;
	
	FlashPlayerInstallListener(FlashPlayer flashPlayer){
		this.player = flashPlayer;
	}
	 
	public void onClick(DialogInterface dialog,int which) {
		 // If no app can take the market URI or the start fails, a long toast tells the user the
		 // install could not begin.
		 try{
			 player.startActivityForResult(new Intent(
			 Intent.ACTION_VIEW,Uri.parse("market://details?id=com.adobe.flashplayer")),101);
			 }catch(Exception ex){
			 Toast.makeText(player, "Could not Install "+"Flash Player", Toast.LENGTH_LONG).show(); 
			 } 
	}
}
