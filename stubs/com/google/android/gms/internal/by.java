// Stand-in for the mobile ads SDK's internal class "by" (obfuscated build): converts error codes
// and genders between the SDK's int values and the older ads API's enums.
package com.google.android.gms.internal;

import com.google.ads.AdRequest;

public final class by {

	private by() {
	}

	/** 0 internal error, 1 invalid request, 2 network error, 3 no fill; anything else internal error. */
	public static AdRequest.ErrorCode a(int errorCode) {
		switch (errorCode) {
		case 1:
			return AdRequest.ErrorCode.INVALID_REQUEST;
		case 2:
			return AdRequest.ErrorCode.NETWORK_ERROR;
		case 3:
			return AdRequest.ErrorCode.NO_FILL;
		default:
			return AdRequest.ErrorCode.INTERNAL_ERROR;
		}
	}

	/** MALE 1, FEMALE 2, anything else 0. */
	public static int a(AdRequest.Gender gender) {
		if (gender == AdRequest.Gender.MALE) {
			return 1;
		}
		if (gender == AdRequest.Gender.FEMALE) {
			return 2;
		}
		return 0;
	}
}
