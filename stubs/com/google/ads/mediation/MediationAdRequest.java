// Stand-in for the older ads API's MediationAdRequest: the targeting a host hands to a mediation
// adapter.
package com.google.ads.mediation;

import com.google.ads.AdRequest;

import java.util.Date;
import java.util.Set;

public class MediationAdRequest {

	private final Date date;
	private final AdRequest.Gender gender;
	private final Set<String> keywords;
	private final boolean testing;

	public MediationAdRequest(Date date, AdRequest.Gender gender, Set<String> keywords, boolean testing) {
		this.date = date;
		this.gender = gender;
		this.keywords = keywords;
		this.testing = testing;
	}

	/** Birthday, or null. */
	public Date getBirthday() {
		return date;
	}

	/** Gender, or null. */
	public AdRequest.Gender getGender() {
		return gender;
	}

	/** Keywords, or null. */
	public Set<String> getKeywords() {
		return keywords;
	}

	/** True for a test request. */
	public boolean isTesting() {
		return testing;
	}
}
