/*
 * Runnable that, when run, asks the activity to show its update dialog for the stored update info.
 */
package com.bridenix.footballlive;

import com.bridenix.footballlive.common.UpdateInfo;

final class ActionBarDialogRunnable implements Runnable {
	final ActionBarDialogDisplayActivity activity;
	private final UpdateInfo item;
		ActionBarDialogRunnable(ActionBarDialogDisplayActivity activity,UpdateInfo item) {
			this.activity = activity;
			this.item = item;
		}

		@Override
		public final void run() {
			activity.showUpdateDialog(item);
			
		}
	}
