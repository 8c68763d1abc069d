// Stand-in for the older ads API's AdRequest: only its nested ErrorCode and Gender enums are used.
package com.google.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}

	public enum Gender {
		UNKNOWN, MALE, FEMALE
	}
}
