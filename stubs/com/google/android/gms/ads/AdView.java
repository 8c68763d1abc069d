// Stand-in for the mobile ads SDK's AdView: a blank view that keeps what it was given and answers
// every load at once with "loaded"; no network, no ads served.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;
	private AdRequest adRequest;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public void setAdUnitId(String unitId) {
		adUnitId = unitId;
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/** Loads: the request is kept and the listener is told at once that the ad loaded. */
	public void loadAd(AdRequest request) {
		if (destroyed) {
			return;
		}
		adRequest = request;
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	/** Later loads are ignored. */
	public void destroy() {
		destroyed = true;
	}

	/** Nothing runs, so nothing stops. */
	public void pause() {
	}

	public void resume() {
	}

	public AdSize getAdSize() {
		return adSize;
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

	public boolean isDestroyed() {
		return destroyed;
	}
}
