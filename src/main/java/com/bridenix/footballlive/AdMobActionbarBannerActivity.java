package com.bridenix.footballlive;

import android.support.v7.app.ActionBarActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.t20247.livetv.R;

/**
 * Base class for action bar screens with optional top and bottom banners. A layout lacking either
 * id simply skips that banner.
 */
public class AdMobActionbarBannerActivity extends ActionBarActivity {

	private AdView topAdView;
	private AdView bottomAdView;
	
	/**
	 * Must run after setContentView, otherwise findViewById returns null and no ads load.
	 */
	protected final void loadAds()
	{
		topAdView = (AdView) findViewById(R.id.top_ad_view);
		if(topAdView != null)
		{
			topAdView.a(new AdRequest.Builder()
			.b(AdRequest.a)
			.b("658BFE0BFBDB2F4E46DBAB9062629504")
			.a());
		}
		bottomAdView = (AdView)findViewById(R.id.bottom_ad_view);
		if(bottomAdView != null)
		{
			bottomAdView.a(new AdRequest.Builder()
			.b(AdRequest.a)
			.b("658BFE0BFBDB2F4E46DBAB9062629504")
			.a());
		}
	}
	
	@Override
	protected void onDestroy()
	{
		if(topAdView != null)
		{
			topAdView.a();
		}
		if(bottomAdView != null)
		{
			bottomAdView.a();
		}
		super.onDestroy();
	}

	/**
	 * Banners get b() before super.onPause, and c() after super.onResume.
	 */
	@Override
	protected void onPause() {
		if(topAdView != null)
		{
			topAdView.b();
		}
		if(bottomAdView != null)
		{
			bottomAdView.b();
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(topAdView != null)
		{
			topAdView.c();
		}
		if(bottomAdView != null)
		{
			bottomAdView.c();
		}
	}

}
