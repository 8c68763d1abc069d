/*
 * Base activity that shows message and app-update dialogs only while isResumed is true, from
 * onResume until the next onPause, onStop or onDestroy. If a subclass calls enableUpdateCheck
 * before super.onCreate, onCreate starts an UpdateCheckRunnable thread. checkForUpdate blocks on
 * HttpUtil.fetch, parses the result and passes the UpdateInfo back through runOnUiThread. Each
 * resume with the check enabled also rebuilds an UpdateInfo from four values in the "pref"
 * preferences file and offers the update dialog again. Cancelling the message dialog finishes the
 * activity.
 */
package com.bridenix.footballlive;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import com.bridenix.footballlive.common.HttpUtil;
import com.bridenix.footballlive.common.IndexedChannel;
import com.bridenix.footballlive.common.UpdateInfo;
import com.bridenix.footballlive.util.IntentHelper;
import com.bridenix.footballlive.util.UpdateConfigParser;

/**
 * Base activity that shows message and update dialogs only while it is
 * resumed, and can check for a newer app version.
 */

public class ActionBarDialogDisplayActivity extends AdMobActionbarBannerActivity
		implements DialogInterface.OnCancelListener {

	/**
	 * Every dialog method reads this flag before showing anything, so no dialog is shown while the
	 * activity is paused, stopped or destroyed.
	 */
	protected boolean isResumed;
	private AlertDialog messageDialog;
	/**
	 * Read in onCreate and onResume. For the background thread to start, enableUpdateCheck must be
	 * called before super.onCreate.
	 */
	private boolean updateCheckEnabled;
	private AlertDialog updateDialog;

	public final void showUpdateDialog(UpdateInfo updateInfo) {
		try {
			int curVersion = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionCode;
			// Example: installed versionCode 5 with an offered version of 6 shows the dialog, but
			// an offered 5 does not. A null updateInfo throws here, and the catch swallows it, so
			// nothing is shown.
			if (isResumed && curVersion < updateInfo.getCurVersion()) {
				// Skips building a second update dialog while one is already visible.
				if (updateDialog == null || !updateDialog.isShowing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(updateInfo.getVersionTitle());
					// Not cancelable, so the user has to choose one of the two buttons.
					builder.setCancelable(false);
					builder.setMessage(updateInfo.getVersionDesc())
							.setPositiveButton("Update",
									new ActionBarDialogLinkListener(this,
											updateInfo))
							.setNegativeButton("Not Now",
									new ActionBarDialogDismissListener(this,
											updateInfo));
					// Kept in the field so the isShowing check above finds it on the next call.
					updateDialog = builder.create();
					updateDialog.show();
				}
			}
		} catch (Exception exception) {

		}
	}

	protected void onCancelClicked() {

	}

	protected void onRetryClicked() {

	}

	public final void showMessageDialog(String title, String message,
			String positiveText, String negativeText) {
		if (isResumed) {
			// At most one message dialog is visible; a call made while one is showing is ignored.
			if (messageDialog == null
					|| (messageDialog != null && !messageDialog.isShowing())) {
				AlertDialog.Builder messageDialogBuilder = new AlertDialog.Builder(this);
				messageDialogBuilder.setTitle(title).setMessage(message)
						.setCancelable(true)
						.setPositiveButton(positiveText, new ActionBarDialogCloseListener(this))
						.setNegativeButton(negativeText, new ActionBarDialogRefreshListener(this));
				// Only the message dialog registers this listener, so cancelling it, for example
				// with Back, reaches onCancel and finishes the activity.
				messageDialogBuilder.setOnCancelListener(this);
				messageDialogBuilder.setCancelable(true);
				messageDialog = messageDialogBuilder.create();
				if (isResumed) {
					messageDialog.show();
				}
			}
		}
	}

	/**
	 * Any cancel of the message dialog closes the whole activity.
	 */
	public void onCancel(DialogInterface arg0) {
		finish();
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The check runs on its own thread. If the thread fails to start, the error is ignored.
		if (updateCheckEnabled) {
			try {
				Thread thread = new Thread(new UpdateCheckRunnable(this));
				thread.start();
			} catch (Exception exception) {
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		isResumed = false;
		super.onDestroy();
	}

	public final void enableUpdateCheck() {
		updateCheckEnabled = true;
	}

	public final void checkForUpdate() {
		String s;
		try {
			// Blocks on the network. The address is the string returned by
			// IntentHelper.unscrambleHex, followed by the package name and ".txt". Any failure in
			// fetching or parsing is swallowed, and no dialog follows.
			s = HttpUtil.fetch(IntentHelper.unscrambleHex("6576727231652e73616570747061736470706f7574782e6963776f646d612f2f752f703a64706174747465682f")
					+ getPackageName() + ".txt");
			IndexedChannel config = UpdateConfigParser.parseConfig(s, this);
			UpdateInfo inUpdateDialogInfo = config.getUpdateInfo();
			// Posted to the UI thread, because dialogs have to be created there.
			runOnUiThread(new ActionBarDialogRunnable(this, inUpdateDialogInfo));
		} catch (Exception _ex) {
		}
	}

	public boolean onOptionsItemSelected(MenuItem menuitem) {
		boolean flag = true;
		switch (menuitem.getItemId()) {
		default:
			flag = super.onOptionsItemSelected(menuitem);
			break;
		// The Up arrow closes this activity and reports the item as handled, returning true.
		case android.R.id.home:
			finish();
		}
		return flag;
	}

	@Override
	protected void onPause() {
		isResumed = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		SharedPreferences sharedpreferences;
		UpdateInfo inUpdateDialogInfo;
		super.onResume();
		// Set after super.onResume, so dialogs requested from this point on may be shown.
		isResumed = true;
		if (updateCheckEnabled) {
			// "pref" is a separate preferences file from the "PREF" file that PrefUtils and
			// CountrySpecificTVLinksActivity use.
			sharedpreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
			String s = sharedpreferences.getString(
					"inUpdateDialogInfo.getVersionDesc()", null);
			int i = sharedpreferences.getInt(
					"inUpdateDialogInfo.getCurVersion()", 0);
			String s1 = sharedpreferences.getString(
					"inUpdateDialogInfo.getVersionTitle()", null);
			String s2 = sharedpreferences.getString(
					"inUpdateDialogInfo.getVersionUrl()", null);
			// All four values must be present and the version must be positive. Otherwise null
			// goes to showUpdateDialog, which then shows nothing.
			if (s != null && i > 0 && s1 != null && s2 != null)
				inUpdateDialogInfo = new UpdateInfo(i, s1, s, s2, false);
			else
				inUpdateDialogInfo = null;
			showUpdateDialog(inUpdateDialogInfo);
		}
		
	}
	
	@Override
	protected void onStop() {
		isResumed = false;
		super.onStop();
	}

}
