/*
 * An ImageView subclass with no behaviour of its own; its constructors only forward to ImageView,
 * and the AttributeSet ones let it be inflated from XML layouts.
 */
package com.bridenix.footballlive.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DownloadableImageView extends ImageView {

	public DownloadableImageView(Context context) {
		super(context);
	}

	public DownloadableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DownloadableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
