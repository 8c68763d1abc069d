/*
 * Runnable that loads parsed channels into the world TV adapter, runs its filter with an empty
 * query, and hides the world TV loading indicators.
 */
package com.bridenix.footballlive;

import android.view.View;

import com.linkparser.core.api.ListParser;
import com.bridenix.footballlive.model.ChannelListParser;
import com.t20247.livetv.R;

final class WorldTvUpdateRunnable implements Runnable {
	private final boolean refreshing;
	final LiveCricketStreams streams;
	private final ListParser item;
		WorldTvUpdateRunnable(LiveCricketStreams streams,ListParser item,boolean update) {
			this.streams = streams;
			this.item = item;
			refreshing = update;
		}

		@Override
		public final void run() {
			ChannelListParser channelList = (ChannelListParser) item;
			streams.worldTvAdapter.setAllItems(channelList.getChannels());
			streams.worldTvAdapter.getFilter().filter("");
			streams.findViewById(R.id.world_tv_initial_loading_indicator)
					.setVisibility(View.GONE);
			// A refresh run keeps the world TV refresh indicator visible; a first load hides it
			// along with the initial indicator.
			if (!refreshing)
				(streams.findViewById(R.id.world_tv_refresh_indicator))
						.setVisibility(View.GONE);
		}
	}
