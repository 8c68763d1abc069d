// Stand-in for the older ads API's MediationInterstitialAdapter: a network adapter that serves
// interstitials.
package com.google.ads.mediation;

import android.app.Activity;

public interface MediationInterstitialAdapter {

	/** Destroys the adapter's ads. */
	void destroy();

	void requestInterstitialAd(MediationInterstitialListener listener, Activity activity, MediationServerParameters serverParameters,
			MediationAdRequest adRequest, NetworkExtras extras);

	/** The class of the extras the adapter takes. */
	Class<?> getAdditionalParametersType();

	/** The class of the server parameters the adapter takes. */
	Class<?> getServerParametersType();

	void showInterstitial();
}
