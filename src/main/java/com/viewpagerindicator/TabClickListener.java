package com.viewpagerindicator;

import android.view.View;

/**
 * Selects the tapped tab in the strip and tells the strip's owner.
 */
final class TabClickListener implements View.OnClickListener {

	private final HoloTabPageIndicator indicator;

	TabClickListener(HoloTabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View view) {
		int index = ((TabView) view).index;
		indicator.selectTab(index);
		indicator.titleProvider.onTabSelected(index);
	}
}
