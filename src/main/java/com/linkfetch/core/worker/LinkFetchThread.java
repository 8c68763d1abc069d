package com.linkfetch.core.worker;

import android.content.Context;

import com.linkparser.core.api.ListParser;
import com.bridenix.footballlive.common.HttpUtil;
import com.linkfetch.core.request.LinkRequest;
import com.linkparser.core.api.FetchListener;
import com.util.prefs.PrefUtils;

/**
 * Shows the cached list first, then fetches the request's addresses in turn. The first readable
 * answer is cached under the request's key, with its time under key + "time" in "PREF".
 */
public class LinkFetchThread extends Thread {

	private final Context context;
	private final LinkRequest request;
	private final ListParser parser;
	private final FetchListener listener;

	public LinkFetchThread(Context context, LinkRequest request, ListParser parser, FetchListener listener) {
		this.context = context;
		this.request = request;
		this.parser = parser;
		this.listener = listener;
	}

	@Override
	public void run() {
		String key = request.getKey();
		String cached = PrefUtils.getPref(context, key);
		boolean cacheShown = cached != null && parser.parse(cached);
		if (cacheShown) {
			listener.onFetchResult(parser, true);
		}

		// 1: no answer, 2: an answer other than 200, 3: an answer the parser could not read.
		int status = 1;
		for (LinkRequest next = request; next != null; next = next.getNextRequest()) {
			String text;
			try {
				text = HttpUtil.fetch(next.getUrl());
			} catch (Exception e) {
				status = 1;
				continue;
			}
			if (text == null) {
				status = 2;
			} else if (!parser.parse(text)) {
				status = 3;
			} else {
				PrefUtils.setPref(context, key, text);
				context.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit()
						.putLong(key + "time", System.currentTimeMillis()).commit();
				listener.onFetchResult(parser, false);
				return;
			}
		}
		listener.onFetchStatus(cacheShown ? 5 : status, parser);
	}
}
