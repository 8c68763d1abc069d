/*
 * Shows a list of Country entries, each row with a name and an optional description. Rows come
 * from the list passed to setItems rather than from ArrayAdapter's own storage, and getCount,
 * getItem and getView all read that list. setItems stores the reference and does not call
 * notifyDataSetChanged.
 */
package com.bridenix.footballlive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bridenix.footballlive.model.Country;
import com.t20247.livetv.R;

import java.util.ArrayList;

public final class CountryAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private Bitmap bitmap;
    private Context appContext;
    private ArrayList items;

    public CountryAdapter(Context context, Context appContext) {
        // The base storage stays empty; counts and items come from the items field instead.
        super(context, 0);

        this.inflater = LayoutInflater.from(context);

        this.bitmap = null;
        this.appContext = appContext;
    }

    public final Country getItemAt(int index) {
        // A null list or an index past the end gives null instead of throwing; with 3 items, index
        // 3 returns null.
        if (items == null || index >= items.size()) {
            return null;
        }
        return (Country) items.get(index);
    }

    public final void setItems(ArrayList items) {
        this.items = items;

    }

    @Override
    public final int getCount() {
        // There are zero rows until setItems has been called with a list.
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int index) {
        return getItemAt(index);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;

        if (convertView == null) {
            // A fresh row is inflated only when there is no view to recycle.
            view = inflater.inflate(R.layout.country_list_element, parent, false);
        } else {
            view = convertView;
        }

        TextView nameView = (TextView) view.findViewById(R.id.txt_view_name);
        Country item = getItemAt(position);
        nameView.setText(item.getName());

        TextView descriptionView = (TextView) view.findViewById(R.id.description);
        String description = item.getDescription();
        // The description is collapsed when null or empty and shown otherwise, which also resets
        // visibility on recycled rows.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        return view;
    }
}
