// Stand-in for the support library's ActionBar: hands the title, showing and the up arrow on
// to the platform's own action bar (Activity.getActionBar()).
package android.support.v7.app;

import android.app.Activity;

/**
 * The platform bar is looked up on every call, so a bar that only appears once the content view
 * is set is still reached.
 */
public class ActionBar {

	private final Activity activity;

	ActionBar(Activity activity) {
		this.activity = activity;
	}

	/** Sets the title. */
	public void setTitle(CharSequence title) {
		activity.getActionBar().setTitle(title);
	}

	/** Shows the bar. */
	public void show() {
		activity.getActionBar().show();
	}

	/**
	 * Turns the up arrow on or off. With it on, the platform delivers a tap on it to
	 * onOptionsItemSelected as android.R.id.home.
	 */
	public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
		activity.getActionBar().setDisplayHomeAsUpEnabled(homeAsUp);
	}
}
