// Stand-in for the older ads API's MediationBannerAdapter (obfuscated build): a network adapter
// that serves banners.
package com.google.ads.mediation;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;

public interface MediationBannerAdapter {

	/** Destroys the adapter's ads. */
	void a();

	/** Requests a banner. */
	void a(MediationBannerListener listener, Activity activity, MediationServerParameters serverParameters,
			AdSize adSize, MediationAdRequest adRequest, NetworkExtras extras);

	/** The class of the extras the adapter takes. */
	Class<?> b();

	/** The class of the server parameters the adapter takes. */
	Class<?> c();

	/** The banner view. */
	View d();
}
