/*
 * Turns a JSON channel feed into Channel objects. parse resets the channel list, picks an image
 * host, then walks the "d" array. Each entry gives a name and a comma-separated link string: free
 * under "m"/"u" or paid under "mw"/"uw". Optional comma-separated labels come from "n" and image
 * names from "l". Each link becomes a LinkItem, and each entry with at least one link becomes a
 * Channel. Bad entries are skipped one by one; only a failure on the top-level object makes parse
 * return false.
 */
package com.bridenix.footballlive.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.linkparser.core.api.ListParser;
import com.bridenix.footballlive.util.IntentHelper;

public class ChannelListParser implements ListParser {
    /**
     * Absolute http or https values are kept; anything else becomes prefix + image + ".jpg", so
     * "abc" with prefix "P/" gives "P/abc.jpg". Null stays null.
     */
    private static String buildImageUrl(String image, String prefix) {
        if (image == null || !(image.startsWith("http://") || image.startsWith("https://"))) {
            if (image != null) {
                return prefix + image + ".jpg";
            } else {
                return null;
            }
        }
        return image;
    }

    private ArrayList channels;
    private boolean isStarted;

    public ChannelListParser() {
        isStarted = true;
    }

    /**
     * Uses the image at the link's position. If the array is shorter but has exactly one entry,
     * that entry serves every link: ["a"] at index 2 uses "a", while ["a","b"] at index 2 gives
     * null.
     */
    private static String pickImageUrl(String[] urls, int index, String imageHost) {
        try {
            if (urls != null) {
                if (urls.length > index) {
                    return buildImageUrl(urls[index].trim(), imageHost);
                } else if (urls.length == 1) {
                    return buildImageUrl(urls[0].trim(), imageHost);
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    private static String[] parseLinks(JSONObject json1) {
        try {
            if (json1.has("l")) {
                // Returns null when "l" is absent or cannot be read as a string.
                return json1.getString("l").trim().split(",");
            }
        } catch (Exception ex) {
        }
        return null;
    }

    public final ArrayList getChannels() {
        return channels;
    }

    @Override
    public final boolean parse(String json) {
        boolean success = false;
        try {
            // Replaced before parsing, so after a failed parse getChannels returns an empty or
            // partly filled list rather than the previous result.
            channels = new ArrayList();
            JSONObject json1 = new JSONObject(json);

            // The default image host is built by IntentHelper from a constant and replaced by
            // "lb"."u" when that is present; a malformed "lb" keeps the default.
            String imageHost = IntentHelper.unscrambleHex("2e676161706c70667361706a6f6e74692e6e63636f696d722f63742f762f2f3a66706c74617467682f");
            try {
                if (json1.has("lb")) {
                    imageHost = json1.getJSONObject("lb").getString("u");
                }
            } catch (Exception ex) {
            }

            // A feed without "d" still counts as success, with no channels.
            if (json1.has("d")) {
                JSONArray items = json1.getJSONArray("d");

                for (int i = 0; i < items.length(); i++) {
                    // A malformed entry is dropped here and the loop moves on to the next one.
                    try {
                        JSONObject json2 = items.getJSONObject(i);
                        String name = null;
                        String linksValue = null;
                        boolean paid = false;

                        // The free keys take precedence; if neither pair is complete, linksValue
                        // stays null and the entry yields no channel.
                        if (json2.has("m") && json2.has("u")) {
                            name = json2.getString("m");
                            linksValue = json2.getString("u");
                        } else if (json2.has("mw") && json2.has("uw")) {
                            name = json2.getString("mw");
                            linksValue = json2.getString("uw");
                            paid = true;
                        }

                        String[] labels = null;
                        if (json2.has("n")) {
                            labels = json2.getString("n").split(",");
                        }

                        String imageUrl = null;
                        ArrayList links = new ArrayList();

                        // Acts as a null check, since linksValue is only ever a String or null.
                        if (linksValue instanceof String) {
                            String[] images = parseLinks(json2);
                            String[] linksArray = linksValue.split(",");
                            for (int j = 0; j < linksArray.length; j++) {
                                String label = null;
                                if (labels != null) {
                                    try {
                                        if (j < labels.length) {
                                            label = labels[j];
                                        }
                                    } catch (Exception ex) {
                                    }
                                }
                                // Links are trimmed, while labels are used exactly as split.
                                String link = linksArray[j].trim();
                                String image = pickImageUrl(images, j, imageHost);
                                // A missing label falls back to the name plus a one-based
                                // position, so the second link of "Sky" becomes "Sky [2]".
                                label = label != null ? label : name + " [" + (j + 1) + "]";
                                links.add(new LinkItem(label, link, image));

                                // The channel image is the first non-null link image.
                                if (imageUrl == null) {
                                    imageUrl = image;
                                }
                            }
                        }

                        // Entries that produced no link are not added.
                        if (links.size() > 0) {
                            Channel channel = new Channel(links, name, imageUrl);
                            channel.setPaid(paid);
                            channels.add(channel);
                        }
                    } catch (Exception ex) {
                    }
                }

            }
            // Reached once the top-level object is read, even if every entry was dropped.
            success = true;
        } catch (Exception e) {
        }

        return success;
    }
}
