package com.bridenix.footballlive;

import android.content.DialogInterface;

/**
 * Dialog button listener that calls onUpdateDismissed, whichever button was pressed.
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
activity.onUpdateDismissed();
 			
			
		}
	}
