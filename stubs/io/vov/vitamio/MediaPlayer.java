// Stand-in for the video player library's MediaPlayer: a thin wrapper of the platform's
// android.media.MediaPlayer, which does the playing. The listeners get this wrapper.
package io.vov.vitamio;

public class MediaPlayer {

	private final android.media.MediaPlayer player;
	private float playbackSpeed = 1.0f;

	public MediaPlayer(android.media.MediaPlayer player) {
		this.player = player;
	}

	/** False also when the platform player is in a state that can't tell. */
	public boolean isPlaying() {
		try {
			return player.isPlaying();
		} catch (IllegalStateException e) {
			return false;
		}
	}

	/** Kept only: playback stays at normal speed. */
	public void setPlaybackSpeed(float speed) {
		playbackSpeed = speed;
	}

	public float getPlaybackSpeed() {
		return playbackSpeed;
	}

	/** The wrapped platform player. */
	public android.media.MediaPlayer getPlatformPlayer() {
		return player;
	}

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnTimedTextListener {
		void onTimedText(String text);

		void onTimedTextUpdate(byte[] pixels, int width, int height);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}
}
