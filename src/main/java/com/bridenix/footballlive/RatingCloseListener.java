/*
 * Dialog button handler that dismisses the dialog and closes the RatingAskActivity, without the
 * markRated call the yes handler makes.
 */
package com.bridenix.footballlive;

import android.content.DialogInterface;

final class RatingCloseListener implements DialogInterface.OnClickListener {	
	final RatingAskActivity activity;

	RatingCloseListener( RatingAskActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.finish();
	}
}
