// Stand-in for the older ads API's MediationInterstitialListener (obfuscated build): what an
// interstitial adapter reports to its host.
package com.google.ads.mediation;

import com.google.ads.AdRequest;

public interface MediationInterstitialListener {

	/** The ad failed to load. */
	void b(AdRequest.ErrorCode errorCode);

	/** The ad loaded. */
	void f();

	/** The ad opened. */
	void g();

	/** The ad closed. */
	void h();

	/** The user left the app from the ad. */
	void i();
}
