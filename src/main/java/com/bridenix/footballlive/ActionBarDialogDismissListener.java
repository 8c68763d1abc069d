package com.bridenix.footballlive;

import android.content.DialogInterface;

import com.bridenix.footballlive.common.UpdateInfo;

final class ActionBarDialogDismissListener implements DialogInterface.OnClickListener {
	private final UpdateInfo item;
	final ActionBarDialogDisplayActivity activity;
	
		ActionBarDialogDismissListener(ActionBarDialogDisplayActivity activity,UpdateInfo item) {
			this.activity = activity;
			this.item = item;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			// A mandatory update can't be put off, so declining it finishes the activity. An
			// optional one only closes the dialog and the activity stays open.
			if(item.isMandatory())
				activity.finish();
			else 
			dialog.dismiss();
			
		}
	}
