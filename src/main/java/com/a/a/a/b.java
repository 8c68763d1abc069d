package com.a.a.a;

/**
 * A list parser: reads the text a link server returned into the parser's own list.
 */
public interface b {

	/**
	 * Returns true when the text was read.
	 */
	boolean a(String text);
}
