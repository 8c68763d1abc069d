// Stand-in for the older ads API's MediationBannerListener (obfuscated build): what a banner
// adapter reports to its host.
package com.google.ads.mediation;

import com.google.ads.AdRequest;

public interface MediationBannerListener {

	/** The ad loaded. */
	void a();

	/** The ad failed to load. */
	void a(AdRequest.ErrorCode errorCode);

	/** The ad opened. */
	void b();

	/** The ad closed. */
	void c();

	/** The user left the app from the ad. */
	void d();

	/** Also told when the ad opens, just before b(). */
	void e();
}
