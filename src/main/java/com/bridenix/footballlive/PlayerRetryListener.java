/*
 * Dialog button listener that retries playback: it dismisses the dialog, shows the loading
 * indicator, and restarts the player view on the activity's videoUrl.
 */
package com.bridenix.footballlive;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.VideoView;

import com.t20247.livetv.R;

final class PlayerRetryListener implements DialogInterface.OnClickListener {

		final PlayerActivity activity;

		PlayerRetryListener(PlayerActivity activity ) {
			this.activity = activity;
		}

		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			activity.showLoadingIndicator();
			final VideoView videoView = (VideoView) (activity.findViewById(R.id.player));
			// Setting the URI again opens the stream anew instead of resuming the failed playback.
			videoView.setVideoURI(Uri.parse(activity.videoUrl));
			videoView.start();
		}
	}
