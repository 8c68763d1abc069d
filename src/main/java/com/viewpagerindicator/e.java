package com.viewpagerindicator;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.t20247.livetv.R;

/**
 * One tab of the strip. b is its index.
 */
final class e extends TextView {

	private final HoloTabPageIndicator indicator;
	int b;

	e(HoloTabPageIndicator indicator, Context context) {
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
