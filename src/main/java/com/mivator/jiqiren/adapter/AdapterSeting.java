/*
 * Lists the settings rows, and only row 0 shows a check box. That box mirrors the stored checkkey
 * flag, and toggling it writes the flag straight back to preferences.
 */
package com.mivator.jiqiren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.mivator.jiqiren.R;
import com.mivator.jiqiren.uitls.SharePreUrt;

import java.util.ArrayList;

//设置列表：第 0 行的勾选框开关语音
public class AdapterSeting extends ArrayAdapter<String> {

	public AdapterSeting(Context context, ArrayList<String> arrayList) {
		// The list is copied so that clear() in setArray cannot empty the caller's list.
		super(context, R.layout.item_seting, R.id.tv_item_seting, new ArrayList<String>(arrayList));
	}

	public void setArray(ArrayList<String> arrayList){
		// clear and addAll each notify the attached list view, so the rows redraw with the new
		// strings.
		clear();
		addAll(arrayList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		CheckBox checkBox = view.findViewById(R.id.cb_item_seting);
		// Removing the old listener first stops the setChecked call below from writing a value
		// back through a listener left on a recycled view.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		// The box is re-read from preferences on every bind, so it always shows the stored value
		// rather than the recycled view's state.
		checkBox.setChecked(SharePreUrt.getBooleanValue(getContext(), SharePreUrt.checkkey));
		checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharePreUrt.setValue(getContext(), SharePreUrt.checkkey, isChecked);
			}
		});
		return view;
	}
}
