/*
 * Dialog button listener that dismisses the dialog, hides the player's loading indicator and then
 * finishes the player activity.
 */
package com.bridenix.footballlive;

import android.content.DialogInterface;

final class PlayerExitListener implements DialogInterface.OnClickListener {
	final PlayerActivity activity;

		PlayerExitListener(PlayerActivity activity) {
			this.activity = activity;
		}

		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			activity.hideLoadingIndicator();
			activity.finish();
		}
	}
