// Stand-in for the older ads API's MediationInterstitialListener: what an interstitial adapter
// reports to its host.
package com.google.ads.mediation;

import com.google.ads.AdRequest;

public interface MediationInterstitialListener {

	/** The ad failed to load. */
	void onFailedToReceiveAd(AdRequest.ErrorCode errorCode);

	/** The ad loaded. */
	void onReceivedAd();

	/** The ad opened. */
	void onPresentScreen();

	/** The ad closed. */
	void onDismissScreen();

	/** The user left the app from the ad. */
	void onLeaveApplication();
}
