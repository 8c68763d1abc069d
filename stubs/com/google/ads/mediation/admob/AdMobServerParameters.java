// Stand-in for the older ads API's AdMobServerParameters (obfuscated build): the server settings
// AdMobAdapter reads.
package com.google.ads.mediation.admob;

import com.google.ads.mediation.MediationServerParameters;

public final class AdMobServerParameters extends MediationServerParameters {

	/** Ad unit id. */
	public String a;

	/** Put in the extras under "mad_hac". */
	public String b;

	/** Put in the extras under "_ad" when not empty. */
	public String c;

	/** Child-directed: 1 yes, other values no, -1 (the default) leaves it unset. */
	public int d = -1;
}
