package com.viewpagerindicator;

/**
 * The owner of the tab strip's tabs.
 */
public interface TitleProvider {

	/**
	 * The tab at this index was picked.
	 */
	void onTabSelected(int index);

	/**
	 * The title of the tab at this index.
	 */
	CharSequence getTabTitle(int index);

	/**
	 * The current tab.
	 */
	int getCurrentTab();
}
