/*
 * Runnable that puts a freshly parsed country list into the all-sports adapter, notifies the list
 * to redraw, and then hides that list's loading indicators.
 */
package com.bridenix.footballlive;

import android.view.View;

import com.linkparser.core.api.ListParser;
import com.bridenix.footballlive.model.CountryListParser;
import com.t20247.livetv.R;

final class AllSportsUpdateRunnable implements Runnable {
	final LiveCricketStreams streams;
	private final ListParser item;
	private final boolean refreshing;
		AllSportsUpdateRunnable(LiveCricketStreams streams,ListParser item,boolean update) {
			this.streams = streams;
			this.item = item;
			refreshing = update;
		}

		@Override
		public final void run() {
			// The cast assumes the constructor was given a CountryListParser; any other parser
			// type throws ClassCastException here.
			CountryListParser liveEvents = (CountryListParser) item;
			streams.allSportsAdapter.setItems(liveEvents.getCountries());
			streams.allSportsAdapter.notifyDataSetChanged();
			streams.findViewById(R.id.allsports_initial_loading_indicator)
					.setVisibility(View.GONE);
			// The initial indicator is always hidden, but the refresh indicator is hidden only
			// when refreshing is false, so a refresh run leaves it showing.
			if (!refreshing)
				(streams
						.findViewById(R.id.all_sports_refresh_indicator))
						.setVisibility(View.GONE);
		}
	}
