// Stand-in for the mobile ads SDK's AdRequest: a plain record of what the builder was given;
// nothing is sent anywhere.
package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdRequest {

	/** The emulator's test-device id, as this stand-in names it (see eu). */
	public static final String DEVICE_ID_EMULATOR = "emulator";

	/** Gender value of a request whose builder was given none. */
	public static final int GENDER_NOT_SET = -1;

	private final Set<String> testDevices;
	private final Set<String> keywords;
	private final Date birthday;
	private final int gender;
	private final Boolean childDirected;
	private final AdMobExtras extras;

	private AdRequest(Builder builder) {
		testDevices = Collections.unmodifiableSet(new LinkedHashSet<String>(builder.testDevices));
		keywords = Collections.unmodifiableSet(new LinkedHashSet<String>(builder.keywords));
		birthday = builder.birthday;
		gender = builder.gender;
		childDirected = builder.childDirected;
		extras = builder.extras;
	}

	/** Test-device ids, in the order they were added. */
	public Set<String> getTestDevices() {
		return testDevices;
	}

	/** Keywords, in the order they were added. */
	public Set<String> getKeywords() {
		return keywords;
	}

	/** The date given, or null. */
	public Date getBirthday() {
		return birthday;
	}

	/** The gender given, or GENDER_NOT_SET. */
	public int getGender() {
		return gender;
	}

	/** The child-directed flag given, or null when none was. */
	public Boolean getChildDirected() {
		return childDirected;
	}

	/** The extras given, or null. */
	public AdMobExtras getNetworkExtras() {
		return extras;
	}

	public static final class Builder {

		private final Set<String> testDevices = new LinkedHashSet<String>();
		private final Set<String> keywords = new LinkedHashSet<String>();
		private Date birthday;
		private int gender = GENDER_NOT_SET;
		private Boolean childDirected;
		private AdMobExtras extras;

		public Builder addTestDevice(String testDevice) {
			testDevices.add(testDevice);
			return this;
		}

		public Builder addKeyword(String keyword) {
			keywords.add(keyword);
			return this;
		}

		public Builder setBirthday(Date date) {
			birthday = date;
			return this;
		}

		public Builder setGender(int gender) {
			this.gender = gender;
			return this;
		}

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			this.childDirected = Boolean.valueOf(childDirected);
			return this;
		}

		public Builder addNetworkExtras(AdMobExtras extras) {
			this.extras = extras;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
