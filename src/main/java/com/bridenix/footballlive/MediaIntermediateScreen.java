/*
 * Shows the links of a single Channel passed in the "data" extra and opens the one the user taps.
 * The channel's name becomes the action bar title; the title is empty when the channel or its name
 * is missing. A tapped link goes either to IntentHelper.openLink or to WebViewActivity, depending
 * on whether the channel is paid.
 */
package com.bridenix.footballlive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bridenix.footballlive.model.Channel;
import com.bridenix.footballlive.model.LinkItem;
import com.bridenix.footballlive.util.IntentHelper;
import com.t20247.livetv.R;

public class MediaIntermediateScreen extends ActionBarDialogDisplayActivity
		implements AdapterView.OnItemClickListener {

	private Channel channel;
	private boolean available;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the extra is absent. The list then gets no adapter and stays empty, and the
		// adapter type check in onItemClick never passes.
		channel = (Channel) getIntent().getSerializableExtra("data");

		setContentView(R.layout.country_specific_live_links_layout);

		// The loading indicator is hidden at once because the links come from the intent rather
		// than from a fetch.
		IntentHelper.setVisibilityIfChanged(findViewById(R.id.initial_loading_indicator), View.GONE);

		ListView list = (ListView) findViewById(R.id.live_tv_links_list);
		if (channel != null) {
			list.setAdapter(new ChannelListAdapter(this, this, channel
					.getLinks()));
			available = channel.isAvailable();
		}
		list.setOnItemClickListener(this);

		final ActionBar bar = getSupportActionBar();
		String title = channel == null || TextUtils.isEmpty(channel.getName()) ? ""
				: channel.getName();
		bar.setTitle(title);

		bar.show();
		bar.setDisplayHomeAsUpEnabled(true);

		checkForUpdate();
	}

	@Override
	public void onItemClick(AdapterView<?> pv, View v, int pos, long id) {
		Adapter adapter = pv.getAdapter();

		// A ChannelListAdapter is only set when channel is non-null, so channel can be
		// dereferenced inside this branch.
		if (adapter instanceof ChannelListAdapter) {
			ChannelListAdapter listAdapter = (ChannelListAdapter) adapter;
			LinkItem item = (LinkItem) listAdapter.getItem(pos);
			String link = item.getUrl();

			// isPaid chooses between handing the link to IntentHelper and opening it in the
			// in-app WebViewActivity.
			if (!channel.isPaid()) {
				IntentHelper.openLink(this, link);
			} else {
				Intent intent = new Intent();
				intent.setClass(this, WebViewActivity.class);
				intent.putExtra("url", link);
				startActivity(intent);
			}
		}
	}
}
