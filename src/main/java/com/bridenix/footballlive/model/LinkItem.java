package com.bridenix.footballlive.model;

import java.io.Serializable;

/**
 * One link of a channel: its label, its address and its picture.
 */
public final class LinkItem implements Serializable {

	private final String name;
	private final String url;
	private final String imageUrl;
	private boolean reloadOnStart;

	public LinkItem(String name, String url, String imageUrl) {
		this.name = name;
		this.url = url;
		this.imageUrl = imageUrl;
	}

	public final String getName() {
		return name;
	}

	public final String getUrl() {
		return url;
	}

	public final boolean isReloadOnStart() {
		return reloadOnStart;
	}
}
