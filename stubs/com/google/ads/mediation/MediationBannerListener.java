// Stand-in for the older ads API's MediationBannerListener: what a banner adapter reports to its
// host.
package com.google.ads.mediation;

import com.google.ads.AdRequest;

public interface MediationBannerListener {

	/** The ad loaded. */
	void onReceivedAd();

	/** The ad failed to load. */
	void onFailedToReceiveAd(AdRequest.ErrorCode errorCode);

	/** The ad opened. */
	void onPresentScreen();

	/** The ad closed. */
	void onDismissScreen();

	/** The user left the app from the ad. */
	void onLeaveApplication();

	/** The ad was clicked: told when it opens, just before onPresentScreen(). */
	void onClick();
}
