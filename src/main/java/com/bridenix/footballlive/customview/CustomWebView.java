/*
 * A WebView that checks each child added at an index: if the child's runtime class name equals the
 * Flash player paint surface and it is a SurfaceView, its on-top Z ordering is switched off before
 * the child goes to the normal WebView addView.
 */
package com.bridenix.footballlive.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;

public class CustomWebView extends WebView {

	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomWebView(Context context) {
		super(context);
	}

	@Override
	public void addView(View child, int index) {

		// Any exception from the class check is printed and swallowed, so the child is still added
		// below either way.
		try {
			if (child.getClass().getName()
					.equals("com.adobe.flashplayer.FlashPaintSurface")) {
				if (child instanceof SurfaceView) {
					SurfaceView sf = (SurfaceView) child;
					sf.setZOrderOnTop(false);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.addView(child, index);
	}

}
