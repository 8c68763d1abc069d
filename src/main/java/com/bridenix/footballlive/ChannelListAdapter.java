/*
 * List adapter that shows each LinkItem's name in a channel row inflated from the
 * tv_channel_list_element layout, reusing rows the list recycles.
 */
package com.bridenix.footballlive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bridenix.footballlive.model.LinkItem;
import com.t20247.livetv.R;

import java.util.List;

final class ChannelListAdapter extends ArrayAdapter {
	public ChannelListAdapter(MediaIntermediateScreen mediaIntermediateScreen, Context context,
			List channelList) {
		super(context, 0, 0, channelList);
		screen = mediaIntermediateScreen;
		inflater = LayoutInflater.from(context);
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View listElement = null;
		TextView textView = null;
		LinkItem item = null;
		// convertView is reused when the list offers one, so a row is inflated only when no
		// recycled view exists.
		if (convertView == null) {
			listElement = inflater.inflate(
					R.layout.tv_channel_list_element, parent, false);
		} else {
			listElement = convertView;
		}
		textView = (TextView) listElement
				.findViewById(R.id.txt_view_name);
		item = (LinkItem) getItem(position);
		// With a null item or a null name the text is left untouched, so a recycled row keeps the
		// name it showed before.
		if (item != null && item.getName() != null) {
			textView.setText(item.getName());
		}
		return listElement;
	}
	final MediaIntermediateScreen screen;
	private LayoutInflater inflater;
}
