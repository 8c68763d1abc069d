package com.viewpagerindicator;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The horizontal row that holds the tabs, styled by the given theme attribute.
 */
class IcsLinearLayout extends LinearLayout {

	IcsLinearLayout(Context context, int themeAttr) {
		super(context, null, themeAttr);
		setOrientation(HORIZONTAL);
	}
}
