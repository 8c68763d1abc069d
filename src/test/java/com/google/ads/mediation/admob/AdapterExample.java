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
		public void a() { p("banner loaded"); }
		public void a(ErrorCode code) { p("banner failed " + code); }
		public void b() { p("banner opened"); }
		public void c() { p("banner closed"); }
		public void d() { p("banner left app"); }
		public void e() { p("banner presenting"); }
		public void b(ErrorCode code) { p("interstitial failed " + code); }
		public void f() { p("interstitial loaded"); }
		public void g() { p("interstitial opened"); }
		public void h() { p("interstitial closed"); }
		public void i() { p("interstitial left app"); }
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
		server.a = "example-unit";
		server.b = "example-hac";
		server.c = "example-ad";
		Bundle bundle = new Bundle();
		bundle.putString("host", "example");
		AdMobAdapter adapter = new AdMobAdapter();
		Printer listener = new Printer();
		adapter.a(listener, activity, server, new AdSize(320, 50), request, new AdMobExtras(bundle));
		adapter.a(listener, activity, server, request, null);
		adapter.e();
		AdView banner = (AdView) adapter.d();
		AdRequest sent = banner.getAdRequest();
		adapter.a();
		p("Banner " + banner.getAdSize().getWidth() + "x" + banner.getAdSize().getHeight() + ", unit " + banner.getAdUnitId()
				+ ", destroyed " + banner.isDestroyed());
		p("Request: date " + sent.getBirthday().getTime() + ", gender " + sent.getGender() + ", keywords "
				+ sent.getKeywords() + ", test devices " + sent.getTestDevices() + ", child directed " + sent.getChildDirected());
		p("Extras: " + sent.getNetworkExtras().getExtras());
	}
}
