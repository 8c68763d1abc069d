/*
 * Immutable value holding an offered version's number, the dialog's title and text, the download
 * address and a mandatory flag; each field is set once by the constructor and then only read.
 */
package com.bridenix.footballlive.common;

/**
 * An offered app version: its versionCode, the dialog's title and text, and where to get it.
 */
public final class UpdateInfo {

	private final int curVersion;
	private final String versionTitle;
	private final String versionDesc;
	private final String versionUrl;
	private final boolean mandatory;

	/**
	 * Stores each argument as given, without checks, so a null string or any version number
	 * reaches the getters unchanged.
	 */
	public UpdateInfo(int curVersion, String versionTitle, String versionDesc, String versionUrl,
			boolean mandatory) {
		this.curVersion = curVersion;
		this.versionTitle = versionTitle;
		this.versionDesc = versionDesc;
		this.versionUrl = versionUrl;
		this.mandatory = mandatory;
	}

	public final int getCurVersion() {
		return curVersion;
	}

	public final String getVersionTitle() {
		return versionTitle;
	}

	public final String getVersionDesc() {
		return versionDesc;
	}

	public final String getVersionUrl() {
		return versionUrl;
	}

	public final boolean isMandatory() {
		return mandatory;
	}
}
