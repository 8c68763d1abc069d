/*
 * WebViewClient for WebViewPage that mirrors page loading in the page's progress display and
 * blanks the view with a network error when a load fails. Links are routed by scheme: rtsp URLs
 * start PlayerActivity, anything else but about:blank loads in the same WebView. The page's
 * playerLaunched flag is shared state that stops a second rtsp link from opening another player.
 */
package com.bridenix.footballlive;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewPageClient extends WebViewClient {
final WebViewPage page;
	WebViewPageClient(WebViewPage page){
		this.page=page;
	}
	public final void doUpdateVisitedHistory(WebView webview, String url, boolean flag)
    {
        // onReceivedError loads about:blank to clear a failed page; skipping the base call keeps
        // that blank page out of history.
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
        // The base callback is skipped for about:blank, yet hideProgress runs for every URL.
        if(!url.equalsIgnoreCase("about:blank"))
            super.onPageFinished(webview, url);
        else
        if(!url.equalsIgnoreCase("about:blank"))
            webview.loadUrl("about:blank");
        page.hideProgress();
    }

    public final void onPageStarted(WebView webview, String url, Bitmap facicon)
    {
        if(!url.equalsIgnoreCase("about:blank"))
            super.onPageStarted(webview, url, facicon);
        else
        if(!url.equalsIgnoreCase("about:blank"))
            webview.loadUrl("about:blank");
       
        // showProgress runs on every page start, including the blank page loaded after an error.
        page.showProgress();
    }

    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        // The failed page is replaced by about:blank before the network error is shown.
        webview.loadUrl("about:blank");
       page.showNetworkError();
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
        if(url.startsWith("rtsp"))
        	try{
        		// Only the first rtsp link launches PlayerActivity, passing the URL as the "data"
        		// extra; later ones skip the launch while the flag stays set. Nothing in this
        		// class resets playerLaunched.
        		if(!page.playerLaunched){
        		Intent playerActivity = new Intent( );
				playerActivity.setClass( page,PlayerActivity.class);
				playerActivity.putExtra("data",url);
        		page.startActivity(playerActivity);
        		}
        		// Reached only if no exception was thrown, so a failed launch leaves the flag
        		// clear and the next rtsp link tries again.
        		page.playerLaunched=true;
        	}
            catch(Exception e)
        	{
        	
        	}
        else
         if(!url.equalsIgnoreCase("about:blank"))
            webview.loadUrl(url);
         else
        if(!url.equalsIgnoreCase("about:blank"))
           handled=false;    
        
         return handled;
    }
}
