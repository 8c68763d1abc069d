/*
 * Static helpers that turn a clicked channel row or a link string into an Activity launch.
 * onItemClicked reads the Channel behind an AdapterView row. A single link goes to openLink, or to
 * WebViewActivity when the channel is paid. Several links go to MediaIntermediateScreen with the
 * whole channel. openLink picks its target by URL prefix: market and YouTube watch links use
 * ACTION_VIEW, a leading space means PlayerActivity, and anything else goes to VideoPlayer with ad
 * extras. Both methods swallow every exception, so a failed launch does nothing.
 */
package com.bridenix.footballlive.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.util.prefs.PrefUtils;
import com.bridenix.footballlive.MediaIntermediateScreen;
import com.bridenix.footballlive.PlayerActivity;
import com.bridenix.footballlive.VideoPlayer;
import com.bridenix.footballlive.WebViewActivity;
import com.bridenix.footballlive.adapter.ChannelAdapter;
import com.bridenix.footballlive.model.Channel;
import com.bridenix.footballlive.model.LinkItem;

import java.util.ArrayList;

public final class IntentHelper {
	// Decodes hex pairs, alternately appending and prepending each character.
	public static String unscrambleHex(String s) {
		String sb = "";
		int counter = 0;
		int previous = -1;
		// Each pass reads two characters as one hex byte; with an odd length the last character is
		// skipped, and a non-hex pair throws NumberFormatException.
		for (int b1 = 0, b2 = 1; b1 < s.length() && b2 < s.length(); b1 += 2, b2 += 2) {
		 char ch = (char)Integer.parseInt(new StringBuffer().append(new StringBuilder().append(s.charAt(b1)).toString()).append(new StringBuilder().append(s.charAt(b2)).toString()).toString(), 16);
		 // counter is always one above previous on entry, so the loop breaks on its first branch:
		 // even positions are appended and odd ones prepended, e.g. bytes x0, x1, x2 give x1 x0
		 // x2.
		 while (true) {
		     if (counter%2 == 0) {
		         sb = new StringBuilder().append(sb).append(ch).toString();
		         if (counter > previous) {
		             previous++;
		             counter++;
		             break;
		         }
		     } else {
		         sb = new StringBuilder().append(ch).append(sb).toString();
		         if (counter > previous) {
		             previous++;
		             counter++;
		             break;
		         }
		     }
		     previous--;
		 }
		}
		return sb;
}
	
	public static void openLink(Context context, String url) {
		try {
			// A null url throws here and is dropped by the outer catch, so nothing is launched.
			if(url.startsWith("market://")) {
				Uri uri = Uri.parse(url);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} else if (url.startsWith("http://www.youtube.com/watch") || 
					   url.startsWith("https://www.youtube.com/watch")){
				// The view intent is first pinned to the YouTube app package; if no activity
				// accepts it, the inner catch retries the same intent unpinned so the system picks
				// a handler.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.setPackage("com.google.android.youtube");
					context.startActivity(intent);
				} catch (Exception e) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			} else if (url != null && url.startsWith(" ")){
				Intent mi = new Intent();
				mi.setClass(context, PlayerActivity.class);
				mi.putExtra("data", url.trim() );
				context.startActivity(mi);
			} else {
				Intent mi = new Intent();
				mi.putExtra("ad1", "YOUR_AD_UNIT_ID_1");
				mi.putExtra("ad2", "YOUR_AD_UNIT_ID_2");
				// The interstitial flag is true unless the stored CricketDirectLinks text contains
				// exactly {"ia":"0"}; a missing preference keeps it true.
				String dur = PrefUtils.getPref(context, "CricketDirectLinks");
				mi.putExtra("intersial_ad_display", dur == null || !dur.contains("{\"ia\":\"0\"}") );
				mi.setClass(context, VideoPlayer.class);
				mi.putExtra("data_url", url);
				context.startActivity(mi);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Calls setVisibility only when the value actually changes, and does nothing for a null view.
	 */
	public static void setVisibilityIfChanged(View v, int visibility) {
		if (v != null && v.getVisibility() != visibility) {
			v.setVisibility(visibility);
		}
	}

	public static void onItemClicked(AdapterView<?> parent, int position, Context context) {
		try {
			Adapter adapter = parent.getAdapter();
			// Rows from any other adapter type are ignored.
			if (adapter instanceof ChannelAdapter) {
				Channel channel = ((ChannelAdapter) adapter).getChannel(position);
				ChannelAdapter.isFilterEnabled();
				ArrayList<LinkItem> mLinks = channel.getLinks();
				if (mLinks.size() == 1) {
					LinkItem item = mLinks.get(0);
					final String url = item.getUrl().trim();
					// Paid channels always open in the in-app WebView, bypassing openLink's
					// routing.
					if (!channel.isPaid()) {
						openLink(context, url);
					} else {
						Intent intent = new Intent();
						intent.setClass(context, WebViewActivity.class);
						intent.putExtra("url", url);
						context.startActivity(intent);
					}
				} else if (mLinks.size() > 0) {
					Intent intent = new Intent();
					intent.setClass(context, MediaIntermediateScreen.class);
					intent.putExtra("data", channel);
					context.startActivity(intent);
				}
			}
		} catch (Exception ex) {

		}
	}
	
	/**
	 * Only a connected network counts; a merely connecting one returns false, unlike
	 * SettingsUtlity.isOnline.
	 */
	public static boolean isNetworkAvailable(Context context) {
	    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
