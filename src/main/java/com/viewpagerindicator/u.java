package com.viewpagerindicator;

/**
 * The owner of the tab strip's tabs.
 */
public interface u {

	/**
	 * The tab at this index was picked.
	 */
	void b(int index);

	/**
	 * The title of the tab at this index.
	 */
	CharSequence c(int index);

	/**
	 * The current tab.
	 */
	int m();
}
