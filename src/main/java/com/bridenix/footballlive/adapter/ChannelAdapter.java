/*
 * Backs a list view of Channel rows, choosing a fixture layout or a plain channel layout for each
 * row. It keeps two lists: allItems, the full set given through setAllItems, and items, the rows
 * actually shown. setAllItems changes only allItems, and items is replaced when ChannelFilter
 * publishes its results. So the list stays empty until a filter pass runs; for example, filtering
 * with an empty string copies the whole set over. getCount, getItem and getView all read items.
 */
package com.bridenix.footballlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.bridenix.footballlive.model.Channel;
import com.bridenix.footballlive.model.Fixture;
import com.t20247.livetv.R;

import java.util.ArrayList;
import java.util.List;

public final class ChannelAdapter extends ArrayAdapter {

    /**
     * Full source list read by ChannelFilter; it is package-private so the filter can reach it.
     */
    ArrayList allItems;
    /**
     * Rows on screen, assigned by ChannelFilter.publishResults; after an empty query it is the
     * same list object as allItems.
     */
    ArrayList items;
    private LayoutInflater inflater;
    private ChannelFilter filter;

    public ChannelAdapter(Context context) {
        // The list is null and the resource ids are zero because getCount, getItem and getView are
        // overridden to use items, so the base storage is not read here.
        super(context, 0, 0, (List) null);

        this.inflater = LayoutInflater.from(context);

        this.allItems = new ArrayList();
        this.items = new ArrayList();
    }

    public static boolean isFilterEnabled() {
        return false;
    }

    public final Channel getChannel(int index) {
        return (Channel) items.get(index);
    }

    public final void setAllItems(ArrayList items) {
        // A null argument is ignored and the previous full list is kept.
        if (items != null) {
            this.allItems = items;
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Filter getFilter() {
        if (this.filter == null) {
            // Created once on first use and then reused, so repeated filter calls share one
            // ChannelFilter.
            this.filter = new ChannelFilter(this);
        }

        return this.filter;
    }

    @Override
    public final Object getItem(int index) {
        return getChannel(index);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Channel channel = getChannel(position);

        View view;
        // The layout is chosen only when a row is inflated; a recycled convertView is reused as it
        // is.
        if (convertView == null && channel instanceof Fixture) {
            view = this.inflater.inflate(R.layout.cricket_live_tv_element, parent, false);
        } else if (convertView == null) {
            view = this.inflater.inflate(R.layout.tv_channel_list_element, parent, false);
        } else {
            view = convertView;
        }

        TextView nameView = (TextView) view.findViewById(R.id.txt_view_name);
        // A missing name leaves the text unchanged, so a recycled row keeps whatever name it
        // showed before.
        if (channel != null && channel.getName() != null) {
            nameView.setText(channel.getName());
        }

        if (channel instanceof Fixture) {
            // Start date and venue are each shown when present and hidden otherwise, so a reused
            // fixture row does not keep stale text.
            if (((Fixture) channel).getStartDate() != null) {
                TextView startDateView = (TextView) view.findViewById(R.id.start_date);
                startDateView.setText(((Fixture) channel).getStartDate());
                startDateView.setVisibility(View.VISIBLE);
            } else {
                ((TextView) view.findViewById(R.id.start_date)).setVisibility(View.GONE);
            }

            if (((Fixture) channel).getVenue() != null) {
                TextView venueView = (TextView) view.findViewById(R.id.venue);
                venueView.setText(((Fixture) channel).getVenue());
                venueView.setVisibility(View.VISIBLE);
            } else {
                ((TextView) view.findViewById(R.id.venue)).setVisibility(View.GONE);
            }
        }

        return view;
    }
}
