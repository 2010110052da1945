/*
 * Fills rows from the item_process layout: the base ArrayAdapter inflates a row or reuses an old
 * one, and getView then sets the label and a left-hand icon from the ProcessSnapshot at that
 * position.
 */
package com.ralrelix.fastcharging.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralrelix.fastcharging.R;

import java.util.List;

/** One row a running app: its icon and label. */
public class ProcessListAdapter extends ArrayAdapter<ProcessSnapshot> {
	public ProcessListAdapter(Context context, List<ProcessSnapshot> list) {
		super(context, R.layout.item_process, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter built without a field id needs the layout's root to be a TextView, and this
		// cast relies on the same thing.
		TextView row = (TextView) super.getView(position, convertView, parent);
		ProcessSnapshot process = getItem(position);
		row.setText(process.label);
		row.setCompoundDrawablesWithIntrinsicBounds(process.icon, null, null, null);
		return row;
	}
}
