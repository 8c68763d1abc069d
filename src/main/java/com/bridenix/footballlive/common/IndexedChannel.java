/*
 * Pairs an UpdateInfo with an int index; only the UpdateInfo has a getter.
 */
package com.bridenix.footballlive.common;

public final class IndexedChannel {

    private int index;
    private UpdateInfo updateInfo;

    public IndexedChannel(UpdateInfo updateInfo, int index) {
        this.updateInfo = updateInfo;
        this.index = index;
    }

    public final UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

}
