package com.viewpagerindicator;

import android.view.View;

/**
 * Selects the tapped tab in the strip and tells the strip's owner.
 */
final class b implements View.OnClickListener {

	private final HoloTabPageIndicator indicator;

	b(HoloTabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View view) {
		int index = ((e) view).b;
		indicator.selectTab(index);
		indicator.titleProvider.b(index);
	}
}
