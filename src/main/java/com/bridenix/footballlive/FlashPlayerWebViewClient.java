/*
 * WebViewClient for FlashPlayer that shows the player's progress when a page starts and hides it
 * when one finishes. On a load error it blanks the view and reports a link error. Every link other
 * than about:blank is loaded in this same WebView, and about:blank is kept out of the visited
 * history and the base page callbacks. The remaining callbacks only pass through to the base
 * class.
 */
package com.bridenix.footballlive;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FlashPlayerWebViewClient extends WebViewClient {
	final FlashPlayer player;
		FlashPlayerWebViewClient(FlashPlayer player){
			this.player = player;
		}
		public final void doUpdateVisitedHistory(WebView webview, String url, boolean flag)
	    {
	        // onReceivedError loads about:blank to clear a failed page; skipping the base call
	        // here keeps that blank page out of the visited history.
	        if(!url.equalsIgnoreCase("about:blank"))
	            super.doUpdateVisitedHistory(webview, url, flag);
	    }

	    public final void onFormResubmission(WebView webview, Message message, Message message1)
	    {
	        super.onFormResubmission(webview, message, message1);
	    }

	    public final void onLoadResource(WebView webview, String url)
	    {
	        super.onLoadResource(webview, url);
	    }

	    public final void onPageFinished(WebView webview, String url)
	    {
	        // The base callback is skipped for about:blank, yet progress is hidden for every URL,
	        // the blank page included.
	        if(!url.equalsIgnoreCase("about:blank"))
	            super.onPageFinished(webview, url);
	        else
	        if(!url.equalsIgnoreCase("about:blank"))
	            webview.loadUrl("about:blank");
	        FlashPlayer.hideProgress(player);
	    }

	    public final void onPageStarted(WebView webview, String url, Bitmap facicon)
	    {
	        if(!url.equalsIgnoreCase("about:blank"))
	            super.onPageStarted(webview, url, facicon);
	        else
	        if(!url.equalsIgnoreCase("about:blank"))
	            webview.loadUrl("about:blank");
	       
	        // Progress is shown on every page start, so the blank page loaded after an error shows
	        // it until its own onPageFinished hides it.
	        player.showProgress();
	    }

	    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
	    {
	        super.onReceivedError(webview, errorCode, description, failingUrl);
	        // about:blank replaces the failed page before the link error is shown.
	        webview.loadUrl("about:blank");
	        player.showLinkError();
	    }

	    public final void onReceivedHttpAuthRequest(WebView webview, HttpAuthHandler httpauthhandler, String host, String realm)
	    {
	        super.onReceivedHttpAuthRequest(webview, httpauthhandler, host, realm);
	    }

	    public final void onScaleChanged(WebView webview, float oldScale, float newScale)
	    {
	        super.onScaleChanged(webview, oldScale, newScale);
	    }

	    public final void onTooManyRedirects(WebView webview, Message cancelMsg, Message continueMsg)
	    {
	        super.onTooManyRedirects(webview, cancelMsg, continueMsg);
	    }

	    public final void onUnhandledKeyEvent(WebView webview, KeyEvent event)
	    {
	        super.onUnhandledKeyEvent(webview, event);
	    }

	    public final boolean shouldOverrideKeyEvent(WebView webview, KeyEvent event)
	    {
	        return super.shouldOverrideKeyEvent(webview, event);
	    }

	    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
	    {
	    	 boolean handled = true;
	         // Any URL other than about:blank is loaded in this WebView; handled stays true, so
	         // the system never opens the link in another app.
	         if(!url.equalsIgnoreCase("about:blank"))
	            webview.loadUrl(url);
	         else
	        if(!url.equalsIgnoreCase("about:blank"))
	           handled=false;
	  
	         return handled;
	    }
	}
