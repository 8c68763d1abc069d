// Stand-in for the support library's ActionBarActivity: a plain platform Activity whose
// getSupportActionBar() hands out the action bar; the platform's own action bar does the work.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

	private ActionBar actionBar;

	/**
	 * The screen's action bar, a thin wrapper of the platform's Activity.getActionBar().
	 */
	public ActionBar getSupportActionBar() {
		if (actionBar == null) {
			actionBar = new ActionBar(this);
		}
		return actionBar;
	}
}
