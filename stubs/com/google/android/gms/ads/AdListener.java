// Stand-in for the mobile ads SDK's AdListener: empty callbacks that the project overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** The ad loaded. */
	public void onAdLoaded() {
	}

	/** The ad failed to load, with the SDK's error code. */
	public void onAdFailedToLoad(int errorCode) {
	}

	/** The ad opened. */
	public void onAdOpened() {
	}

	/** The ad closed. */
	public void onAdClosed() {
	}

	/** The user left the app from the ad. */
	public void onAdLeftApplication() {
	}
}
