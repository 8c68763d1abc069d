// Stand-in for the video player library's VideoView: a SurfaceView that hands the playing on to
// the platform's android.media.MediaPlayer and forwards its events to the six listeners.
package io.vov.vitamio.widget;

import android.content.Context;
import android.media.TimedText;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import io.vov.vitamio.MediaPlayer;

import java.util.Map;

/**
 * A source is opened and prepared asynchronously as soon as it is set. As in the platform's
 * VideoView, start() and seekTo() before it is prepared take effect once it is, and a source that
 * can't be opened is reported through the OnErrorListener. stopPlayback() releases the player; a
 * later start() opens the same source again. The display is set only while a surface exists. A
 * media controller is put, hidden, over the video in this view's parent when it is set, and a
 * touch on the video shows it unless it is locked.
 */
public class VideoView extends SurfaceView {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final PlayerEvents events = new PlayerEvents();

	private Uri uri;
	private Map<String, String> headers;
	private android.media.MediaPlayer player;
	private MediaPlayer wrapper;
	private boolean prepared;
	private boolean startWhenPrepared;
	private long seekWhenPrepared;
	private boolean surfaceReady;
	private int videoLayout;
	private MediaController mediaController;

	private MediaPlayer.OnPreparedListener onPreparedListener;
	private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
	private MediaPlayer.OnTimedTextListener onTimedTextListener;
	private MediaPlayer.OnInfoListener onInfoListener;
	private MediaPlayer.OnErrorListener onErrorListener;
	private MediaPlayer.OnCompletionListener onCompletionListener;

	public VideoView(Context context) {
		super(context);
		getHolder().addCallback(events);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(events);
	}

	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path), null);
	}

	/** The headers go with the source to the platform player; null for none. */
	public void setVideoURI(Uri uri, Map<String, String> headers) {
		this.uri = uri;
		this.headers = headers;
		seekWhenPrepared = 0;
		openVideo();
	}

	public void setMediaController(MediaController controller) {
		mediaController = controller;
		attachMediaController();
	}

	/** The touch is not consumed, so it still reaches the activity's own gestures. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mediaController != null
				&& !mediaController.isLocked()) {
			mediaController.show();
		}
		return super.onTouchEvent(event);
	}

	private void attachMediaController() {
		if (mediaController != null && mediaController.getParent() == null
				&& getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).addView(mediaController, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		onPreparedListener = listener;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		onBufferingUpdateListener = listener;
	}

	public void setOnTimedTextListener(MediaPlayer.OnTimedTextListener listener) {
		onTimedTextListener = listener;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
		onInfoListener = listener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		onErrorListener = listener;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		onCompletionListener = listener;
	}

	public void start() {
		if (player == null && uri != null) {
			openVideo();
		}
		if (prepared) {
			player.start();
		} else {
			startWhenPrepared = true;
		}
	}

	/** Stops and releases the player; pending start and seek are dropped. */
	public void stopPlayback() {
		if (player != null) {
			if (prepared) {
				player.stop();
			}
			player.release();
			player = null;
			wrapper = null;
		}
		prepared = false;
		startWhenPrepared = false;
		seekWhenPrepared = 0;
	}

	public void seekTo(long msec) {
		if (prepared) {
			player.seekTo((int) Math.max(0, Math.min(msec, Integer.MAX_VALUE)));
			seekWhenPrepared = 0;
		} else {
			seekWhenPrepared = msec;
		}
	}

	/** Before the source is prepared, the position of a pending seek (0 when none). */
	public long getCurrentPosition() {
		return prepared ? player.getCurrentPosition() : seekWhenPrepared;
	}

	/** -1 until the source is prepared. */
	public long getDuration() {
		return prepared ? player.getDuration() : -1;
	}

	/** The mode is kept (readable with getVideoLayout()); the picture is not rescaled. */
	public void setVideoLayout(int layout, float aspectRatio) {
		videoLayout = layout;
	}

	public int getVideoLayout() {
		return videoLayout;
	}

	public MediaController getMediaController() {
		return mediaController;
	}

	/** The wrapper the listeners get, or null while no source is open. */
	public MediaPlayer getMediaPlayer() {
		return wrapper;
	}

	private void openVideo() {
		if (player != null) {
			player.release();
		}
		prepared = false;
		player = null;
		wrapper = null;
		if (uri == null) {
			return;
		}
		final android.media.MediaPlayer mp = new android.media.MediaPlayer();
		player = mp;
		wrapper = new MediaPlayer(mp);
		mp.setOnPreparedListener(events);
		mp.setOnBufferingUpdateListener(events);
		mp.setOnTimedTextListener(events);
		mp.setOnInfoListener(events);
		mp.setOnErrorListener(events);
		mp.setOnCompletionListener(events);
		try {
			mp.setDataSource(getContext(), uri, headers);
			if (surfaceReady) {
				mp.setDisplay(getHolder());
			}
			mp.prepareAsync();
		} catch (Exception e) {
			// Told later, on the main thread, so listeners set after the source are reached.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (player == mp) {
						events.onError(mp, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
					}
				}
			});
		}
	}

	/** Takes the platform player's events; those of a player no longer in use are dropped. */
	private final class PlayerEvents implements SurfaceHolder.Callback,
			android.media.MediaPlayer.OnPreparedListener,
			android.media.MediaPlayer.OnBufferingUpdateListener,
			android.media.MediaPlayer.OnTimedTextListener,
			android.media.MediaPlayer.OnInfoListener,
			android.media.MediaPlayer.OnErrorListener,
			android.media.MediaPlayer.OnCompletionListener {

		@Override
		public void onPrepared(android.media.MediaPlayer mp) {
			if (mp != player) {
				return;
			}
			prepared = true;
			if (onPreparedListener != null) {
				onPreparedListener.onPrepared(wrapper);
			}
			if (mp != player) {
				return;
			}
			if (seekWhenPrepared != 0) {
				seekTo(seekWhenPrepared);
			}
			if (startWhenPrepared) {
				startWhenPrepared = false;
				mp.start();
			}
		}

		@Override
		public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
			if (mp == player && onBufferingUpdateListener != null) {
				onBufferingUpdateListener.onBufferingUpdate(wrapper, percent);
			}
		}

		@Override
		public void onTimedText(android.media.MediaPlayer mp, TimedText text) {
			if (mp == player && onTimedTextListener != null) {
				onTimedTextListener.onTimedText(text == null ? null : text.getText());
			}
		}

		@Override
		public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
			if (mp == player && onInfoListener != null) {
				return onInfoListener.onInfo(wrapper, what, extra);
			}
			return false;
		}

		/** Always handled here, so the platform player does not follow up with a completion. */
		@Override
		public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
			if (mp != player) {
				return true;
			}
			prepared = false;
			startWhenPrepared = false;
			if (onErrorListener != null) {
				onErrorListener.onError(wrapper, what, extra);
			}
			return true;
		}

		@Override
		public void onCompletion(android.media.MediaPlayer mp) {
			if (mp == player && onCompletionListener != null) {
				onCompletionListener.onCompletion(wrapper);
			}
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			surfaceReady = true;
			if (player != null) {
				player.setDisplay(holder);
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			surfaceReady = false;
			if (player != null) {
				player.setDisplay(null);
			}
		}
	}
}
