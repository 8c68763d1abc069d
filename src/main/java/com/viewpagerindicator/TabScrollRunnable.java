package com.viewpagerindicator;

import android.view.View;

/**
 * Scrolls the strip so the given tab is centred, then clears the strip's pending scroll.
 */
final class TabScrollRunnable implements Runnable {

	private final HoloTabPageIndicator indicator;
	private final View tab;

	TabScrollRunnable(HoloTabPageIndicator indicator, View tab) {
		this.indicator = indicator;
		this.tab = tab;
	}

	@Override
	public void run() {
		int scrollPos = tab.getLeft() - (indicator.getWidth() - tab.getWidth()) / 2;
		indicator.smoothScrollTo(scrollPos, 0);
		indicator.scrollRunnable = null;
	}
}
