/*
 * Wraps ActionBarDialogDisplayActivity.checkForUpdate in a Runnable so it can be passed wherever a
 * Runnable is accepted.
 */
package com.bridenix.footballlive;

final class UpdateCheckRunnable implements Runnable {
	final ActionBarDialogDisplayActivity activity;

	UpdateCheckRunnable( ActionBarDialogDisplayActivity act )
	{
		activity = act;
	}

	@Override
	public final void run()
	{
		activity.checkForUpdate();
	}
}
