// Stand-in for the video player library's LibsChecker: there are no native libraries to unpack,
// so the check always passes.
package io.vov.vitamio;

import android.app.Activity;

public final class LibsChecker {

	private LibsChecker() {
	}

	public static boolean checkVitamioLibs(Activity activity) {
		return true;
	}
}
