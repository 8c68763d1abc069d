/*
 * Plays the stream URL from the LinkItem in the "data" extra inside a JavaScript-enabled WebView.
 * Every onResume calls loadStream. loadStream loads the URL only if the Adobe Flash Player
 * component resolves, and otherwise offers an install dialog. isActive is set in onResume and
 * cleared in onPause. Together with checks on the other dialog, it keeps the install and
 * link-error dialogs from appearing while the activity is inactive or while another of them is up.
 * onStop blanks the WebView.
 */
package com.bridenix.footballlive;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.bridenix.footballlive.model.LinkItem;
import com.t20247.livetv.R;

import java.util.List;

public class FlashPlayer extends AdmobActivity {

	private AlertDialog errorDialog;
	private AlertDialog flashDialog;
	private boolean isActive;
	private String streamUrl;

	/**
	 * Takes the player explicitly. If the view is missing, the resulting NullPointerException is
	 * caught and printed.
	 */
	static void hideProgress(FlashPlayer player) {
		try {
			player.findViewById(R.id.web_view_progress).setVisibility(View.GONE);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	final void loadStream() {
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Scripts may run but cannot open windows on their own.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		try {
			Intent intent = new Intent();
			// Checks for the Flash Player plugin by asking the package manager whether this
			// explicit component resolves to any activity.
			intent.setComponent(new ComponentName("com.adobe.flashplayer",
					"com.adobe.flashplayer.FlashExpandableFileChooser"));
			List<ResolveInfo> localList = getPackageManager().queryIntentActivities(intent,
					0);
			if ((localList != null) && (localList.size() > 0)) {
				webView.loadUrl(streamUrl);
			} else {
				if ((this.isActive)
						&& ((this.flashDialog == null) || (!this.flashDialog
								.isShowing()))
						&& ((this.errorDialog == null) || (!this.errorDialog
								.isShowing()))
						&& ((this.flashDialog == null) || (!this.flashDialog
								.isShowing()))) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(
							"Flash Player Required for playing live stream")
							.setCancelable(false)
							.setPositiveButton("Install Flash Player",
									new FlashPlayerInstallListener(this))
							.setNegativeButton("Cancel",
									new FlashPlayerFinishListener(this));
					this.flashDialog = builder.create();
					this.flashDialog.show();
				}
				// The toast appears on every failed check, even when no dialog is shown.
				Toast.makeText(this, "Please install flash player pulgin", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// The client is set after loadUrl has been called, and it is replaced on every resume.
		webView.setWebViewClient(new FlashPlayerWebViewClient(this));
	}

	public final void showProgress() {
		try {
			findViewById(R.id.web_view_progress).setVisibility(View.VISIBLE);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	public final void showLinkError() {
		if ((this.isActive)
				&& ((this.flashDialog == null) || (!this.flashDialog
						.isShowing()))
				&& ((this.errorDialog == null) || (!this.errorDialog
						.isShowing()))) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Could not find link to this match")
					.setCancelable(false)
					.setPositiveButton("Retry",
							new FlashPlayerRetryListener(this))
					.setNegativeButton("Close",
							new FlashPlayerCancelListener(this));
			this.errorDialog = builder.create();
			this.errorDialog.show();
		}
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.flash_player_layout);
		streamUrl = ((LinkItem) getIntent().getSerializableExtra("data"))
				.getUrl();
		loadAds();
	}

	protected void onPause() {
		super.onPause();
		this.isActive = false;
	}

	protected void onResume() {
		super.onResume();
		this.isActive = true;
		loadStream();
	}

	protected void onStop() {
		super.onStop();
		WebView localWebView = (WebView) findViewById(R.id.webview);
		// Loading an empty page stops the stream while the activity is not visible. onResume loads
		// it again.
		localWebView.loadData("", "text/html", "utf-8");
	}
}
