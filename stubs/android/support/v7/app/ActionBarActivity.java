// Stand-in for the support library's ActionBarActivity (obfuscated build): a plain platform
// Activity whose d() hands out the action bar; the platform's own action bar does the work.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

	private ActionBar actionBar;

	/**
	 * The screen's action bar, a thin wrapper of the platform's Activity.getActionBar().
	 */
	public ActionBar d() {
		if (actionBar == null) {
			actionBar = new ActionBar(this);
		}
		return actionBar;
	}
}
