// Stand-in for the older ads API's AdMobServerParameters: the server settings AdMobAdapter reads.
package com.google.ads.mediation.admob;

import com.google.ads.mediation.MediationServerParameters;

public final class AdMobServerParameters extends MediationServerParameters {

	public String adUnitId;

	/** Put in the extras under "mad_hac". */
	public String allowHouseAds;

	/** Put in the extras under "_ad" when not empty. */
	public String adJson;

	/** 1 yes, other values no, -1 (the default) leaves it unset. */
	public int tagForChildDirectedTreatment = -1;
}
