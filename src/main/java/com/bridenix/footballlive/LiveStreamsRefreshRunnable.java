/*
 * Runnable that updates the LiveCricketStreams screen from a state code and the parser of the list
 * involved, so one class serves the cricket, world TV and all-sports lists.
 */
package com.bridenix.footballlive;

import android.view.View;

import com.linkparser.core.api.ListParser;
import com.bridenix.footballlive.model.ChannelListParser;
import com.bridenix.footballlive.model.CountryListParser;
import com.bridenix.footballlive.model.ExtendedChannelListParser;
import com.t20247.livetv.R;

final class LiveStreamsRefreshRunnable implements Runnable {
	final LiveCricketStreams streams;
	private final int state;
	private final ListParser item;
		LiveStreamsRefreshRunnable(LiveCricketStreams streams,int state,ListParser item) {
			this.streams = streams;
			this.state = state;
			this.item = item;
		}

		/**
		 * For state 5 the item's runtime type picks the indicator: ExtendedChannelListParser the
		 * cricket one, ChannelListParser the world TV one, CountryListParser the all-sports one; a
		 * null or other item, or any other state, leaves the screen unchanged.
		 */
		@Override
		public final void run() {
			// states 1 to 4 show the network error, state 5 hides the refresh indicator of the list the item belongs to
			if (state == 4
					|| state == 2
					|| state == 3
					|| state == 1) {
				// This path ignores the item, so the same error is shown whichever list failed.
				streams.showNetworkError();
			} else if (state == 5
					&& item instanceof ExtendedChannelListParser) {
				(streams.findViewById(R.id.cricket_refresh_indicator))
						.setVisibility(View.GONE);
			} else if (state == 5
					&& item instanceof ChannelListParser) {
				(streams.findViewById(R.id.world_tv_refresh_indicator))
						.setVisibility(View.GONE);
			} else if (state == 5
					&& item instanceof CountryListParser) {
				(streams.findViewById(R.id.all_sports_refresh_indicator))
						.setVisibility(View.GONE);
			}
		}
	}
