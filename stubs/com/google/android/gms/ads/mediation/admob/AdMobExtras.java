// Stand-in for the mobile ads SDK's AdMobExtras: holds a Bundle of extras.
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

import com.google.ads.mediation.NetworkExtras;

public final class AdMobExtras implements NetworkExtras {

	private final Bundle extras;

	public AdMobExtras(Bundle extras) {
		this.extras = extras;
	}

	/** The bundle given, not a copy: changes to it stay in these extras. */
	public Bundle getExtras() {
		return extras;
	}
}
