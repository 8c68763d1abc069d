package com.bridenix.footballlive.common;

public final class IndexedChannel {

    private int index;
    private UpdateInfo channel;

    /**
     * Pairs an UpdateInfo with an index. Only the UpdateInfo has a getter.
     */
    public IndexedChannel(UpdateInfo channel, int index) {
        this.channel = channel;
        this.index = index;
    }

    public final UpdateInfo getChannel() {
        return channel;
    }

}
