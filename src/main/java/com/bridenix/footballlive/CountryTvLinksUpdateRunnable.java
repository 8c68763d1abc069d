/*
 * Runnable that loads parsed channels into the country TV links adapter and then hides the loading
 * indicators.
 */
package com.bridenix.footballlive;

import android.view.View;

import com.linkparser.core.api.ListParser;
import com.bridenix.footballlive.model.ChannelListParser;
import com.bridenix.footballlive.util.IntentHelper;
import com.t20247.livetv.R;

final class CountryTvLinksUpdateRunnable implements Runnable {
	final CountrySpecificTVLinksActivity activity;
	private final ListParser item;
	private final boolean refreshing;
		CountryTvLinksUpdateRunnable(CountrySpecificTVLinksActivity activity,ListParser item,boolean update) {
			this.activity = activity;
			this.item = item;
			refreshing = update;
		}

		@Override
		public final void run() {
			// Throws ClassCastException if the parser handed to the constructor is not a
			// ChannelListParser.
			ChannelListParser channelList = (ChannelListParser) item;
			activity.adapter.setAllItems(channelList.getChannels());
			// The empty query goes to the adapter's filter only after setAllItems, so filtering
			// runs over the new channels.
			activity.adapter.getFilter().filter("");
			IntentHelper.setVisibilityIfChanged(activity.findViewById(R.id.initial_loading_indicator),
					View.GONE);
			// When refreshing is true the refresh indicator is left as it is; otherwise it is
			// hidden as well.
			if (!refreshing)
				IntentHelper.setVisibilityIfChanged((activity.findViewById(R.id.refresh_indicator)),
						View.GONE);
		}
	}
