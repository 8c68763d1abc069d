package com.linkparser.core.api;

/**
 * A list parser: reads the text a link server returned into the parser's own list.
 */
public interface ListParser {

	/**
	 * Returns true when the text was read.
	 */
	boolean parse(String text);
}
