package com.bridenix.footballlive;

import android.content.DialogInterface;

/**
 * Dialog button listener that reports the update as skipped. The clicked button index is ignored.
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
		activity.onUpdateSkipped();
			
			
		}
	}
