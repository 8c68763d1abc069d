// Stand-in for the video player library's MediaController: only its showing state and its lock
// button; a tap on "Lock" locks it and tells the listener. The VideoView puts it on screen.
package io.vov.vitamio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import io.vov.vitamio.videoview.OnLockedListner;

public class MediaController extends FrameLayout {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable hide = new Runnable() {
		@Override
		public void run() {
			showing = false;
			setVisibility(View.GONE);
		}
	};
	private boolean showing;
	private boolean locked;
	private OnLockedListner lockedListener;

	public MediaController(Context context) {
		super(context);
		Button lockButton = new Button(context);
		lockButton.setText("Lock");
		lockButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				locked = true;
				if (lockedListener != null) {
					lockedListener.onMediaPlayerLocked();
				}
			}
		});
		addView(lockButton, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setVisibility(View.GONE);
	}

	/** Makes the controller visible; it hides again after three seconds. */
	public void show() {
		showing = true;
		setVisibility(View.VISIBLE);
		handler.removeCallbacks(hide);
		handler.postDelayed(hide, 3000);
	}

	public boolean isShowing() {
		return showing;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setUnlocked() {
		locked = false;
	}

	/** Null removes the listener. */
	public void setControlLockedListner(OnLockedListner listener) {
		lockedListener = listener;
	}
}
