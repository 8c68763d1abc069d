/*
 * Robolectric tests cover AdMobAdapter, which serves requests made through the com.google.ads
 * mediation interfaces with ads from the com.google.android.gms.ads SDK. Each test builds
 * AdMobServerParameters with params() and asks the adapter for a banner or an interstitial. It
 * then inspects the AdView or InterstitialAd the adapter created and the AdRequest it holds.
 * Events are checked through Calls, which appends each listener callback, tagged banner or
 * interstitial, to one shared list, so one assertion can compare the order across both ads.
 */
package com.google.ads.mediation.admob;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdRequest.Gender;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.google.android.gms.internal.eu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdapterTest {

	/** Logs each call with the kind of ad it was for. */
	static class Calls implements MediationBannerListener, MediationInterstitialListener {
		/**
		 * Shared by the banner and interstitial instances, so entries keep the order in which
		 * calls arrived across both.
		 */
		private final List<String> log;
		private final String kind;
		Calls(List<String> log, String kind) { this.log = log; this.kind = kind; }
		public void onReceivedAd() { log.add(kind + " loaded"); }
		public void onFailedToReceiveAd(ErrorCode code) { log.add(kind + " failed " + code); }
		public void onPresentScreen() { log.add(kind + " opened"); }
		public void onDismissScreen() { log.add(kind + " closed"); }
		public void onLeaveApplication() { log.add(kind + " left"); }
		public void onClick() { log.add(kind + " clicked"); }
	}

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final AdMobAdapter adapter = new AdMobAdapter();
	private final List<String> calls = new ArrayList<>();
	private final Calls bannerCalls = new Calls(calls, "banner");
	private final Calls interstitialCalls = new Calls(calls, "interstitial");

	/**
	 * childDirected -1 leaves the child-directed tag unset, 0 sets it false and 1 sets it true;
	 * the ad string reaches "_ad" only when it is non-empty.
	 */
	private static AdMobServerParameters params(int childDirected, String ad) {
		AdMobServerParameters p = new AdMobServerParameters();
		p.adUnitId = "unit";
		p.allowHouseAds = "hac";
		p.adJson = ad;
		p.tagForChildDirectedTreatment = childDirected;
		return p;
	}

	/**
	 * Requests a 320x50 banner and returns the AdRequest the adapter set on the AdView it created.
	 */
	private AdRequest banner(MediationAdRequest request, AdMobServerParameters p, AdMobExtras extras) {
		adapter.requestBannerAd(bannerCalls, activity, p, new AdSize(320, 50), request, extras);
		return ((AdView) adapter.getBannerView()).getAdRequest();
	}

	// a banner gets size, unit id, a forwarding listener and the request built from the mediation request; destroy() destroys it
	@Test
	public void bannerRequestForwardsEventsAndIsDestroyed() {
		// Date 0 and MALE become the birthday and gender 1, and the LinkedHashSet keeps the
		// keyword order.
		Date date = new Date(0);
		Bundle own = new Bundle();
		own.putString("own", "kept");
		AdRequest request = banner(new MediationAdRequest(date, Gender.MALE, new LinkedHashSet<>(Arrays.asList("k1", "k2")), true),
				params(1, "ad"), new AdMobExtras(own));
		AdView view = (AdView) adapter.getBannerView();
		assertEquals(320, view.getAdSize().getWidth());
		assertEquals(50, view.getAdSize().getHeight());
		assertEquals("unit", view.getAdUnitId());
		assertEquals(date, request.getBirthday());
		assertEquals(1, request.getGender());
		assertEquals(Arrays.asList("k1", "k2"), new ArrayList<>(request.getKeywords()));
		// With the last request argument true, the test device list holds one entry; requestRules
		// passes false and gets an empty list.
		assertEquals(Arrays.asList(eu.a(activity)), new ArrayList<>(request.getTestDevices()));
		assertEquals(Boolean.TRUE, request.getChildDirected());
		// The adapter adds gw, mad_hac, _ad and _noRefresh to the host's own extras, and "own" is
		// kept.
		Bundle extras = request.getNetworkExtras().getExtras();
		assertEquals("kept", extras.getString("own"));
		assertEquals(1, extras.getInt("gw"));
		assertEquals("hac", extras.getString("mad_hac"));
		assertEquals("ad", extras.getString("_ad"));
		assertTrue(extras.getBoolean("_noRefresh"));
		// The loaded and clicked entries come before these three calls, so they were logged during
		// the request itself.
		view.getAdListener().onAdOpened();
		view.getAdListener().onAdClosed();
		view.getAdListener().onAdLeftApplication();
		assertEquals(Arrays.asList("banner loaded", "banner clicked", "banner opened", "banner closed", "banner left"), calls);
		// An interstitial is created too, so destroy() can be seen clearing both the banner view
		// and the interstitial field.
		adapter.requestInterstitialAd(interstitialCalls, activity, params(-1, null), new MediationAdRequest(null, null, null, false), null);
		adapter.destroy();
		assertTrue(view.isDestroyed());
		assertNull(adapter.getBannerView());
		assertNull(ReflectionHelpers.getField(adapter, "interstitialAd"));
	}

	// absent targeting stays unset, fresh extras are made, "_ad" only when non-empty, child-directed by its parameter
	@Test
	public void requestRules() {
		MediationAdRequest none = new MediationAdRequest(null, null, null, false);
		AdRequest request = banner(none, params(-1, ""), null);
		assertNull(request.getBirthday());
		assertEquals(AdRequest.GENDER_NOT_SET, request.getGender());
		assertTrue(request.getKeywords().isEmpty());
		assertTrue(request.getTestDevices().isEmpty());
		assertNull(request.getChildDirected());
		Bundle extras = request.getNetworkExtras().getExtras();
		assertEquals(1, extras.getInt("gw"));
		assertTrue(extras.getBoolean("_noRefresh"));
		assertFalse(extras.containsKey("_ad"));
		// A value of 0 makes child-directed false, and FEMALE maps to gender 2.
		assertEquals(Boolean.FALSE, banner(none, params(0, null), null).getChildDirected());
		assertEquals(2, banner(new MediationAdRequest(null, Gender.FEMALE, null, false), params(-1, null), null).getGender());
	}

	// an interstitial gets unit id, listener and request; showInterstitial() shows it; error codes reach both listeners converted
	@Test
	public void interstitialShowsAndErrorsAreConverted() {
		MediationAdRequest request = new MediationAdRequest(null, Gender.MALE, null, false);
		adapter.requestInterstitialAd(interstitialCalls, activity, params(1, "ad"), request, null);
		InterstitialAd ad = ReflectionHelpers.getField(adapter, "interstitialAd");
		assertEquals("unit", ad.getAdUnitId());
		assertEquals(1, ad.getAdRequest().getGender());
		assertEquals(Boolean.TRUE, ad.getAdRequest().getChildDirected());
		assertEquals("ad", ad.getAdRequest().getNetworkExtras().getExtras().getString("_ad"));
		// The banner is requested after the interstitial, so its loaded entry comes second.
		banner(request, params(-1, null), null);
		// showInterstitial() adds the opened and closed entries.
		adapter.showInterstitial();
		// Codes 0 to 3 become INTERNAL_ERROR, INVALID_REQUEST, NETWORK_ERROR and NO_FILL, reported
		// to the interstitial and then to the banner for each code.
		for (int code = 0; code < 4; code++) {
			ad.getAdListener().onAdFailedToLoad(code);
			((AdView) adapter.getBannerView()).getAdListener().onAdFailedToLoad(code);
		}
		assertEquals(Arrays.asList("interstitial loaded", "banner loaded", "interstitial opened", "interstitial closed",
				"interstitial failed INTERNAL_ERROR", "banner failed INTERNAL_ERROR", "interstitial failed INVALID_REQUEST",
				"banner failed INVALID_REQUEST", "interstitial failed NETWORK_ERROR", "banner failed NETWORK_ERROR",
				"interstitial failed NO_FILL", "banner failed NO_FILL"), calls);
	}
}
