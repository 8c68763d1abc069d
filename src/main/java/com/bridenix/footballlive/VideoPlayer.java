/*
 * Vitamio video activity. onCreate reads the stream address from the intent, picks how to open it,
 * turns seeking off for live-style streams and attaches the listener classes that drive the
 * progress indicator, subtitles, error dialog and finish on completion. Touch gestures change
 * volume on the right half, window brightness on the left half, or seek position with a horizontal
 * swipe, and one gestureMode keeps a single gesture type per touch. A locked controller blocks
 * gestures and flashes the unlock button instead. The position is saved in onPause and restored in
 * onResume. An interstitial loaded after preparation is shown on back and finishes the activity
 * when closed.
 */
package com.bridenix.footballlive;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.t20247.livetv.R;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.videoview.OnLockedListner;
import io.vov.vitamio.videoview.SettingsUtlity;
import io.vov.vitamio.videoview.URLObj;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class VideoPlayer extends AdmobActivity implements
		OnLockedListner {

	MediaController mediaController;
	protected TextView subtitleView;
	private VideoView videoView;
	/**
	 * Set in onCreate and onResume and cleared in onPause. VideoErrorListener shows dialogs only
	 * while it is true.
	 */
	boolean isActive;
	private String title = "";

	/**
	 * Set false in onCreate for live-style addresses. It gates both committed swipe seeks and the
	 * position restore in onResume.
	 */
	private boolean seekEnabled;
	/**
	 * Playback position in ms taken in onPause; 0 means there is nothing to restore.
	 */
	private long savedPosition;
	/**
	 * Index passed to setVideoLayout. onCreate sets it to 1 and changeLayout cycles it through
	 * 0..3.
	 */
	private int layoutMode;
	/**
	 * True until the first brightness gesture copies the system brightness into the window.
	 */
	private boolean needsBrightnessSave ;
	private boolean gesturesEnabled ;
	private View unlockButton;
	private AudioManager audioManager;

	/**
	 * Shown and hidden by the buffering, info and prepared listeners, which each check it for null
	 * in case the layout lacks the view.
	 */
	View progressIndicator;

	AlertDialog errorDialog;

	private TextView overlayView;
	private Animation fadeOutAnimation;
	private Animation fadeOutLockAnimation;

	private static final int GESTURE_NONE = 0;
	private static final int GESTURE_VOLUME = 1;
	private static final int GESTURE_BRIGHTNESS = 2;
	private static final int GESTURE_SEEK = 3;
	/**
	 * Gesture kind held for the current touch. It is reset to none on each ACTION_DOWN, and
	 * onTouchEvent reports the touch as consumed when it is not none.
	 */
	private int gestureMode;

	/**
	 * Raw screen coordinates of the ACTION_DOWN that started the current touch.
	 */
	private float touchStartY;
	private float touchStartX;
	/**
	 * Shorter screen side in pixels, measured on the first touch and reused after that.
	 */
	private int screenSize;
	/**
	 * Stream volume at touch down and its maximum. They are the base and the scale for the volume
	 * swipe.
	 */
	private float startVolume;
	private int maxVolume;


	/**
	 * Formats milliseconds as m:ss, or as h:mm:ss from one hour up, with a leading minus for
	 * negatives. For example, 3723000 gives 1:02:03 and -65000 gives -1:05. Minutes are not padded
	 * below an hour.
	 */
	private static String formatTime(long ms) {
		boolean negative = false;

		if (ms < 0) {
			negative = true;
			ms = Math.abs(ms);
		}

		int seconds = (int) ((ms / 1000) % 60);
		int minutes = (int) (((ms / 1000) / 60) % 60);
		long hours = (ms / 1000) / 60 / 60;

		// US locale with a two-digit pattern, so padded fields use ASCII digits whatever the
		// device locale.
		DecimalFormat df = (DecimalFormat) NumberFormat
				.getInstance(Locale.US);
		df.applyPattern("00");

		if (hours > 0) {
			return new StringBuilder()
					.append(negative ? "-" : "")
					.append((int) hours)
					.append(":").append(df.format(minutes))
					.append(":").append(df.format(seconds))
					.toString();
		} else {
			return new StringBuilder()
					.append(negative ? "-" : "")
					.append(minutes)
					.append(":").append(df.format(seconds))
					.toString();
		}
	}

	/**
	 * Turns a horizontal swipe into a seek. deltaY here is the vertical-to-horizontal ratio and
	 * deltaX the horizontal distance in cm. While the finger moves (commitSeek false) it only
	 * previews the target in the overlay. On release it also seeks, if seeking is enabled.
	 */
	private void seekByGesture(float deltaY, float deltaX, boolean commitSeek) {

		// Skips swipes steeper than 1:2, swipes shorter than 1 cm, and touches already taken by a
		// volume or brightness gesture. A NaN ratio from a touch with no movement passes the first
		// test but is stopped by the distance test.
		if (deltaY > 0.5 || Math.abs(deltaX) < 1.0f
				|| (gestureMode != GESTURE_NONE && gestureMode != GESTURE_SEEK)) {
			return;
		}
		
		gestureMode = GESTURE_SEEK;

		// The controller is shown only during the preview, not on release.
		if (!commitSeek && mediaController != null && !mediaController.isShowing()) {
			mediaController.show();
		}

		// Duration and position are read on each call, so the preview follows playback. The step
		// below grows with the fourth power of distance: 2 cm gives 600000*(2/8)^4+3000 = 5343 ms
		// and -1 cm gives -3146 ms, so short swipes move about 3 s.
		long videoLength = videoView.getDuration();
		long position = videoView.getCurrentPosition();

		// calculate the final seekDelta, depending on swipe length
		int seekDelta = (int) (Math.signum(deltaX) * (600000.0 * Math.pow(deltaX / 8.0f, 4) + 3000.0));

		// limit seekDelta to the beginning/end of the video
		if (seekDelta > 0 && seekDelta + position > videoLength)
			seekDelta = (int) (videoLength - position);
		// With the check above, this clamps the target to 0..videoLength. For example, at position
		// 10000 of 12000 a +5343 step becomes +2000.
		if (seekDelta < 0 && seekDelta + position < 0)
			seekDelta = (int) -position;

		// Only the release call seeks; move events just update the overlay.
		if (commitSeek && seekEnabled) {
			videoView.seekTo(position + seekDelta);
		}

		// For example, position 60000 with a +5343 step shows 1:05 [+0:05]. Negative steps get
		// their minus sign from formatTime.
		String infoString = String.format(
				"%s [%s%s]",
				formatTime(position + seekDelta),
				seekDelta >= 0 ? "+" : "",
				formatTime(seekDelta)
				);

		showOverlayMessage(infoString, 0);
	}

	/**
	 * Shows text with an optional left icon resource (0 for none) in the overlay and fades it out.
	 * Setting INVISIBLE right after starting the animation lets the view draw while the animation
	 * runs and stay hidden once it ends. Each call restarts the fade, so repeated gesture updates
	 * keep the overlay showing.
	 */
	final void showOverlayMessage(String message, int icon) {
		overlayView.setVisibility(View.VISIBLE);
		overlayView.setText(message);
		overlayView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		overlayView.getAnimation();
		fadeOutAnimation.reset();
		overlayView.startAnimation(fadeOutAnimation);
		overlayView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * With immediate false, flashes the unlock button with a fade. With true, hides it at once, as
	 * after unlocking.
	 */
	void fadeUnlockButton(boolean immediate) {
		if (!immediate) {
			unlockButton.setVisibility(View.VISIBLE);
			unlockButton.getAnimation();
			fadeOutLockAnimation.reset();
			unlockButton.startAnimation(fadeOutLockAnimation);
		}
		unlockButton.setVisibility(View.INVISIBLE);
	}

	private InterstitialAd interstitialAd;

	/**
	 * Builds a new interstitial on each call and attaches InterstitialCloseListener, so closing
	 * the ad finishes this activity. If anything throws, the exception is dropped and
	 * onBackPressed takes the normal path unless a loaded ad exists.
	 */
	protected final void loadAd() {
		try 
		{

			interstitialAd= new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(R.string.intersial_ad_unit_id));
			interstitialAd.setAdListener(new InterstitialCloseListener(this));
			interstitialAd.loadAd(new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("65EA19CBF8293D072CA3F96EDEF10078").build());
		} catch (Exception e) 
		{
		}
	}

	/**
	 * Cycles layoutMode 1, 2, 3, 0, 1 on each call, shows the mode name and the matching button
	 * image, then applies the mode with setVideoLayout. Starting from the 1 set in onCreate, the
	 * first call selects STRETCH. The view passed in must be an ImageButton, or the cast throws.
	 */
	public void changeLayout(View v) {
		ImageButton button = (ImageButton)v;
		VideoPlayer.this.layoutMode++;
		if (VideoPlayer.this.layoutMode == 4) {
			VideoPlayer.this.layoutMode = 0;
		}
		switch (VideoPlayer.this.layoutMode) {
		case 0:
			VideoPlayer.this.layoutMode = 0;
			showOverlayMessage("100%",0);
			button.setImageResource(R.drawable.mediacontroller_sreen_size_100);
			break;
		case 1:
			VideoPlayer.this.layoutMode = 1;
			showOverlayMessage("FIT SCREEN",0);
			button.setImageResource(R.drawable.mediacontroller_screen_fit);
			break;
		case 2:
			VideoPlayer.this.layoutMode = 2;
			showOverlayMessage("STRETCH",0);
			button.setImageResource(R.drawable.mediacontroller_screen_size);
			break;
		case 3:
			VideoPlayer.this.layoutMode = 3;
			showOverlayMessage("CROP",0);
			button.setImageResource(R.drawable.mediacontroller_sreen_size_crop);
			break;
		default:
			break;
		}
		VideoPlayer.this.videoView.setVideoLayout(this.layoutMode, 0);
	}

	/**
	 * The interstitial branch runs only when interstitialAd is set and loaded.
	 * Otherwise, or on any exception, normal back handling runs.
	 */
	@Override
	public void onBackPressed() 
	{
		try {
			if (interstitialAd!=null && interstitialAd.isLoaded()) 
			{
				// Closing the shown ad reaches InterstitialCloseListener, which finishes the
				// activity, so back still exits after the ad.
				interstitialAd.show();
			}
			else 
			{
				super.onBackPressed();
			}
		} catch (Exception e) {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// When checkVitamioLibs returns false, nothing below runs and the views stay unset.
		if (!LibsChecker.checkVitamioLibs(this))
			return;

		setContentView(R.layout.videoview);

		videoView = (VideoView) findViewById(R.id.surface_view);
		VideoPlayer.this.subtitleView = ((TextView) findViewById(R.id.subtitle_view));
		// Starts at 1, which changeLayout labels FIT SCREEN.
		VideoPlayer.this.layoutMode = 1;
		VideoPlayer.this.needsBrightnessSave = true;
		VideoPlayer.this.overlayView = (TextView)findViewById(R.id.player_overlay_info);
		VideoPlayer.this.unlockButton = findViewById(R.id.unlock_btn);
		VideoPlayer.this.isActive = true;

		VideoPlayer.this.gesturesEnabled = true;

		fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		fadeOutLockAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out2);

		VideoPlayer.this.audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
		if (audioManager != null) {
			VideoPlayer.this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		}

		Intent intent = getIntent();

		// The address comes from the data_url extra, or else from the intent's data URI.
		// intersial_ad_display defaults to true.
		String data = intent.getStringExtra("data_url");
		final boolean showInterstitialAd=intent.getBooleanExtra("intersial_ad_display", true);
		if (data==null) 
		{
			data=intent.getData().toString();
		}

		// Addresses starting with MMSH are cleaned, checked and parsed into a URL with headers.
		// Those starting with t= after trimming are parsed directly. Anything else is opened as a
		// trimmed path.
		if (data.startsWith("MMSH")) {
			URLObj obj = SettingsUtlity.getUrlObj(SettingsUtlity
					.isProperVideoUrl(SettingsUtlity.clearUrl(data)));
			videoView.setVideoURI(Uri.parse(obj.getUrl()), obj.getHeaders());
		} else if (data.trim().startsWith("t=")) {
			URLObj obj = SettingsUtlity.getUrlObj(data);
			videoView.setVideoURI(Uri.parse(obj.getUrl()), obj.getHeaders());
		} else {
			videoView.setVideoPath(data.trim());
		}

		VideoPlayer.this.seekEnabled = true;


		// Live-style addresses turn seeking off: rtsp, rtmp, mms or MMSH prefixes, or an m3u8
		// ending in any case. The prefix tests use the untrimmed string.
		if (data!=null && (data.startsWith("rtsp") || data.startsWith("rtmp") || data.startsWith("MMSH") || data.startsWith("mmsh") || data.startsWith("mms") || (data.toLowerCase().endsWith("m3u8")))){
			VideoPlayer.this.seekEnabled = false;
		}

		VideoPlayer.this.progressIndicator = findViewById(R.id.progessindicator);
		VideoPlayer.this.mediaController = new MediaController(this);
		videoView.setMediaController(VideoPlayer.this.mediaController); 

		videoView.requestFocus();

		// The controller calls back onMediaPlayerLocked on this activity when it locks.
		VideoPlayer.this.mediaController.setControlLockedListner(this);

		getIntent().getStringExtra("sub_title");

		// The prepared listener gets the ad flag, so the interstitial starts loading only once the
		// stream is ready.
		videoView.setOnPreparedListener(new VideoPreparedListener(this,showInterstitialAd));
		videoView.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
		videoView.setOnTimedTextListener(new TimedTextListener(this));
		videoView.setOnInfoListener(new VideoInfoListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		unlockButton.setOnClickListener(new UnlockClickListener(this));

		loadAds();
	}
	@Override
	protected void onDestroy() {		
		super.onDestroy();

		// Drops the audio manager and detaches this activity from the controller's lock callback
		// before releasing the controller.
		VideoPlayer.this.audioManager = null;

		if (VideoPlayer.this.mediaController != null) {

			VideoPlayer.this.mediaController.setControlLockedListner(null);
			VideoPlayer.this.mediaController = null;


		}
	}
	@Override
	public void onMediaPlayerLocked() {	    
		showOverlayMessage("LOCKED", 0);
		fadeUnlockButton(false);
	}
	@Override
	protected void onPause() {
		if (videoView != null) {
			// The position is read before stopPlayback releases the player, so onResume can return
			// to it.
			savedPosition = videoView.getCurrentPosition(); 
			videoView.stopPlayback();
		}	
		super.onPause();
		isActive = false;
	}
	@Override
	protected void onResume() {
		// Restores only when a position was saved and seeking is allowed. Clearing it afterwards
		// prevents a second restore. Playback restarts in every case.
		if (savedPosition > 0
				&& videoView != null && seekEnabled) { 
			videoView.seekTo(savedPosition); 
			savedPosition = 0;
		} 
		super.onResume();	
		isActive = true;
		videoView.start();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While the controller is locked, every touch only flashes the unlock button and is
		// consumed.
		if (VideoPlayer.this.mediaController != null  
				&& VideoPlayer.this.mediaController.isLocked()) 
		{
			fadeUnlockButton(false);
			return true;
		}
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		if (screenSize == 0) {
			screenSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
		}

		// Offsets from the touch start. On ACTION_DOWN they use the previous touch's start and are
		// not used.
		float deltaY = event.getRawY() - touchStartY;
		float deltaX = event.getRawX() - touchStartX;

		// Ratio of vertical to horizontal movement: above 2 counts as vertical and at most 0.5 as
		// horizontal. With no horizontal movement it is infinite, or NaN when there was no
		// movement at all.
		float absDY = Math.abs(deltaY / deltaX);

		float dpi = displayMetrics.xdpi;       
		// Horizontal distance in cm; for example, 320 px at 320 dpi is 2.54 cm.
		float distInCM = deltaX / dpi * 2.54f;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			this.touchStartY = event.getRawY();
			// The volume swipe is measured against the volume at touch down, not the current
			// volume.
			this.startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			gestureMode = GESTURE_NONE;
			touchStartX = event.getRawX();
		}
		break;
		case MotionEvent.ACTION_UP: {
			seekByGesture(absDY, distInCM, true);
		}
		break;
		case MotionEvent.ACTION_MOVE: {

			if (absDY > 2) {

				// Right-half touches adjust volume and left-half touches adjust brightness. A
				// touch starting exactly at the midpoint gets neither while gestures are enabled.
				if ((!gesturesEnabled || touchStartX > displayMetrics.widthPixels / 2) 
						&& (gestureMode == GESTURE_NONE || gestureMode == GESTURE_VOLUME)) { // volume right	                        


					// A swipe the length of the shorter screen side covers the whole range. With
					// screenSize 1080 and maxVolume 15, a 360 px upward swipe gives +5, then the
					// sum is clamped to 0..15.
					int delta = -(int) ((deltaY / screenSize) * maxVolume);                         

					float voldelta = this.startVolume + delta;

					voldelta = Math.max(voldelta, 0);
					voldelta = Math.min(voldelta, maxVolume);
					int newVolume = (int) voldelta;

					// The mode becomes volume only once the step is non-zero, so until then the
					// touch can still become a seek.
					if (delta != 0) {
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
						gestureMode = GESTURE_VOLUME;
						showOverlayMessage("\u00A0" + Integer.toString(newVolume), R.drawable.supreme_volume);	
					}
				}

				if (gesturesEnabled 
						&& touchStartX < displayMetrics.widthPixels / 2
						&& (gestureMode == GESTURE_NONE || gestureMode == GESTURE_BRIGHTNESS)) { // brightness

					// initialize brightness at beginning of gesture motion
					if (needsBrightnessSave) {
						// On the first brightness gesture, the window takes the system setting
						// scaled from 0..255 to 0..1, or 0.01 if the setting is missing. After
						// that, needsBrightnessSave stays false for this activity.
						float brightness = 0.01f;
						try {

							brightness = Settings.System.getInt(getContentResolver(),
									Settings.System.SCREEN_BRIGHTNESS) / 255.0f;

						} catch (Settings.SettingNotFoundException e) {}
						WindowManager.LayoutParams lp = getWindow().getAttributes();
						lp.screenBrightness = brightness;
						getWindow().setAttributes(lp);
						needsBrightnessSave = false;
					}

					gestureMode = GESTURE_BRIGHTNESS;

					// This is added to the current window brightness on every move event, while
					// deltaY is measured from the touch start, so holding the finger above the
					// start keeps raising it. With screenSize 1080, a finger 540 px up adds 0.035
					// per event.
					float delta = -deltaY / screenSize * 0.07f;

					WindowManager.LayoutParams lp = getWindow().getAttributes();

					float rounded = lp.screenBrightness;

					float brightness = rounded + delta;

					brightness = Math.max(brightness, 0.01f);
					brightness = Math.min(brightness, 1.0f);
					lp.screenBrightness = brightness;
					getWindow().setAttributes(lp);


					// Shown on a 0..15 scale; for example, 0.5 shows 8.
					showOverlayMessage("\u00A0" + Math.round(lp.screenBrightness * 15), R.drawable.supreme_brightness);
				}

			}
			// Every move also tries a seek preview, and the ratio test lets only shallow swipes
			// through.
			seekByGesture(absDY, distInCM, false);
		}
		break;
		default:
			break;
		}
		// The touch is consumed once a gesture mode has been set. gestureMode keeps its value
		// after ACTION_UP until the next ACTION_DOWN.
		return gestureMode != GESTURE_NONE;
	}


}
