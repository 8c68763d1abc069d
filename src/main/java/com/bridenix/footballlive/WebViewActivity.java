package com.bridenix.footballlive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.t20247.livetv.R;

/**
 * Browser activity with JavaScript enabled. WebViewActivityClient routes link loads through
 * handleUrl.
 */
public class WebViewActivity extends AdmobActivity {

	void showProgress() {
		findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
	}

	/**
	 * PlayerActivity reads the URL from the "data" extra.
	 */
	private void openInVideoPlayer(String url) {
		Intent intent=new Intent();
		intent.setClass(this, PlayerActivity.class);
		intent.putExtra("data", url);
		startActivity(intent);


	}

	void hideProgress() {
		findViewById(R.id.progressBar2).setVisibility(View.GONE);
	}

	/**
	 * rtsp links and http links whose path ends in m3u8 go to the player. With a query string,
	 * only the part before "?" is checked, and the whole link, query included, is passed on.
	 * Everything else loads in the same view.
	 */
	public final void handleUrl(WebView view,String uri) {
		if (uri.startsWith("rtsp")) 
		{
			openInVideoPlayer(uri);
		}
		else
		{
			if (uri.startsWith("http")) 
			{
				int qIndex = uri.indexOf("?");
				if (qIndex >= 0) {
					String path = uri.substring(0, qIndex);
					if (path.toLowerCase().endsWith("m3u8")) {
						openInVideoPlayer(uri);
						return;
					}
				} else if (uri.toLowerCase().endsWith("m3u8")) {
					openInVideoPlayer(uri);
					return;
				}

			} 
			view.loadUrl(uri);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		String url = getIntent().getStringExtra("url");

		WebView webView = (WebView) findViewById(R.id.web_view);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewActivityClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl( url );

		loadAds();
	}
}
