/*
 * Parses a JSON object whose "i" array holds country objects into Country entries. Entries that
 * fail Country.parseJson are skipped, and parse returns true once the "i" array has been read.
 */
package com.bridenix.footballlive.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.linkparser.core.api.ListParser;

public final class CountryListParser implements ListParser {

    private ArrayList countries;

    public final ArrayList getCountries() {
        return countries;
    }

    @Override
    public final boolean parse(String input) {
        JSONArray itemsArray;
        boolean success = false;
        try {
            JSONObject json = new JSONObject(input);
            itemsArray = json.getJSONArray("i");

            // Assigned only after the "i" array is found, so bad top-level input leaves
            // getCountries returning the previous list, or null before any successful parse.
            countries = new ArrayList();
            for (int i = 0; i < itemsArray.length(); i++) {
                try {
                    JSONObject json1 = itemsArray.getJSONObject(i);

                    Country item = new Country();
                    item.parseJson(json1);
                    countries.add(item);
                } catch (Exception ex) {
                }
            }

            success = true;
        } catch (Exception ex) {
        }
        return success;
    }
}
