/*
 * Serializable channel record holding a name, an image URL and a list of links, plus a paid flag
 * set after construction. available starts true and has no setter, so isAvailable returns true.
 */
package com.bridenix.footballlive.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Channel implements Serializable {

    private boolean available;
    private boolean paid;

    /**
     * When built by ChannelListParser, this holds one LinkItem per link.
     */
    private ArrayList links;
    private String name;
    private String imageUrl;

    public Channel(ArrayList links, String name, String imageUrl) {
        this.links = links;
        this.name = name;

        this.available = true;
        this.imageUrl = imageUrl;
    }

    public final void setPaid(boolean paid) {
        this.paid = paid;
    }

    public final ArrayList getLinks() {
        return links;
    }

    public final String getName() {
        return name;
    }

    public final boolean isAvailable() {
        return available;
    }

    public final boolean isPaid() {
        return this.paid;
    }

}
