// Stand-in for the older ads API's MediationBannerAdapter: a network adapter that serves banners.
package com.google.ads.mediation;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;

public interface MediationBannerAdapter {

	/** Destroys the adapter's ads. */
	void destroy();

	void requestBannerAd(MediationBannerListener listener, Activity activity, MediationServerParameters serverParameters,
			AdSize adSize, MediationAdRequest adRequest, NetworkExtras extras);

	/** The class of the extras the adapter takes. */
	Class<?> getAdditionalParametersType();

	/** The class of the server parameters the adapter takes. */
	Class<?> getServerParametersType();

	View getBannerView();
}
