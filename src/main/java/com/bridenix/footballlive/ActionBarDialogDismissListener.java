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
			// A mandatory update only closes the dialog and the activity stays open. An optional
			// one finishes the activity.
			if(item.isMandatory())
				dialog.dismiss();
			else 
			activity.finish();
			
		}
	}
