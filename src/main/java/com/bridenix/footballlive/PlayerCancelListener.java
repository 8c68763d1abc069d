/*
 * Dialog cancel listener that finishes the player activity, so cancelling the dialog also leaves
 * playback.
 */
package com.bridenix.footballlive;

import android.content.DialogInterface;

final class PlayerCancelListener implements DialogInterface.OnCancelListener {
	final PlayerActivity activity;

		PlayerCancelListener(PlayerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			activity.finish();
		}
	}
