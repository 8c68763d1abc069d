/*
 * Runs a three-tab screen where each tab owns a list view, an adapter and a background fetch
 * thread. Selecting a tab, pressing Retry and pressing refresh all go through showTab. showTab
 * swaps which list and refresh-indicator container is visible, and starts that tab's fetch if its
 * thread is absent or finished. Fetch threads report back through onFetchStatus and onFetchResult,
 * and both post their work to runnables with runOnUiThread; results are routed by the parser's
 * type. The chosen tab is read from the "pref" preferences in onCreate and written back in onStop,
 * so it survives restarts.
 */
package com.bridenix.footballlive;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.linkparser.core.api.ListParser;
import com.linkparser.core.api.FetchListener;
import com.linkfetch.core.request.LinkRequest;
import com.linkfetch.core.worker.LinkFetchThread;
import com.bridenix.footballlive.adapter.ChannelAdapter;
import com.bridenix.footballlive.adapter.CountryAdapter;
import com.bridenix.footballlive.model.ChannelListParser;
import com.bridenix.footballlive.model.Country;
import com.bridenix.footballlive.model.CountryListParser;
import com.bridenix.footballlive.model.ExtendedChannelListParser;
import com.bridenix.footballlive.util.IntentHelper;
import com.t20247.livetv.R;
import com.viewpagerindicator.HoloTabPageIndicator;
import com.viewpagerindicator.TitleProvider;

/**
 * Hosts three tabs, each with its own list, adapter and fetch thread, and provides the tab
 * strip's titles.
 */
public class LiveCricketStreams extends RatingAskActivity implements
		AdapterView.OnItemClickListener, FetchListener, TitleProvider {

	/**
	 * onCreate attaches worldTvAdapter to the list shown for tab 0, liveCricketAdapter to tab 1's
	 * list and allSportsAdapter to tab 2's list.
	 */
	ChannelAdapter liveCricketAdapter;
	ChannelAdapter worldTvAdapter;
	CountryAdapter allSportsAdapter;

	private HoloTabPageIndicator tabIndicator;
	/**
	 * Holds 0, 1 or 2 for the visible tab. showTab ignores any other value and leaves every view
	 * as it was.
	 */
	private int currentTab;
	/**
	 * Keeps one thread per tab, so a second fetch is not started while the previous one is still
	 * alive.
	 */
	private LinkFetchThread worldTvThread;
	private LinkFetchThread cricketThread;
	private LinkFetchThread allSportsThread;

	// Shows the list of the given tab and starts fetching its links unless a fetch is still running
	private void showTab(int tab) {
		// Each branch sets all three list containers and all three indicator containers, so
		// exactly one of each is visible afterwards, whatever the previous tab was.
		if (tab == 0) {
			findViewById(R.id.live_cricket_parent).setVisibility(View.GONE);
			findViewById(R.id.all_sports_parent).setVisibility(View.GONE);
			findViewById(R.id.world_tv__parent).setVisibility(View.VISIBLE);

			findViewById(R.id.all_sports_refresh_indicator_parent).setVisibility(
					View.GONE);
			findViewById(R.id.cricket_refresh_indicator_parent).setVisibility(
					View.GONE);
			findViewById(R.id.world_tv_refresh_indicator_parent).setVisibility(
					View.VISIBLE);

			// isAlive guards against duplicate fetches, so pressing refresh twice during a fetch
			// starts only one thread. A finished thread is replaced with a new one, because a Java
			// Thread cannot be started twice.
			if (worldTvThread == null || !worldTvThread.isAlive()) {
				LinkRequest wtvLinkRequest = new LinkRequest("flash_links",
						IntentHelper.unscrambleHex("6f7074732e7063706f616d2e2f3266786f696f7774646261616c6c6c6c612f6263746f6f6e6f7466652f6e2f743a73702e747474786874"),
						IntentHelper.unscrambleHex("737070706f61742e2e3263786f696d772f6466616f6c6f6c7461626261746c6f6c6f2f666d2f652f743a61702e747474786874"));
				// The parser type matters: onFetchResult uses it to send this tab's result to the
				// world TV update.
				worldTvThread = new LinkFetchThread(this, wtvLinkRequest,
						new ChannelListParser(), this);
				worldTvThread.start();
				// The inner spinner is shown only when a new fetch actually starts; its container
				// was already made visible above.
				findViewById(R.id.world_tv_refresh_indicator).setVisibility(
						View.VISIBLE);
			}

		} else if (tab == 1) {
			findViewById(R.id.live_cricket_parent).setVisibility(View.VISIBLE);
			findViewById(R.id.all_sports_parent).setVisibility(View.GONE);
			findViewById(R.id.world_tv__parent).setVisibility(View.GONE);

			findViewById(R.id.all_sports_refresh_indicator_parent).setVisibility(
					View.GONE);
			findViewById(R.id.cricket_refresh_indicator_parent).setVisibility(
					View.VISIBLE);
			findViewById(R.id.world_tv_refresh_indicator_parent).setVisibility(
					View.GONE);

			if (cricketThread == null || !cricketThread.isAlive()) {
				LinkRequest cricLinkRequest = new LinkRequest("CricketDirectLinks",
						IntentHelper.unscrambleHex("6c6c5f61732f706d6f6f7263742e73745f6f6e70657377702f7061616c2e6c31737870696f777264746173745f65636b6f636e69747265636e2f742f733a2e70747478747468"),
						IntentHelper.unscrambleHex("612f6c6d6c6f5f63732e70746f6f7270747373705f706e61652e77312f7861696c776c645f61737470656f6b7263746973725f636d2f652f743a61702e747474786874"));
				cricketThread = new LinkFetchThread(this, cricLinkRequest,
						new ExtendedChannelListParser(), this);
				cricketThread.start();
				findViewById(R.id.cricket_refresh_indicator).setVisibility(
						View.VISIBLE);
			}

		} else if (tab == 2) {
			findViewById(R.id.live_cricket_parent).setVisibility(View.GONE);
			findViewById(R.id.all_sports_parent).setVisibility(View.VISIBLE);
			findViewById(R.id.world_tv__parent).setVisibility(View.GONE);

			findViewById(R.id.all_sports_refresh_indicator_parent)
					.setVisibility(View.VISIBLE);
			findViewById(R.id.cricket_refresh_indicator_parent).setVisibility(
					View.GONE);
			findViewById(R.id.world_tv_refresh_indicator_parent).setVisibility(
					View.GONE);

			if (allSportsThread == null || !allSportsThread.isAlive()) {
				LinkRequest linkRequest = new LinkRequest("category_contents",
						IntentHelper.unscrambleHex("6f636d2e2f74776f6f7072736c7064707461762e2f6777696f66726e6c6f64635f76747476645f6c63726f6f6e77662f692f673a2e70747478747468"),
						IntentHelper.unscrambleHex("2e74636f6f706d732f7077706f61722e6c6764697466766e2f6f77636f7672746c64646c7472766f5f776d2f652f743a61702e747474786874"));
				
				CountryListParser countryListParser = new CountryListParser();
				// Unlike the other two tabs, this thread gets the application context rather than
				// the activity as its context argument.
				allSportsThread = new LinkFetchThread(getApplicationContext(),
						linkRequest, countryListParser, this);
				allSportsThread.start();
				findViewById(R.id.all_sports_refresh_indicator).setVisibility(
						View.VISIBLE);
			}
		}
	}

	@Override
	public final void onFetchStatus(int status, ListParser listParser) {
		// Status callbacks arrive from the fetch thread, so the refresh handling is posted to the
		// UI thread instead of running here.
		runOnUiThread(new LiveStreamsRefreshRunnable(this, status, listParser));
	}

	@Override
	public final void onFetchResult(ListParser listParser, boolean update) {
		// ExtendedChannelListParser is tested before ChannelListParser, so cricket results reach
		// the cricket update even if the extended parser is also a ChannelListParser.
		if (listParser instanceof ExtendedChannelListParser) {
			runOnUiThread(new CricketStreamsUpdateRunnable(this, listParser, update));
		} else if (listParser instanceof ChannelListParser) {
			runOnUiThread(new WorldTvUpdateRunnable(this, listParser, update));
		} else if (listParser instanceof CountryListParser) {
			// A parser of any other type matches no branch, and no update is posted.
			runOnUiThread(new AllSportsUpdateRunnable(this, listParser, update));
		}
	}

	@Override
	public final void onTabSelected(int tab) {
		// Stored before showTab, so later retries, refreshes and the value saved in onStop all use
		// the new tab.
		currentTab = tab;
		showTab(currentTab);
	}

	@Override
	public final CharSequence getTabTitle(int position) {
		// Positions outside 0 to 2 return a null title.
		CharSequence title = null;
		switch (position) {
		case 0:
			title = "FOOTBALL TV";
			break;
		case 1:
			title = "Live CLT20";
			break;
		case 2:
			title = "WORLD TV";
			break;

		default:
			break;
		}
		return title;
	}

	@Override
	protected final void onCancelClicked() {
		// Cancelling only shows a toast; no fetch restarts until the user refreshes or changes
		// tab.
		Toast.makeText(this, "Could not refresh links, Please retry",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected final void onRetryClicked() {
		// On Retry, the current tab is shown again, and its fetch starts if none is running.
		showTab(currentTab);
	}

	protected final void showNetworkError() {
		// Connectivity decides only the wording. Without a network the dialog asks the user to
		// connect; otherwise it suggests the server is busy. Both versions offer Retry and Cancel.
		boolean connected = IntentHelper.isNetworkAvailable(this);
		String message;
		String title = !connected ? "No Network"
				: "Could not get Data";
		if (connected) {
			message = "Server might be busy, Please retry";
		} else {
			message = "Please connect to network and retry";
		}
		showMessageDialog(title, message, "Retry", "Cancel");
	}
	
	@Override
	public final int getCurrentTab() {
		return this.currentTab;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// enableUpdateCheck runs before super.onCreate, and checkForUpdate runs last, after the
		// tabs are set up.
		enableUpdateCheck();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_cricket_streams);

		final ActionBar bar = getSupportActionBar();
		bar.setTitle(" WATCH SPORTS");

		bar.show();
		bar.setDisplayHomeAsUpEnabled(false);

		SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
		// Defaults to tab 0 when nothing has been saved yet; otherwise restores the value written
		// in onStop.
		currentTab = sharedPreferences.getInt("cur_tab", 0);

		tabIndicator = (HoloTabPageIndicator) findViewById(R.id.indicator);
		// Set before populateTabs, so the indicator can take its titles from getTabTitle.
		tabIndicator.setTitleProvider(this);

		ListView list = (ListView) findViewById(R.id.live_cricket_links);
		liveCricketAdapter = new ChannelAdapter(this);
		list.setAdapter(liveCricketAdapter);
		// All three lists share this activity as their click listener; onItemClick tells them
		// apart by adapter type.
		list.setOnItemClickListener(this);

		list = (ListView) findViewById(R.id.all_sports_links);
		allSportsAdapter = new CountryAdapter(this, getApplicationContext());
		list.setAdapter(allSportsAdapter);
		list.setOnItemClickListener(this);

		list = (ListView) findViewById(R.id.world_tv_links);
		worldTvAdapter = new ChannelAdapter(this);
		list.setAdapter(worldTvAdapter);
		list.setOnItemClickListener(this);

		// The indicator and the visible list are both set to the restored tab before its fetch
		// starts, keeping the tab strip and the content in step.
		tabIndicator.setCurrentTab(currentTab);
		tabIndicator.populateTabs();
		showTab(currentTab);

		this.checkForUpdate();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inf = getMenuInflater();
		inf.inflate(R.menu.home_page_menu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onItemClick(AdapterView<?> pv, View v, int pos, long id) {
		Adapter adapter = pv.getAdapter();

		// Only the country list opens a new screen, passing the tapped Country as the
		// "country_info" extra. Both channel lists go through IntentHelper.onItemClicked.
		if (adapter instanceof CountryAdapter) {
			CountryAdapter countryAdapter = (CountryAdapter) adapter;
			Country item = countryAdapter.getItemAt(pos);
			Intent intent = new Intent();
			intent.setClass(getBaseContext(), CountrySpecificTVLinksActivity.class);
			intent.putExtra("country_info", item);
			startActivity(intent);
		} else {
			IntentHelper.onItemClicked(pv, pos, this);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		if (item.getItemId() == R.id.action_refresh) {
			// Refresh reuses showTab, so it starts a new fetch only if the current tab's thread
			// has finished.
			showTab(currentTab);
			return true;
		} else if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else if (item.getItemId() == R.id.action_rate) {
			rateApp();
			return true;
		} else {
			// Unknown menu items fall back to the superclass, whose result is returned.
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override
	protected void onStop() {
		super.onStop();
		SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
		// commit writes synchronously, so the tab is saved before the stopped activity can be
		// destroyed.
		sharedPreferences.edit().putInt("cur_tab", currentTab).commit();
	}
}
