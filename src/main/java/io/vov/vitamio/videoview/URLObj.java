/*
 * A mutable holder pairing a video URL with a raw map of header names to values, as built by
 * SettingsUtlity.getUrlObj; the constructor keeps the given map by reference.
 */
package io.vov.vitamio.videoview;

import java.util.HashMap;

public class URLObj {

	private String mUrl ;
	private HashMap mHeaders;

			public URLObj(String url,HashMap headers) {
				
				this.mUrl = url;
				this.mHeaders = headers; 
			}
	
	public HashMap getHeaders() {
		return mHeaders;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setHeaders(HashMap headers) {
		mHeaders = headers;
	}

	public void setUrl(String url) {
		mUrl = url;
	}
	
}
