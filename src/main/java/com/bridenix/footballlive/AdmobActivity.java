/*
 * Same banner handling as AdMobActionbarBannerActivity, but on a plain Activity. loadAds, called
 * after setContentView, finds the optional top and bottom AdViews and loads a test-device-tagged
 * request into each. The lifecycle hooks then pause, resume and destroy whichever banners were
 * found.
 */
package com.bridenix.footballlive;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.t20247.livetv.R;

public class AdmobActivity extends Activity {

	private AdView topAdView;
	private AdView bottomAdView;
	
	protected final void loadAds()
	{
		// findViewById returns null if no content view has been set yet or the layout lacks this
		// view.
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
	 * Each banner is destroyed before super.onDestroy. Fields left null by a skipped loadAds are
	 * tolerated.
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
	 * Banners are paused before super.onPause, mirroring onResume, which resumes them after
	 * super.onResume.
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
