/*
 * Channel subtype adding a start date and a venue, which ChannelAdapter shows with its own row
 * layout; its constructor gives null links, name and image.
 */
package com.bridenix.footballlive.model;

public final class Fixture extends Channel {

    private String startDate;
    private String venue;

    protected Fixture() {
        super(null, null, null);
    }

    public final String getStartDate() {
        return startDate;
    }

    public final String getVenue() {
        return venue;
    }
}
