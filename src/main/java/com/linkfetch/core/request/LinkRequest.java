package com.linkfetch.core.request;

/**
 * One address of a list under its cache key, and the request to try when it fails.
 */
public final class LinkRequest {

	private final String key;
	private final String url;
	private LinkRequest nextRequest;

	public LinkRequest(String key, String url, String secondUrl) {
		this.key = key;
		this.url = url;
		if (secondUrl != null) {
			nextRequest = new LinkRequest(key, secondUrl, null);
		}
	}

	/**
	 * The request type and the flag are taken as the country screen passes them; nothing reads
	 * them back.
	 */
	public LinkRequest(String key, String url, String requestType, byte flag) {
		this(key, url, null);
	}

	public final String getKey() {
		return key;
	}

	public final String getUrl() {
		return url;
	}

	public final LinkRequest getNextRequest() {
		return nextRequest;
	}

	public final void setNextRequest(LinkRequest nextRequest) {
		this.nextRequest = nextRequest;
	}
}
