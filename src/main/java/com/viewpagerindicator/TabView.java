package com.viewpagerindicator;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.t20247.livetv.R;

/**
 * One tab of the strip, with its index.
 */
final class TabView extends TextView {

	private final HoloTabPageIndicator indicator;
	int index;

	TabView(HoloTabPageIndicator indicator, Context context) {
		super(context);
		this.indicator = indicator;
		setGravity(Gravity.CENTER);
		setBackgroundResource(R.drawable.tab_background);
		setTextColor(context.getResources().getColorStateList(R.color.tab_text));
	}

	/**
	 * A tab is no wider than the strip's tabWidth, when that is set.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (indicator.tabWidth > 0 && getMeasuredWidth() > indicator.tabWidth) {
			super.onMeasure(MeasureSpec.makeMeasureSpec(indicator.tabWidth, MeasureSpec.EXACTLY),
					heightMeasureSpec);
		}
	}
}
