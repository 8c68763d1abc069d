package com.bridenix.footballlive;

import android.content.DialogInterface;

/**
 * Message dialog button listener that reports Retry. The clicked button index is ignored.
 */
final class ActionBarDialogCloseListener implements DialogInterface.OnClickListener {
	final ActionBarDialogDisplayActivity activity;
	private final int resultCode;
		ActionBarDialogCloseListener(ActionBarDialogDisplayActivity activity) {
			this.activity = activity;
			resultCode = 0;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
		activity.onRetryClicked();
			
			
		}
	}
