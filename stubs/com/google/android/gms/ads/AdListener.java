// Stand-in for the mobile ads SDK's AdListener (obfuscated build): empty callbacks that the
// project overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** The ad loaded. */
	public void a() {
	}

	/** The ad failed to load, with the SDK's error code. */
	public void a(int errorCode) {
	}

	/** The ad opened. */
	public void b() {
	}

	/** The ad closed. */
	public void c() {
	}

	/** The user left the app from the ad. */
	public void d() {
	}
}
