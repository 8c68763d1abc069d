// Stand-in for the older ads API's AdSize (obfuscated build): a width and a height.
package com.google.ads;

public final class AdSize {

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Width. */
	public int a() {
		return width;
	}

	/** Height. */
	public int b() {
		return height;
	}
}
