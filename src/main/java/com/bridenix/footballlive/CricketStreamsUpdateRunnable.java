/*
 * Runnable that replaces the live cricket adapter's channels with an ExtendedChannelListParser
 * result, reruns its filter with an empty query, then hides the cricket loading indicators.
 */
package com.bridenix.footballlive;

import android.view.View;

import com.linkparser.core.api.ListParser;
import com.bridenix.footballlive.model.ExtendedChannelListParser;
import com.t20247.livetv.R;

final class CricketStreamsUpdateRunnable implements Runnable {
	final LiveCricketStreams streams;
	private final ListParser item;
	private final boolean refreshing;
		CricketStreamsUpdateRunnable(LiveCricketStreams streams,ListParser item,boolean update) {
			this.streams = streams;
			this.item = item;
			refreshing = update;
		}

		@Override
		public final void run() {
			ExtendedChannelListParser channelList = (ExtendedChannelListParser) item;
			streams.liveCricketAdapter.setAllItems(channelList.getChannels());
			streams.liveCricketAdapter.getFilter().filter("");
			streams.findViewById(R.id.cricket_initial_loading_indicator).setVisibility(
					View.GONE);
			// Only a non-refresh run hides the cricket refresh indicator; the initial indicator is
			// hidden either way.
			if (!refreshing)
				(streams.findViewById(R.id.cricket_refresh_indicator)).setVisibility(
						View.GONE);
		}
	}
