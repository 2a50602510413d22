/*
 * Shows one reply's list entries in Android's built-in two-line row, with the entry's title in the
 * upper text and its detail text below.
 */
package com.mivator.jiqiren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivator.jiqiren.bean.ListBean;
import com.mivator.jiqiren.bean.SmartBean;

//详情列表：每项的标题和说明
public class AdapterDetaiList extends ArrayAdapter<ListBean> {

	public AdapterDetaiList(Context context, SmartBean smartBean) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, smartBean.list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView first fills text1 with the item's toString(). That text is overwritten on
		// the next line, and text2 is filled only here.
		View view = super.getView(position, convertView, parent);
		((TextView)view.findViewById(android.R.id.text1)).setText(getItem(position).title);
		((TextView)view.findViewById(android.R.id.text2)).setText(getItem(position).info);
		return view;
	}
}
