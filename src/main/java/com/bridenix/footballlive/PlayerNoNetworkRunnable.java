/*
 * Runnable posted by PlayerErrorListener that shows the player activity's no-network error dialog
 * on the UI thread.
 */
package com.bridenix.footballlive;

final class PlayerNoNetworkRunnable implements Runnable {
	final PlayerErrorListener parent;
	PlayerNoNetworkRunnable(final PlayerErrorListener parent){
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.showErrorDialog("No Network","Please check your network and retry");
	}

	
}
