/*
 * Dialog button listener that opens the update's version URL in whatever app handles a view
 * intent, regardless of which button index was clicked.
 */
package com.bridenix.footballlive;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bridenix.footballlive.common.UpdateInfo;

final class ActionBarDialogLinkListener implements DialogInterface.OnClickListener {
	private final UpdateInfo item;
	final ActionBarDialogDisplayActivity activity;
	ActionBarDialogLinkListener(ActionBarDialogDisplayActivity activity,UpdateInfo item) {
			this.activity = activity;
			this.item = item;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			// Any exception from parsing the URL or starting the activity is caught and dropped,
			// so the click then has no visible effect.
			try
            {
                	Uri updateUri = Uri.parse(item.getVersionUrl());
					Intent intent = new Intent(
							Intent.ACTION_VIEW,updateUri);
                   activity.startActivity(intent);
            }
            catch(Exception e)
            {
            }			
			
		}
	}
