package com.linkparser.core.api;

/**
 * Told by LinkFetchThread, on its own thread, how a fetch ended.
 */
public interface FetchListener {

	/**
	 * The parser holds a list: the cached one when update is true (a fresh one may follow), else
	 * the one just fetched.
	 */
	void onFetchResult(ListParser parser, boolean update);

	/**
	 * No address gave a readable list: 5 when the cached list was shown, else 1 to 4.
	 */
	void onFetchStatus(int status, ListParser parser);
}
