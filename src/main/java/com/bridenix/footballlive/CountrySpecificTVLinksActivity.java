/*
 * Shows the live TV channel list for the Country passed in the "country_info" extra. onCreate and
 * the Refresh menu item call startFetch. startFetch builds a LinkRequest chain from the country's
 * links, drops an expired cached result and runs a LinkFetchThread with a ChannelListParser. The
 * thread reports back through the FetchListener callbacks, and both callbacks hand their data to
 * runnables on the UI thread. showNetworkError offers a Retry/Cancel message dialog, and
 * onRetryClicked restarts the fetch.
 */
package com.bridenix.footballlive;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.linkparser.core.api.ListParser;
import com.linkparser.core.api.FetchListener;
import com.util.prefs.PrefUtils;
import com.linkfetch.core.request.LinkRequest;
import com.linkfetch.core.worker.LinkFetchThread;
import com.bridenix.footballlive.adapter.ChannelAdapter;
import com.bridenix.footballlive.model.ChannelListParser;
import com.bridenix.footballlive.model.Country;
import com.bridenix.footballlive.util.IntentHelper;
import com.t20247.livetv.R;

/**
 * This activity is to display select detail for selected country live
 * broadcast. The intent must pass selected country info for which link data
 * will be fetched
 */
public class CountrySpecificTVLinksActivity extends ActionBarDialogDisplayActivity implements
		AdapterView.OnItemClickListener, FetchListener {

	ChannelAdapter adapter;
	private Country countryInfo;
	/**
	 * Only one fetch runs at a time; startFetch checks whether this thread is alive before
	 * starting another.
	 */
	private LinkFetchThread linkFetcher;

	private void startFetch(Country countryinfo) {
		// A call made while a fetch is still alive is ignored, so repeated Refresh taps do not
		// stack threads.
		if (linkFetcher == null || !linkFetcher.isAlive()) {
			// getLinks must hold at least one entry, or the indexing below throws. A third or
			// later link is ignored.
			String[] firstLinks = countryinfo.getLinks();
			String firstUrl = firstLinks[0].trim();
			String secondUrl = null;
			if (firstLinks.length > 1) {
				secondUrl = countryinfo.getLinks()[1].trim();
			}
			// The second link, if there is one, is chained as the next request on the first, with
			// the same key and request type.
			LinkRequest firstRequest = new LinkRequest(countryinfo.getKey(),
					firstUrl, countryinfo.getRequestType(), (byte) 0);
			if (secondUrl != null) {
				firstRequest.setNextRequest(new LinkRequest(countryinfo.getKey(), secondUrl,
						countryinfo.getRequestType(), (byte) 0));
			}
			// Stale cached data for this key is cleared before the new fetch starts.
			clearExpiredCache(countryinfo.getKey(), countryinfo.getCacheTimeout());
			ChannelListParser parser = new ChannelListParser();
			linkFetcher = new LinkFetchThread(this, firstRequest, parser, this);
			linkFetcher.start();
			IntentHelper.setVisibilityIfChanged(findViewById(R.id.refresh_indicator), View.VISIBLE);
		}
	}

	private void clearExpiredCache(String linkId, long cacheMaxAge) {
		long cacheTime = 0;
		if (linkId != null) {
			SharedPreferences pref = getSharedPreferences("PREF", Context.MODE_PRIVATE);
			cacheTime = pref.getLong(linkId + "time", 0L);
		}
		// A stored time of 0 means no time was saved, so nothing is cleared. Example: stored
		// 10000, max age 5000, now 16000 gives 15000 < 16000, so the cached value under linkId is
		// removed. With a null linkId, cacheTime stays 0.
		if (cacheTime != 0L && cacheTime + cacheMaxAge < System.currentTimeMillis()) {
			PrefUtils.setPref(this, linkId, null);
		}
	}

	@Override
	public final void onFetchStatus(int status, ListParser parser) {
		// Callbacks may arrive on the fetch thread, so UI work is posted through runOnUiThread.
		runOnUiThread(new CountryTvLinksErrorRunnable(this, status));
	}

	@Override
	public final void onFetchResult(ListParser parser, boolean update) {
		runOnUiThread(new CountryTvLinksUpdateRunnable(this, parser,
				update));
	}

	@Override
	protected final void onRetryClicked() {
		// Retry on the error dialog fetches the country's list again, as Refresh does.
		startFetch(countryInfo);
	}

	protected final void showNetworkError() {
		// The wording depends on connectivity: with a network the server is blamed, and without
		// one the user is asked to connect.
		boolean isNetworkAvailable = IntentHelper.isNetworkAvailable(this);
		showMessageDialog(
				isNetworkAvailable ? "Could not get Data" : "No Network",
				isNetworkAvailable ? "Server might be busy, Please retry"
						: "Please connect to network and retry", "Retry",
				"Cancel");
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.country_specific_live_links_layout);
		ListView channelList = (ListView) findViewById(R.id.live_tv_links_list);
		adapter = new ChannelAdapter(this);
		channelList.setAdapter(adapter);
		channelList.setOnItemClickListener(this);
		// The "country_info" extra is required. Without it, getName throws NullPointerException.
		countryInfo = (Country) getIntent().getSerializableExtra("country_info");
		ActionBar actionBar = getSupportActionBar();
		// Falls back to "TV Links" when the country name is null or empty.
		actionBar.setTitle((TextUtils.isEmpty(countryInfo.getName()) ? "TV Links"
				: countryInfo.getName()));
		actionBar.show();
		actionBar.setDisplayHomeAsUpEnabled(true);
		// startFetch also shows the refresh indicator, so the layout has to be set before this
		// call.
		startFetch(countryInfo);
		loadAds();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuinflater = getMenuInflater();
		menuinflater.inflate(R.menu.refresh_menu_item, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public void onItemClick(AdapterView adapterview, View view, int j, long l) {
		IntentHelper.onItemClicked(adapterview, j, this);
	}

	public boolean onOptionsItemSelected(MenuItem menuitem) {
		boolean flag = true;
        switch(menuitem.getItemId())
        {
        default:
            flag = super.onOptionsItemSelected(menuitem);
            break;

        case android.R.id.home:
            finish();
            break;

        case R.id.action_refresh:
            // A max age of 0 clears any cached value whose stored time is in the past, forcing
            // fresh data even before it expires. The clearing happens even when startFetch then
            // ignores the call because a fetch is still running.
            clearExpiredCache(countryInfo.getKey(), 0L);
            startFetch(countryInfo);
            break;
        }
        return flag;
	}
}
