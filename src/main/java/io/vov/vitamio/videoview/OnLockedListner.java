package io.vov.vitamio.videoview;

/**
 * Told by the media controller when the user locks it.
 */
public interface OnLockedListner {

	void onMediaPlayerLocked();
}
