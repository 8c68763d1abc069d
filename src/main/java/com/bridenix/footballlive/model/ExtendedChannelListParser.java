/*
 * Parses exactly as ChannelListParser does and declares only a no-argument constructor.
 */
package com.bridenix.footballlive.model;

public final class ExtendedChannelListParser extends ChannelListParser {

    public ExtendedChannelListParser() {
    }
}
