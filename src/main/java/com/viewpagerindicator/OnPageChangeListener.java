package com.viewpagerindicator;

/**
 * Type of the strip's page change listener.
 */
interface OnPageChangeListener {
}
