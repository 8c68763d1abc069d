/*
 * Serializable country entry filled from a JSON object by parseJson. The keys "i", "v", "u" and
 * "n" are required; a missing one throws JSONException, and CountryListParser then drops the
 * entry. "l", "d" and "r" are optional. getKey, getRequestType and getLinks return the "i", "v"
 * and split "u" values.
 */
package com.bridenix.footballlive.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Country implements Serializable {

    private String id;
    private String version;
    private String[] urls;
    private String name;
    private String logoUrl;
    private String description;
    private long refreshInterval;

    public Country() {
    }

    public final long getCacheTimeout() {
        return this.refreshInterval;
    }

    public final void parseJson(JSONObject json) throws JSONException {
        id = json.getString("i");
        version = json.getString("v");
        // Split on commas without trimming, so "a, b" gives "a" and " b".
        urls = json.getString("u").split(",");
        name = json.getString("n");

        if (json.has("l")) {
            logoUrl = json.getString("l");
        }

        if (json.has("d")) {
            description = json.getString("d");
        }
        if (json.has("r")) {
            try {
                // "r" is in minutes and is converted to milliseconds, so 5 gives 300000.
                refreshInterval = (json.getInt("r") * 60 * 1000);
            } catch (Exception ex) {
                // Fallback when "r" is not an int: 25 * 60 * 1000 * 1000 = 1,500,000,000, which
                // still fits in an int.
                refreshInterval = (25 * 60 * 1000 * 1000);
            }
        } else {
            // The same default applies when "r" is absent.
            refreshInterval = (25 * 60 * 1000 * 1000);
        }
    }

    public final String getDescription() {
        return description;
    }

    public final String getKey() {
        return id;
    }

    public final String getRequestType() {
        return version;
    }

    public final String[] getLinks() {
        return urls;
    }

    public final String getName() {
        return name;
    }
}
