/*
 * Runnable posted by PlayerErrorListener that shows the player activity's broken-link error
 * dialog.
 */
package com.bridenix.footballlive;

final class PlayerBrokenLinkRunnable implements Runnable {
	final PlayerErrorListener parent;
	PlayerBrokenLinkRunnable(final PlayerErrorListener parent){
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.showErrorDialog("Could Not Play","Link might be broken");
	}

	
}
