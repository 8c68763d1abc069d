// Stand-in for the older ads API's MediationInterstitialAdapter (obfuscated build): a network
// adapter that serves interstitials.
package com.google.ads.mediation;

import android.app.Activity;

public interface MediationInterstitialAdapter {

	/** Destroys the adapter's ads. */
	void a();

	/** Requests an interstitial. */
	void a(MediationInterstitialListener listener, Activity activity, MediationServerParameters serverParameters,
			MediationAdRequest adRequest, NetworkExtras extras);

	/** The class of the extras the adapter takes. */
	Class<?> b();

	/** The class of the server parameters the adapter takes. */
	Class<?> c();

	/** Shows the interstitial. */
	void e();
}
