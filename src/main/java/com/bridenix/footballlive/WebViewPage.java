/*
 * Shows the address from a LinkItem extra in a WebView, with the item's name as the action bar
 * title and a refresh menu item. loadPage enables JavaScript, loads the address only when a
 * specific component resolves to an installed activity, and installs WebViewPageClient. It runs on
 * every resume, on refresh and on retry. onStop blanks the page, so the content is loaded again
 * when the activity returns.
 */
package com.bridenix.footballlive;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.bridenix.footballlive.model.LinkItem;
import com.bridenix.footballlive.util.IntentHelper;
import com.t20247.livetv.R;

import java.util.List;

public class WebViewPage extends ActionBarDialogDisplayActivity {

	/**
	 * True between onResume and onPause.
	 */
	private boolean resumed;

	private String url;

	
	boolean reloadOnStart;

	/**
	 * Cleared on every resume.
	 */
	public boolean playerLaunched;


	/**
	 * Exceptions, such as a missing progress view, are caught and printed, so hiding the progress
	 * cannot crash the page.
	 */
	void hideProgress() {
		try {
			findViewById( R.id.web_view_progress).setVisibility( View.GONE );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadPage() {
		final WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true); 
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);


		try {

			Intent intent = new Intent();


			// The address is loaded only if this component resolves to an installed activity.
			// Otherwise the WebView keeps what it showed, which after onStop is the blank page.
			intent.setComponent(new ComponentName("com.adobe.flashplayer",
					"com.adobe.flashplayer.FlashExpandableFileChooser"));
			PackageManager pm = getPackageManager();
			List<ResolveInfo> lri = pm.queryIntentActivities(intent, 0);
			if (lri != null && lri.size() > 0) {
				webView.loadUrl( url );
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		// The client is attached after the load call, on every run of loadPage.
		webView.setWebViewClient( new WebViewPageClient(this) );
	}


	/**
	 * Cancel on the error dialog closes the page.
	 */
	@Override
	protected final void onCancelClicked() {
		WebViewPage.this.finish();
	}

	@Override
	protected final void onRetryClicked() {

		if (reloadOnStart) {
			// Retry reloads the page through loadPage.
			loadPage();
		} else {
			loadPage();
		}


	}


	public final void showProgress() {
		try {
			View progressBar = findViewById( R.id.web_view_progress);
			progressBar.setVisibility( View.VISIBLE );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void showNetworkError() {
		boolean isOnline=IntentHelper.isNetworkAvailable(this);
		// The wording depends on network availability: online gets a server-busy message, offline
		// a connect-to-network one. The buttons are labelled Retry and Cancel.
		showMessageDialog( isOnline?"Could not get Data":"No Network", isOnline?"Server might be busy, Please retry":"Please connect to network and retry","Retry","Cancel");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flash_player_layout);


		// The data extra must hold a LinkItem, and a null name gives an empty title.
		LinkItem linkItem = (LinkItem)getIntent().getSerializableExtra("data");

		url = linkItem.getUrl();

		reloadOnStart = linkItem.isReloadOnStart();


		ActionBar actionBar=getSupportActionBar();
		actionBar.setTitle( linkItem.getName()!=null?linkItem.getName():"");

		actionBar.show();
		actionBar.setDisplayHomeAsUpEnabled(true);	
		loadAds();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate( R.menu.refresh_menu_item, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow finishes the page, and refresh reloads it through loadPage.
		case android.R.id.home:
			finish();
			return true;
		case R.id.action_refresh: {
			if (reloadOnStart) {

				loadPage();

			} else {

				loadPage();
			}

			return true;
		}	        

		}
		return super.onOptionsItemSelected(item);
	}



	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}


	/**
	 * playerLaunched is cleared and the page is reloaded on every resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Runs after the superclass resume; a LinkItem address loaded here is replaced by a blank
		// page again at the next onStop.
		playerLaunched = false;
		resumed = true;
		if (reloadOnStart) {
			loadPage();
		} else {
			loadPage();
		}

	}
	@Override
	protected void onStop() {
		// The content is replaced with an empty page while the activity is stopped; onResume loads
		// the address again.
		super.onStop();
		((WebView)findViewById(R.id.webview)).loadData("", "text/html", "utf-8");
	}



}
