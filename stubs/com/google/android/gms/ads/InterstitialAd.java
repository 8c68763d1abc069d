// Stand-in for the mobile ads SDK's InterstitialAd: a load answers at once with "loaded", and
// showing opens a blank ad that closes at once; no network, no ads served.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;
	private AdRequest adRequest;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String unitId) {
		adUnitId = unitId;
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/** Loads: the request is kept and the listener is told at once that the ad loaded. */
	public void loadAd(AdRequest request) {
		adRequest = request;
		loaded = true;
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	/** True once loaded, until shown. */
	public boolean isLoaded() {
		return loaded;
	}

	/** Shows a loaded ad: the listener hears onAdOpened() then onAdClosed(). */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (adListener != null) {
			adListener.onAdOpened();
			adListener.onAdClosed();
		}
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public AdListener getAdListener() {
		return adListener;
	}

	/** The last request loaded, or null. */
	public AdRequest getAdRequest() {
		return adRequest;
	}
}
