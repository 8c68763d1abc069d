/*
 * Plays a stream URL from the "data" extra in a VideoView, with listeners and runnables handling
 * preparation, errors, retry and the loading spinner. Each time the screen returns, onResume sets
 * the video URI and starts playback, or shows an error dialog when offline. onResume acquires a
 * dim-screen wake lock and onPause releases it. HTTP URLs also get a monitor thread, started in
 * onCreate and stopped in onStop. The resumed flag keeps error dialogs from opening while the
 * activity is paused.
 */
package com.bridenix.footballlive;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.VideoView;

import com.bridenix.footballlive.util.IntentHelper;
import com.t20247.livetv.R;

public class PlayerActivity extends AdmobActivity {
	private PlaybackMonitorThread monitorThread;
	public int resumePosition;
	private AlertDialog errorDialog;
	String videoUrl;
	private boolean resumed;
	boolean isHttpStream;
	private PowerManager.WakeLock wakeLock;
	private boolean showAd;

	/**
	 * Does nothing while paused or while an error dialog is already showing, so repeated errors
	 * never stack more than one dialog.
	 */
	final void showErrorDialog(String title, String msg) {
		if (!resumed || errorDialog != null && errorDialog.isShowing()) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		builder.setTitle(title).setMessage(msg).setCancelable(false);
		builder.setPositiveButton("Retry", new PlayerRetryListener(this));
		builder.setNegativeButton("Cancel", new PlayerExitListener(this));
		// This overrides the earlier setCancelable(false), so the back key cancels the dialog and
		// reaches PlayerCancelListener.
		builder.setCancelable(true);
		builder.setOnCancelListener(new PlayerCancelListener(this));

		errorDialog = builder.create();
		errorDialog.show();
	}

	protected final void hideLoadingIndicator() {
		// Posted with runOnUiThread, so both indicator methods can be called from a background
		// thread.
		runOnUiThread(new PlayerProgressHideRunnable(this));
	}

	protected final void showLoadingIndicator() {
		runOnUiThread(new PlayerProgressShowTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tv_activity_player);
		// Trimmed before the "http" prefix check, so leading spaces do not hide the scheme.
		videoUrl = getIntent().getStringExtra("data").trim();
		
		VideoView view = (VideoView) findViewById(R.id.player);

		// Only URLs starting with "http" start the monitor thread and set isHttpStream. Other
		// schemes go straight to the VideoView.
		if (this.videoUrl.startsWith("http")) {
			// Guards against starting a second monitor while an earlier one is still running.
			if (monitorThread == null || !monitorThread.isAlive()) {
				monitorThread = new PlaybackMonitorThread(this, view);
				monitorThread.start();
			}
			this.isHttpStream = true;
		}

		this.showAd = getIntent().getBooleanExtra("isShowAd", false);
		
		if (showAd) {
			View inMobiAdHolder = findViewById(R.id.in_mobi_adHolder);
			if (inMobiAdHolder != null
					&& inMobiAdHolder.getVisibility() != View.VISIBLE) {
				runOnUiThread(new AdHolderShowTask(this));
			}
		}
		try {
			PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// A failure to create the wake lock is swallowed and leaves wakeLock null; every later
			// use checks for null first.
			wakeLock = mgr.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
					| PowerManager.ON_AFTER_RELEASE, "Player");
		} catch (Exception ignored) {

		}
		view.setOnPreparedListener(new PlayerPreparedListener(
				this));
		view.setOnErrorListener(new PlayerErrorListener(this));
		
		this.loadAds();
	}

	@Override
	protected void onPause() {
		// Cleared before super.onPause, so no error dialog opens once pausing has begun.
		this.resumed = false;
		super.onPause();
		try {
			if (wakeLock != null && wakeLock.isHeld()) {
				wakeLock.release();
			}
		} catch (Exception igonored) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.resumed = true;
		showLoadingIndicator();
		VideoView view = (VideoView) findViewById(R.id.player);

		// The URI is set again on every resume, so the stream is reopened each time the activity
		// comes back to the foreground.
		view.setVideoURI(Uri.parse(this.videoUrl));
		if (IntentHelper.isNetworkAvailable(this)) {
			view.start();
		} else {
			showErrorDialog("No Network", "Please check your network and retry");
		}

		try {
			if (wakeLock != null && !wakeLock.isHeld()) {
				wakeLock.acquire();
			}
		} catch (Exception ignored) {

		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A running monitor thread is stopped and interrupted when the player leaves the screen.
		if (monitorThread != null && monitorThread.isAlive()) {
			monitorThread.stopMonitoring();
			try {
				monitorThread.interrupt();
			} catch (Exception ignored) {

			}
		}
	}
}
