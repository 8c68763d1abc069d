/*
 * Dialog button handler that dismisses the dialog, then calls rateApp and markRated on the
 * RatingAskActivity, in that order.
 */
package com.bridenix.footballlive;

import android.content.DialogInterface;

final class RatingYesListener implements DialogInterface.OnClickListener {

	final RatingAskActivity activity;

	RatingYesListener( RatingAskActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.rateApp();
		activity.markRated();

	}	
}
