/*
 * ActionBarActivity base that loads optional top and bottom AdMob banners and ties them to the
 * activity lifecycle. Subclasses call loadAds after setContentView. A banner missing from the
 * layout stays null, and every lifecycle hook skips it.
 */
package com.bridenix.footballlive;

import android.support.v7.app.ActionBarActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.t20247.livetv.R;

public class AdMobActionbarBannerActivity extends ActionBarActivity {

	private AdView topAdView;
	private AdView bottomAdView;
	
	protected final void loadAds()
	{
		// Each request marks the emulator and one fixed device ID as test devices, so those
		// devices receive test ads.
		topAdView = (AdView) findViewById(R.id.top_ad_view);
		if(topAdView != null)
		{
			topAdView.loadAd(new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("65EA19CBF8293D072CA3F96EDEF10078")
			.build());
		}
		bottomAdView = (AdView)findViewById(R.id.bottom_ad_view);
		if(bottomAdView != null)
		{
			bottomAdView.loadAd(new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("65EA19CBF8293D072CA3F96EDEF10078")
			.build());
		}
	}
	
	/**
	 * Banners are destroyed before super.onDestroy tears the activity down.
	 */
	@Override
	protected void onDestroy()
	{
		if(topAdView != null)
		{
			topAdView.destroy();
		}
		if(bottomAdView != null)
		{
			bottomAdView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Banners are paused before super.onPause, and resumed after super.onResume.
	 */
	@Override
	protected void onPause() {
		if(topAdView != null)
		{
			topAdView.pause();
		}
		if(bottomAdView != null)
		{
			bottomAdView.pause();
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(topAdView != null)
		{
			topAdView.resume();
		}
		if(bottomAdView != null)
		{
			bottomAdView.resume();
		}
	}

}
