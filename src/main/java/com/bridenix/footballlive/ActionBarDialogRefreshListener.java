package com.bridenix.footballlive;

import android.content.DialogInterface;

/**
 * Message dialog button listener that calls onCancelClicked, whichever button was pressed.
 */
final class ActionBarDialogRefreshListener implements DialogInterface.OnClickListener {
	final ActionBarDialogDisplayActivity activity;
	private final int resultCode;

		ActionBarDialogRefreshListener(ActionBarDialogDisplayActivity activity) {
			this.activity = activity;
			resultCode = 0;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
activity.onCancelClicked();
 			
			
		}
	}
