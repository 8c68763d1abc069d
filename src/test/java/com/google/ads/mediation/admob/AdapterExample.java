/*
 * Runs AdMobAdapter once as a host would: it requests a banner and an interstitial with the same
 * mediation request and server parameters, shows the interstitial and destroys the adapter. It
 * then prints the banner's size, unit and destroyed state along with the request and network
 * extras that were sent. Printer writes each listener callback to standard output with its ad
 * kind, so the printed lines show the callback order before the summary, and nothing is asserted.
 */
package com.google.ads.mediation.admob;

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
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the host's part for AdMobAdapter and prints what the ads SDK got and what came back. */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {

	static class Printer implements MediationBannerListener, MediationInterstitialListener {
		private final String kind;
		Printer(String kind) { this.kind = kind; }
		public void onReceivedAd() { p(kind + " loaded"); }
		public void onFailedToReceiveAd(ErrorCode code) { p(kind + " failed " + code); }
		public void onPresentScreen() { p(kind + " opened"); }
		public void onDismissScreen() { p(kind + " closed"); }
		public void onLeaveApplication() { p(kind + " left app"); }
		public void onClick() { p(kind + " clicked"); }
	}

	static void p(String line) {
		System.out.println(line);
	}

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MediationAdRequest request = new MediationAdRequest(new Date(0), Gender.FEMALE,
				new LinkedHashSet<>(Arrays.asList("football", "live")), true);
		AdMobServerParameters server = new AdMobServerParameters();
		server.adUnitId = "example-unit";
		server.allowHouseAds = "example-hac";
		server.adJson = "example-ad";
		Bundle bundle = new Bundle();
		bundle.putString("host", "example");
		AdMobAdapter adapter = new AdMobAdapter();
		adapter.requestBannerAd(new Printer("banner"), activity, server, new AdSize(320, 50), request, new AdMobExtras(bundle));
		// Passes null extras here, unlike the banner, which carries the host's bundle.
		adapter.requestInterstitialAd(new Printer("interstitial"), activity, server, request, null);
		adapter.showInterstitial();
		// The banner and its request are read before destroy(), which clears the adapter's banner
		// view; the AdView object is still printed afterwards to show its destroyed state.
		AdView banner = (AdView) adapter.getBannerView();
		AdRequest sent = banner.getAdRequest();
		adapter.destroy();
		p("Banner " + banner.getAdSize().getWidth() + "x" + banner.getAdSize().getHeight() + ", unit " + banner.getAdUnitId()
				+ ", destroyed " + banner.isDestroyed());
		p("Request: date " + sent.getBirthday().getTime() + ", gender " + sent.getGender() + ", keywords "
				+ sent.getKeywords() + ", test devices " + sent.getTestDevices() + ", child directed " + sent.getChildDirected());
		// The printed extras show the host's "host" entry next to those the adapter adds.
		p("Extras: " + sent.getNetworkExtras().getExtras());
	}
}
