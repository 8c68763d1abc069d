/*
 * WebViewClient for WebViewActivity that shows progress while a page loads, hides it when loading
 * finishes, and hands every link the WebView would follow to the activity's handleUrl after
 * logging it.
 */
package com.bridenix.footballlive;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewActivityClient extends WebViewClient {
final WebViewActivity activity;
    public WebViewActivityClient(WebViewActivity activity) {
     this.activity=activity;   
    }
    public final void onPageFinished(WebView webview, String url)
    {
        super.onPageFinished(webview, url);
        activity.hideProgress();
    }

    public final void onPageStarted(WebView webview, String url, Bitmap facicon)
    {
        super.onPageStarted(webview, url, facicon);
        activity.showProgress();
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
    	// Every intercepted URL is written to the debug log under the tag "LOG".
    	Log.d("LOG","url "+url);
    	activity.handleUrl(webview, url);
        // True stops the WebView from loading the link itself, so handleUrl alone decides where it
        // goes.
        return true;
    }
}
