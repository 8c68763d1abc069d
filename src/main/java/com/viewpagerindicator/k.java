package com.viewpagerindicator;

import com.t20247.livetv.R;

/**
 * Style attributes of the tab strip.
 */
final class k {

	static final int d = R.attr.vpiTabPageIndicatorStyle;
}
