/*
 * Filters ChannelAdapter rows by name. performFiltering reads the adapter's full list on the
 * Filter's worker thread, and publishResults swaps in the adapter's visible list and redraws it.
 */
package com.bridenix.footballlive.adapter;

import android.text.TextUtils;
import android.widget.Filter;

import com.bridenix.footballlive.model.Channel;

import java.util.ArrayList;

final class ChannelFilter extends Filter {

    final ChannelAdapter adapter;

    ChannelFilter(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        // The key is trimmed and lowercased, and names are lowercased too, so matching is a
        // case-insensitive substring test; "  SKY " matches "Sky Sports 1".
        final String key = constraint.toString().trim().toLowerCase();

        final ArrayList values = this.adapter.allItems;

        final FilterResults result = new FilterResults();

        if (!TextUtils.isEmpty(key)) {
            int count = 0;
            final ArrayList newValues = new ArrayList();

            for (int i = 0; i < values.size(); i++) {
                final Channel p = (Channel) values.get(i);
                // Null channels and channels without a name never match.
                if (p != null && p.getName() != null && p.getName().toLowerCase().contains(key)) {
                    newValues.add(p);
                    count++;
                }
            }
            result.values = newValues;
            result.count = count;
        } else {
            // An empty or blank key passes the full list through as the same object, not a copy.
            result.values = values;
            result.count = values.size();
        }

        return result;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        // Any exception from the cast or the refresh is swallowed without being reported.
        try {
            this.adapter.items = (ArrayList) results.values;

            this.adapter.notifyDataSetChanged();
        } catch (Exception ex) {
        }
    }
}
